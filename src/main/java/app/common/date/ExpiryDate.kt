package app.common.date

import java.io.Serializable

/** A calendar day as three numbers (FlightInfo.FlightDate builds its request text from them). */
open class ExpiryDate(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0
) : Serializable
