/*
 * Watches the payment dialog's card number field. After each edit it rewrites the digits into
 * dash-separated groups. Once six digits exist, it shows the bank logo for that prefix and toggles
 * the keyboard view's expiry fields. It reads the static PaymentDialog.cardFromSaved flag, and it
 * returns at once while that flag is set.
 */
package app.bankcard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.lib.mpl.R;
import com.telnono.lib.mpl.view.customView.KeyboardView;

import java.util.HashMap;
import java.util.List;

/**
 * The payment dialog's typed card number: regroups it as dddd-dddd-dddd-dddd, shows the bank logo
 * from the first six digits, offers saving the card (TSP) and, where CVV2 and expiry are not
 * otherwise asked (keypadEnabled false), shows them for the prefixes in bankCodes.
 */
public final class PanTextWatcher implements TextWatcher {
    public final AutoCompleteTextView panInput;
    public final ImageView bankImage;
    public final boolean keypadEnabled;
    public final List<String> bankCodes;
    public final KeyboardView keyboardView;
    public final LinearLayout tspLayout;
    public final HashMap<String, Integer> bankLogos;

    public PanTextWatcher(AutoCompleteTextView panInput, ImageView bankImage, boolean keypadEnabled, List<String> bankCodes,
                          KeyboardView keyboardView, LinearLayout tspLayout) {
        this.panInput = panInput;
        this.bankImage = bankImage;
        this.keypadEnabled = keypadEnabled;
        this.bankCodes = bankCodes;
        this.keyboardView = keyboardView;
        this.tspLayout = tspLayout;
        // Reuses the prefix-to-logo map of a CardNumberWatcher built on the same field and logo
        // view.
        this.bankLogos = new CardNumberWatcher(panInput, bankImage, null, null, null).bankLogos;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // A saved card shows its display form, which is not regrouped.
        if (PaymentDialog.cardFromSaved) {
            return;
        }
        // The save-card row is shown on any typed edit, even one that empties the field.
        tspLayout.setVisibility(View.VISIBLE);
        String digits = text.toString().replace("-", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Dashes go only before indexes 4, 8 and 12, so digits past sixteen run on: 17 digits
            // give 1234-5678-9012-34567. Only dashes are stripped first, so any other typed
            // characters stay in the groups.
            if (i > 0 && i % 4 == 0 && i <= 12) {
                grouped.append('-');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(text.toString())) {
            // The watcher is removed during setText so the rewrite does not re-enter this method;
            // the equals check above already skips unchanged text.
            panInput.removeTextChangedListener(this);
            panInput.setText(grouped);
            panInput.setSelection(panInput.getText().length());
            panInput.addTextChangedListener(this);
        }
        // INVISIBLE keeps the logo's space. Under six digits the expiry fields are left as they
        // were.
        if (digits.length() < 6) {
            bankImage.setVisibility(View.INVISIBLE);
            return;
        }
        String prefix = digits.substring(0, 6);
        bankImage.setVisibility(View.VISIBLE);
        Integer logo = bankLogos.get(prefix);
        // A prefix missing from the map gets the default bank image.
        bankImage.setImageResource(logo != null ? logo : R.drawable.default_bank_pec);
        // With keypadEnabled true, the expiry fields are never touched here.
        if (!keypadEnabled) {
            if (bankCodes.contains(prefix)) {
                keyboardView.showExpiryFields();
            } else {
                keyboardView.hideExpiryFields();
            }
        }
    }
}
