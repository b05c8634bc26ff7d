package app.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.Base64
import android.view.View
import app.bills.type.ChargeKind
import ir.mimelin.android.R
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

object DateUtil {

    /** Callers written against a singleton getter reach the object itself. */
    val instance: DateUtil get() = this

    fun Long.toDate(): Date = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = this@toDate
    }.time

    /**
     * Returns "-" when the input isn't a number. formatTime's leading space leaves two spaces
     * before the time, e.g. "02/01/05  14:30".
     */
    fun formatDateTime(currentTimeMillis: String): String {
        var dateTime = "-"
        try {
            dateTime = formatPersianDate(currentTimeMillis.toLong().toDate()) +
                    " " + formatTime(currentTimeMillis)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return dateTime
    }

    fun formatPersianDate(date: Date): String {
        val locale = Locale("en_US")
        val persianDate: PersianDate  = PersianDate(date)
        // Keeps only the last two digits of the year, e.g. 1402 -> "02".
        val year = persianDate.year.toString().substring(2)
        val month = String.format(locale, "%02d", persianDate.month)
        val day = String.format(locale, "%02d", persianDate.day)
        return "$year/$month/$day"
    }

    /**
     * Throws NumberFormatException for non-numeric input. HH gives 24-hour time.
     */
    fun formatTime(time: String): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = time.toLong()
        return DateFormat.format(" HH:mm", calendar).toString()
    }

    /**
     * Convert a time like "h:mm AM" / "h:mm PM" to 24-hour form
     * @param time Time string
     * @return Converted time, or the input if it has no AM/PM marker or can't be parsed
     */
    fun convertTo24Hour(time: String): String {
        // The marker may appear anywhere, but parts[1] must be exactly "AM" or "PM"; anything else
        // falls through unchanged.
        if (!time.contains("PM") && !time.contains("AM")) return time
        try {
            val parts = time.split(" ")
            when (parts[1]) {
                "PM" -> {
                    val timeParts = parts[0].split(":")
                    // Example: "3:05 PM" -> "15:05"; "3:05 AM" -> "03:05".
                    val hour = timeParts[0].toInt() % 12 + 12
                    val minute = timeParts[1].toInt()
                    return "$hour:" + (if (minute < 10) "0$minute" else minute.toString())
                }
                "AM" -> {
                    val timeParts = parts[0].split(":")
                    val hour = timeParts[0].toInt() % 12
                    val minute = timeParts[1].toInt()
                    return (if (hour < 10) "0$hour" else hour.toString()) + ":" +
                            (if (minute < 10) "0$minute" else minute.toString())
                }
            }
        } catch (e: Exception) {
        }
        return time
    }

    fun isMobileNumber(phone: String): Boolean {
        val trimmedPhone = phone.replace(" ", "")
        // "0098" is rewritten to "98" so all international forms share one check.
        val normalizedPhone = if (trimmedPhone.startsWith("0098")) trimmedPhone.replaceFirst("0098", "98") else trimmedPhone
        return when {
            normalizedPhone.startsWith("+98") ||
            normalizedPhone.startsWith("98") ->
                normalizedPhone.replace("+", "").matches("^989[0-9]{2}[0-9]{3}[0-9]{4}$".toRegex())
            // Local form is 11 digits, e.g. "0912 345 6789" once spaces are removed.
            normalizedPhone.startsWith("09") -> normalizedPhone.matches("^09[0-9]{2}[0-9]{3}[0-9]{4}$".toRegex())
            else -> false
        }
    }

    /**
     * Landline is tried first; either match is enough.
     */
    fun isValidPhone(telephone: String) = isLandlinePhone(telephone) || isMobileNumber(telephone)

    fun isValidSheba(sheba: String):Boolean{
        // "IR" plus 24 digits is always 26 characters.
        if (sheba.length != 26)
            return false

        val pattern = "^IR[0-9]{24}$".toRegex()
        if (!sheba.matches(pattern))
            return false

        // Move "IR" (as 1827) and the check digits to the end for the mod-97 check
        val bigNumString = sheba.substring(4, sheba.length) + "1827" + sheba.substring(2, 4)
        // The IBAN mod-97 rule: the rearranged number must leave remainder 1.
        return bigNumString.toBigInteger().mod("97".toBigInteger()).compareTo("1".toBigInteger()) == 0
    }

    /**
     * Validation telephone number
     * @param telephone Telephone number
     * @return True if it is a valid landline number
     */
    fun isLandlinePhone(telephone: String): Boolean {
        val trimmedPhone = telephone.replace(" ", "")
        // Only numbers classified as MOKHABERAT reach the pattern; every other kind is rejected.
        val phoneKind = ChargeKind.fromPhone(trimmedPhone)
        return if (phoneKind == ChargeKind.MOKHABERAT) {
            // 11 digits: 0, then two digits in 1–8, then eight digits.
            val pattern = "^0[1-8]{2}[0-9]{4}[0-9]{4}$".toRegex()
            trimmedPhone.matches(pattern)
        } else
            false
    }

    /**
     * Decode Base64 data to a UTF-8 string
     * @param data Base64 data
     */
    fun decodeBase64(data: String): String {

        val decodeValue = Base64.decode(data, Base64.DEFAULT)
        // StandardCharsets exists from API 19; older devices look UTF-8 up by name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String(decodeValue, StandardCharsets.UTF_8)
        } else {
            try {
                String(decodeValue, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }
        }

    }

    /**
     * Encode string to Base64
     * @param data string data
     */
    fun encodeBase64(data: String): String {

        var decodeValue: ByteArray? = null
        decodeValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            data.toByteArray(StandardCharsets.UTF_8)
        } else {
            try {
                data.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }

        }

        // DEFAULT does not set NO_WRAP, so the output may contain line breaks.
        return Base64.encodeToString(decodeValue, Base64.DEFAULT)
    }


    /**
     * Format CardNumber separated by wideSpaces
     * @param number 16 digit card
     * @return String split to 4 section by wide space char
     */
    fun formatCardWideSpaces(number: String?): String {
        var temp = ""
        if (number == null) return ""
        if (number != "")
            // Anchored only at the end: the last 13–16 digits are grouped, anything before is
            // kept. Input that doesn't match is returned unchanged.
            temp = number.replace("([0-9]{4})([0-9]{4})([0-9]{4})([0-9]{1,4})$".toRegex(),
                    "$1    $2    $3    $4")
        return temp
    }

    /**
     * Format CardNumber separated by Spaces
     * @param number 16 digit card
     * @return String split to 4 section by space char
     */
    fun formatCardSpaces(number: String?): String {
        var temp = ""
        if (number == null) return ""
        if (number != "")
            temp = number.replace("([0-9]{4})([0-9]{4})([0-9]{4})([0-9]{1,4})$".toRegex(),
                    "$1 $2 $3 $4")
        return temp
    }

    /**
     * Format CardNumber separated by Dashes
     * @param number 16 digit card
     * @return String split to 4 section by Dash char
     */
    fun formatCardDashes(number: String?): String {
        var temp = ""
        if (number == null) return ""
        if (number != "")
            temp = number.replace("([0-9]{4})([0-9]{4})([0-9]{4})([0-9]{1,4})$".toRegex(),
                    "$1-$2-$3-$4")
        return temp
    }

    /**
     * Format number to pattern like this:
     * 100,000
     * @param price Price to format
     * @return Formatted number
     */
    fun formatThousands(price: Long?): String {
        // Locale.US fixes comma grouping and Latin digits, e.g. 1500000 -> "1,500,000".
        return NumberFormat.getNumberInstance(Locale.US).format(price)
    }

    fun generateUuid() = UUID.randomUUID().toString()

    /**
     * Returns null if inflation or dialog creation throws.
     */
    @SuppressLint("InflateParams")
    fun createLoadingDialog(context: Context): Dialog? {
        return try {
            val view = View.inflate(context, R.layout.dialog_progress, null)
            view.findViewById<View>(R.id.spin_kit)
            return DialogUtils.createDialog(context, view).apply {
                // Non-cancelable, so back press and outside taps don't dismiss it.
                this?.setCancelable(false)
            }
        } catch (e: Exception) {
            null
        }
    }


    /** Epoch day of 2024-03-20, Farvardin 1, 1403. */
    private const val FARVARDIN_1_1403 = 19802L

    /**
     * Converts to the Persian calendar: months 1–6 have 31 days, months 7–11 have 30.
     */
    class PersianDate(date: Date) {
        var day = 0
        var month = 0
        var year = 0
        var weekdayName = ""

        init {
            weekdayName = ""
            setDate(date)
        }

        fun setDate(date: Date) {
            var georgianYear: Int
            // Date getters read in the default time zone; month is 0-based.
            georgianYear = date.year + 1900
            val georgianMonth = date.month + 1
            val georgianDay = date.date
            val weekday = date.day
            val gregorianDaysInMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
            val gregorianDaysInMonthLeap = intArrayOf(0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335)
            val gregorianDayOfYear: Int
            // Leap years are decided by year % 4 alone.
            gregorianDayOfYear = if (georgianYear % 4 != 0) {
                gregorianDaysInMonth[georgianMonth - 1] + georgianDay
            } else {
                gregorianDaysInMonthLeap[georgianMonth - 1] + georgianDay
            }
            val firstDayOfSpring: Int
            // Day of year just before the Persian year begins. Example: day of year 80 in a
            // non-leap year gives persianDay 1, month 1, day 1.
            firstDayOfSpring = (if (georgianYear % 4 == 0) 59 else 58) + nowruzInMarch(georgianYear)
            if (gregorianDayOfYear > firstDayOfSpring) {
                val persianDay = gregorianDayOfYear - firstDayOfSpring
                if (persianDay <= 186) {
                    // A multiple of 31 is the last day of the previous month, e.g. 31 -> month 1,
                    // day 31.
                    if (persianDay % 31 != 0) {
                        month = persianDay / 31 + 1
                        day = persianDay % 31
                    } else {
                        month = persianDay / 31
                        day = 31
                    }
                    georgianYear -= 621
                    year = georgianYear
                } else {
                    day = persianDay - 186
                    if (day % 30 != 0) {
                        month = day / 30 + 7
                        day = day % 30
                    } else {
                        month = day / 30 + 6
                        day = 30
                    }
                    georgianYear -= 621
                    year = georgianYear
                }
            } else {
                // Before spring the count starts at month 10, day 1, and the year has not yet
                // advanced, hence minus 622. Day of year 1 -> month 10, day 11 after a Nowruz on
                // March 21, a day later for each day earlier.
                day = gregorianDayOfYear + 10 + (21 - nowruzInMarch(georgianYear - 1))
                if (day % 30 != 0) {
                    month = day / 30 + 10
                    day = day % 30
                } else {
                    month = day / 30 + 9
                    day = 30
                }
                georgianYear -= 622
                year = georgianYear
            }
            // Date.getDay() counts from 0 = Sunday, so 6 is Saturday.
            when (weekday) {
                6 -> weekdayName = "شنبه"
                0 -> weekdayName = "يکشنبه"
                1 -> weekdayName = "دوشنبه"
                2 -> weekdayName = "سه شنبه"
                3 -> weekdayName = "چهارشنبه"
                4 -> weekdayName = "پنج شنبه"
                5 -> weekdayName = "جمعه"
            }
        }

        /**
         * The day of March on which Persian year [georgianYear] - 621 begins. Leap years follow
         * the calendar's 33-year arithmetic cycle: a year is leap when (25 * year + 11) mod 33 < 8,
         * and each one moves the next Nowruz a day on. Farvardin 1, 1403 was 2024-03-20.
         */
        private fun nowruzInMarch(georgianYear: Int): Int {
            val persianYear = georgianYear - 621
            val firstDay = FARVARDIN_1_1403 + 365L * (persianYear - 1403) +
                    Math.floorDiv(8 * persianYear + 21, 33) - Math.floorDiv(8 * 1403 + 21, 33)
            return (firstDay - Math.floorDiv(Date.UTC(georgianYear - 1900, 2, 1, 0, 0, 0), 86_400_000L) + 1).toInt()
        }
    }
}
