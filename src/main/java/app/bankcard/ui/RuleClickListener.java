/*
 * Click listener for the payment dialog's rules link: it opens an AlertDialog with the
 * payment_rules text and one button without a listener, which just closes it.
 */
package app.bankcard.ui;

import android.app.AlertDialog;
import android.view.View;

import com.telnono.lib.mpl.R;

/** The payment dialog's rules link: shows the payment rules. */
public final class RuleClickListener implements View.OnClickListener {
    public final PaymentDialog dialog;

    public RuleClickListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(dialog.context).setMessage(R.string.payment_rules).setPositiveButton("خُب", null).show();
    }
}
