/*
 * The fines page's view: the inquiry view with nothing added.
 */
package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.bills.type.InquiryView

interface FinesView : InquiryView
