/*
 * Click listener for the payment dialog's certificate badge: it shows the payment_certificate text
 * as a long toast in the dialog's context.
 */
package app.bankcard.ui;

import android.view.View;
import android.widget.Toast;

import com.telnono.lib.mpl.R;

/** The payment dialog's certificate badge: tells what it certifies. */
public final class CertificateClickListener implements View.OnClickListener {
    public final PaymentDialog dialog;

    public CertificateClickListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(dialog.context, R.string.payment_certificate, Toast.LENGTH_LONG).show();
    }
}
