package app.bill.model

import app.model.SerializableModel

class BillHistoryItem : SerializableModel()
