package e.d.a.a;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.icu.util.ULocale;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import e.d.a.e.b;
import java.util.Calendar;

/**
 * Stand-in for the date picker library's dialog builder (SunDatePicker's DatePicker.Builder, not
 * served), under the ProGuard names the app's code uses: g(id), h(max date), j(min date) and
 * d(listener), which builds the dialog. It shows the platform's date picker between the two dates;
 * the picked day goes to the listener with its Persian day, month and year. e, l and k set the
 * library's display options, which this dialog doesn't have.
 */
public class a_2 {
    private int id;
    private Calendar maxDate;
    private Calendar minDate;

    public a_2 g(int id) {
        this.id = id;
        return this;
    }

    public a_2 h(Calendar maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public a_2 j(Calendar minDate) {
        this.minDate = minDate;
        return this;
    }

    public a_2 e(boolean option) {
        return this;
    }

    public a_2 l(boolean option) {
        return this;
    }

    public a_2 k(boolean option) {
        return this;
    }

    public DialogFragment d(b listener) {
        Picker picker = new Picker();
        picker.builder = this;
        picker.listener = listener;
        return picker;
    }

    public static class Picker extends DialogFragment {
        a_2 builder;
        b listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar today = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                android.icu.util.Calendar persian =
                    android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
                persian.setTimeInMillis(picked.getTimeInMillis());
                listener.f0(builder.id, picked, persian.get(android.icu.util.Calendar.DAY_OF_MONTH),
                    persian.get(android.icu.util.Calendar.MONTH) + 1, persian.get(android.icu.util.Calendar.YEAR));
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            if (builder.minDate != null) dialog.getDatePicker().setMinDate(builder.minDate.getTimeInMillis());
            if (builder.maxDate != null) dialog.getDatePicker().setMaxDate(builder.maxDate.getTimeInMillis());
            return dialog;
        }
    }
}
