/*
 * Declares the single call the current-insurances screen makes on its presenter.
 */
package insurance.dana.currentinsurances

import app.ui.base.presenter.BasePresenter2

/** CurrentInsuranceActivity's presenter contract. */
interface CurrentInsuranceInjectorProvider<V : CurrentInsuranceView> : BasePresenter2<V> {
    fun loadRequests()
}
