package app.bill.model

/** A phone bill an inquiry found (mid-term or end of term, as its period says). */
class BillHistoryItem : BillDetail()
