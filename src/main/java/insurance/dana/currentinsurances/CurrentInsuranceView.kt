/*
 * Receives the full request list after the presenter's load succeeds.
 */
package insurance.dana.currentinsurances

import app.ui.base.fragment.MvpView
import location.address.CurrentRequest

/** The user's Dana requests. */
interface CurrentInsuranceView : MvpView {
    fun showRequests(requests: ArrayList<CurrentRequest>)
}
