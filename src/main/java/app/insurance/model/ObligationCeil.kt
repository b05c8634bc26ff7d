package app.insurance.model

import app.model.SerializableModel

/**
 * The obligation ceiling of a third-party insurance invoice.
 */
class ObligationCeil : SerializableModel()
