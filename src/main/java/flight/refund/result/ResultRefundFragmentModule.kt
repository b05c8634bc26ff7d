package flight.refund.result

class ResultRefundFragmentModule {
    fun provideInjector(presenter: ResultRefundPresenter<Any>): ResultRefundMvpPresenter<Any> = presenter
}
