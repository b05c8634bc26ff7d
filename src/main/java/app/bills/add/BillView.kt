/*
 * View that receives the saved bills response after a bill is added.
 */
package app.bills.add

import app.bills.model.SavedBillsResponse
import app.ui.base.fragment.MvpView

interface BillView : MvpView {
    fun showBillResult(response: SavedBillsResponse)
}
