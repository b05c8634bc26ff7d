/*
 * Hands CurrentInsuranceProvider out as its presenter contract, returning that same instance.
 */
package insurance.dana.currentinsurances

class CurrentInsuranceModule {
    fun provideInjector(provider: CurrentInsuranceProvider<CurrentInsuranceView>): CurrentInsuranceInjectorProvider<CurrentInsuranceView> =
        provider
}
