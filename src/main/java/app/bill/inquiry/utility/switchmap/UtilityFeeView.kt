/*
 * View contract of the operator bill inquiry page, adding nothing to InquiryView.
 */
package app.bill.inquiry.utility.switchmap

import app.bills.type.InquiryView

interface UtilityFeeView : InquiryView
