package app.model.transfer

import app.model.SerializableModel

class MoneyTransferRequest : SerializableModel() {

    class MoneyTransferRequestBody : SerializableModel()
}
