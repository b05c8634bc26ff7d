/*
 * View contract the bill inquiry presenter calls back into: inquiry results and their completion,
 * gas guide markup items, and saved bills together with a second list of recent bills.
 */
package app.bill.inquiry.utility.injection

import app.bill.model.BillDetail
import app.bills.model.SavedBill
import app.model.markup.MarkupResponse
import app.bills.type.InquiryView

interface BillInquiryMvpView : InquiryView {
    fun showInquiryDone()
    fun showInquiryResult(data: ArrayList<BillDetail>)
    fun showGasGuide(items: ArrayList<MarkupResponse.InsuranceListItem>)
    fun showSavedBills(data: ArrayList<SavedBill>, billObjects: ArrayList<SavedBill>)
}
