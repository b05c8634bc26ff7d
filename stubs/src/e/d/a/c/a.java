package e.d.a.c;

import java.io.Serializable;

/**
 * Stand-in for the date picker library's picked-date item (SunDatePicker's DateItem, not served),
 * under the ProGuard name the app's code uses: j(day, month, year) sets it; h(), g() and c() read
 * the year, month and day.
 */
public class a implements Serializable {

    private int year;
    private int month;
    private int day;

    public void j(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int h() {
        return year;
    }

    public int g() {
        return month;
    }

    public int c() {
        return day;
    }
}
