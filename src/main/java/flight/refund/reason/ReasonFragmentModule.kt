package flight.refund.reason

class ReasonFragmentModule {
    fun provideInjector(presenter: ReasonFragmentBuilderProvider<Any>): ReasonMvpPresenter<Any> = presenter
}
