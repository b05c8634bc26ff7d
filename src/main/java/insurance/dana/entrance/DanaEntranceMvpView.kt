package insurance.dana.entrance

import app.ui.base.fragment.MvpView
import location.address.CurrentRequest

/** The Dana request form; the server's registered request comes back here. */
interface DanaEntranceMvpView : MvpView {
    fun onRequestCreated(request: CurrentRequest)
}
