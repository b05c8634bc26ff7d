package app.flight.model

import app.model.SerializableModel

/**
 * One passenger's data in a booking.
 */
class Attribute : SerializableModel()
