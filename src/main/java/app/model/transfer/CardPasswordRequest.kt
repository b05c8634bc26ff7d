/*
 * Empty serializable request model with an empty nested body type.
 */
package app.model.transfer

import app.model.SerializableModel

class CardPasswordRequest : SerializableModel() {

    class CardPasswordRequestBody : SerializableModel()
}
