package insurance.dana.detail

import app.ui.base.fragment.MvpView
import location.address.CurrentRequest

/** One Dana request: its data after an update; its policy file opens through openPdf. */
interface DanaDetailMvpView : MvpView {
    fun showRequest(request: CurrentRequest)
}
