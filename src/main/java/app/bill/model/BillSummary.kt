package app.bill.model

/** An electricity bill an inquiry found. */
class BillSummary : BillDetail()
