package e.d.a.e;

import java.util.Calendar;

/**
 * Stand-in for the date picker library's date-set listener (SunDatePicker's DateSetListener, not
 * served), under the ProGuard name the app's code uses: f0(id, picked day as a Calendar, day,
 * month, year), the day, month (1 to 12) and year in the Persian calendar.
 */
public interface b {
    void f0(int id, Calendar calendar, int day, int month, int year);
}
