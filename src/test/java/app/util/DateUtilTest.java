/*
 * Walks day by day from 1 March 2023 to 1 April 2031 at noon local time. Each date is formatted
 * with DateUtil and compared with the same day read from ICU's Persian calendar, written as
 * two-digit year, month and day.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.icu.util.Calendar;
import android.icu.util.ULocale;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Persian dates messages and receipts show, against ICU's Persian calendar. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void everyDayFrom1402To1410IsTheDayIcusPersianCalendarGives() {
        Calendar persian = Calendar.getInstance(new ULocale("@calendar=persian"));
        java.util.Calendar day = java.util.Calendar.getInstance(TimeZone.getDefault());
        day.clear();
        // clear() first zeroes every field, so each date lands exactly on 12:00:00.000.
        day.set(2023, java.util.Calendar.MARCH, 1, 12, 0);
        // 1402/12 to 1410/01: leap years 1403 and 1408 (Esfand 30), Nowruz on March 20 and 21.
        while (day.get(java.util.Calendar.YEAR) < 2031 || day.get(java.util.Calendar.MONTH) < java.util.Calendar.APRIL) {
            Date date = day.getTime();
            persian.setTime(date);
            // ICU months are zero-based, hence the +1. Only the last two digits of the year are
            // kept, so 1403 prints as 03.
            String expected = String.format("%02d/%02d/%02d", persian.get(Calendar.YEAR) % 100,
                    persian.get(Calendar.MONTH) + 1, persian.get(Calendar.DAY_OF_MONTH));
            // The date's toString is the failure message, so a failure names the day that
            // differed.
            assertEquals(date.toString(), expected, DateUtil.INSTANCE.formatPersianDate(date));
            day.add(java.util.Calendar.DATE, 1);
        }
    }
}
