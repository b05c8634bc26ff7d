package com.telnono.lib.mpl.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.bankcard.ui.CardToCardDialog;
import app.data.model.BankDataSource;
import app.payment.listener.Navigator;

/**
 * Host of the card-to-card dialog, started with the extras Token and, optionally, CardNumber (a
 * 16-digit destination that is then fixed) and Amount (a fixed amount). It returns the dialog's
 * receipt token, message and code (201 = the user left) as RESULT_OK data.
 */
public class CardToCardInitiator extends Activity implements Navigator {
    public static String cardNumber = "";
    public static int prefilledAmount = -1;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cardNumber = intent.hasExtra("CardNumber") ? intent.getStringExtra("CardNumber") : "";
        prefilledAmount = intent.getIntExtra("Amount", -1);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.show();
        new CardToCardDialog(this, this, new BankDataSource(), intent.getStringExtra("Token"), 0, this).show();
    }

    @Override
    public void navigate(String receiptToken, String message, int code) {
        setResult(RESULT_OK, new Intent().putExtra("token", receiptToken).putExtra("message", message).putExtra("code", code));
        finish();
    }
}
