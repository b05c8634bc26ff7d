/*
 * Stand-in for SunDatePicker's picked date under its ProGuard name (the library is not served).
 * Holds one Persian calendar day: j(day, month, year) sets it; h(), g() and c() read year, month
 * and day.
 */
package e.d.a.c;

import java.io.Serializable;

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
