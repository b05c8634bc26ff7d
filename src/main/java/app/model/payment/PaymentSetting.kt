package app.model.payment

import app.model.SerializableModel

/**
 * The payment setting kept in preferences.
 */
class PaymentSetting : SerializableModel()
