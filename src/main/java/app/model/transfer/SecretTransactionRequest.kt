package app.model.transfer

import app.model.SerializableModel

class SecretTransactionRequest : SerializableModel() {

    class SecretTransactionRequestBody : SerializableModel()
}
