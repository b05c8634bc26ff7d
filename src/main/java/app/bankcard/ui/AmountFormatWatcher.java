/*
 * Keeps an amount field's digits grouped by thousands. After each edit it strips the commas,
 * formats the digits and writes the result back with the cursor at the end.
 */
package app.bankcard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Groups the typed amount's digits by thousands with commas (the inquiry strips them again). */
public final class AmountFormatWatcher implements TextWatcher {
    public final EditText amountInput;

    public AmountFormatWatcher(EditText amountInput) {
        this.amountInput = amountInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String digits = text.toString().replace(",", "");
        // Text holding anything but digits, such as a minus sign or a decimal point, is left as
        // typed.
        if (digits.isEmpty() || !digits.matches("\\d+")) {
            return;
        }
        // BigInteger takes any length, and US symbols make the separator a comma in every locale,
        // so 1234567 becomes 1,234,567.
        String grouped = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigInteger(digits));
        if (!grouped.equals(text.toString())) {
            // The watcher is detached during setText, which would otherwise call this method
            // again.
            amountInput.removeTextChangedListener(this);
            amountInput.setText(grouped);
            amountInput.setSelection(grouped.length());
            amountInput.addTextChangedListener(this);
        }
    }
}
