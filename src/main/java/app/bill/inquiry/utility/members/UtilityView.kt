/*
 * View contract of the landline inquiry page, adding nothing to InquiryView.
 */
package app.bill.inquiry.utility.members

import app.bills.type.InquiryView

interface UtilityView : InquiryView
