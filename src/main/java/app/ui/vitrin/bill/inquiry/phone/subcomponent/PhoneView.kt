/*
 * Phone bill inquiry view type; it adds nothing to InquiryView.
 */
package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.bills.type.InquiryView

interface PhoneView : InquiryView
