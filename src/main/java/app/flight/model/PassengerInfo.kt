package app.flight.model

import app.model.SerializableModel

/**
 * A passenger named in a refund penalty.
 */
class PassengerInfo : SerializableModel()
