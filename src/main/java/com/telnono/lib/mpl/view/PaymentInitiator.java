/*
 * Activity that starts a payment flow from its intent extras and turns the flow's callbacks into
 * an activity result. onCreate shows a progress view, reads the type and token, and registers this
 * activity as listener on the client matching the type before asking it for the payment config.
 * onResponse, or its alias n, builds the PaymentDialog for that type from the config. The
 * session's result arrives through onSessionResponse or b, and failures through onError or its
 * aliases, each setting a type-specific result code and finishing. Static fields share state with
 * the dialog: the active flag, the dialog width and the loading view.
 */
package com.telnono.lib.mpl.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Map;

import app.bankcard.ui.PaymentDialog;
import app.data.model.PaymentDetails;
import app.data.model.PaymentResult;
import app.data.model.TokenInfo;
import app.payment.GatewayRequests;
import app.payment.PaymentClient;
import app.payment.PaymentClient2;
import app.payment.PaymentClient3;
import app.payment.PaymentManager2;
import app.payment.listener.ListenerToken;
import app.payment.listener.PaymentListener;
import app.payment.listener.SessionListener;
import app.payment.listener.StatusListener2;
import app.payment.security.CryptoUtil;

/**
 * Host of the payment dialog, started by the app with the extras Type (PaymentDialog.PaymentMode),
 * Token and OrderID. It loads the flow's payment config through its client, opens PaymentDialog
 * with it and returns the session's outcome to the caller: result code 1 (purchase), 3 (bill) or 7
 * (top-up, balance) with status, message and token, or 2, 4, 8 or 6 with the errorType.
 */
public class PaymentInitiator extends Activity implements PaymentListener, SessionListener, ListenerToken, StatusListener2 {
    /**
     * Set true when a dialog is shown; cleared by onError and onPaymentFinished.
     */
    public static boolean paymentActive;
    /**
     * Four fifths of the screen width in pixels, set in onCreate.
     */
    public static int dialogWidth;
    /**
     * Static, so hideLoading and onPaymentFinished reach it from any instance; onPaymentFinished
     * drops it.
     */
    private static View loadingView;

    private int type;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progress = new ProgressBar(this);
        setContentView(progress);
        loadingView = progress;
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // x << 2 is x times 4, so a 1080 px wide screen gives 4320 / 5 = 864.
        dialogWidth = (size.x << 2) / 5;
        // Type may come as any extra kind; String.valueOf makes it parseable, and a missing extra
        // becomes "null", which fails parsing and falls back to purchase.
        Object typeExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("Type");
        try {
            type = Integer.parseInt(String.valueOf(typeExtra));
        } catch (NumberFormatException e) {
            type = PaymentDialog.PaymentMode.PURCHASE;
        }
        token = getIntent().getStringExtra("Token");
        // Any throwable from a client's setup is reported as error 1001, so the caller gets an
        // error result instead of a crash.
        try {
            requestConfig();
        } catch (Throwable t) {
            // The clients' config endpoints are hidden strings the build does not hold.
            onError(1001);
        }
    }

    private void requestConfig() throws Exception {
        // Each flow uses its own client and listener pair; every type not matched, purchase
        // included, goes to PaymentClient3, which is also given the type.
        switch (type) {
            case PaymentDialog.PaymentMode.BILL:
                PaymentClient bill = PaymentClient.getInstance(this);
                bill.addListener(this);
                bill.addSessionListener(this);
                bill.fetchConfig(new TokenInfo(token));
                break;
            case PaymentDialog.PaymentMode.TOP_UP:
                PaymentClient2 topUp = PaymentClient2.getInstance(this);
                topUp.addPaymentListener(this);
                topUp.addSessionListener(this);
                topUp.requestPaymentInfo(new TokenInfo(token));
                break;
            case PaymentDialog.PaymentMode.BALANCE:
                PaymentManager2 balance = PaymentManager2.getInstance(this);
                balance.addResultListener(this);
                balance.addCardListener(this);
                balance.requestCards(new TokenInfo(token));
                break;
            default:
                PaymentClient3 purchase = PaymentClient3.getInstance(this);
                purchase.setToken(token);
                purchase.setRequestType(type);
                purchase.addTransactionListener(this);
                purchase.addStatusListener(this);
                purchase.requestToken();
        }
    }

    /** The config has loaded: opens the dialog of this flow with it, or ends on a refusal. */
    @Override
    public void onResponse(PaymentResult result, String message, int status) {
        // Status 0 with PaymentDetails is the only path to a dialog; a zero status without details
        // ends the flow with status -1.
        if (status != 0 || !(result.getDetails() instanceof PaymentDetails)) {
            onSessionResponse(null, message, status == 0 ? -1 : status);
            return;
        }
        PaymentDetails d = (PaymentDetails) result.getDetails();
        // The shared gateway base address is set before the dialog is built and shown.
        GatewayRequests.baseUrl = d.getUrl();
        // The dialog gets the RSA key as its modulus and exponent strings, taken from this map.
        Map<String, String> key = CryptoUtil.buildKeyMap(d.getRsaPublicKey());
        String modulus = key.get("Modulus"), exponent = key.get("Exponent");
        ArrayList<String> bins = new ArrayList<>(d.getFourFactorBins());
        PaymentDialog dialog;
        // Bill also passes the amount and utility type, top-up the amount and operator type,
        // balance drops the BIN list; purchase and any other type use the default form.
        switch (type) {
            case PaymentDialog.PaymentMode.BILL:
                dialog = new PaymentDialog(this, token, d.getAmount(), d.getUtilityTypeId(), d.getMethodName(), d.getUrl(),
                        exponent, modulus, null, d.getShopName(), d.getCards(), this, d.isForce4Factor(), bins);
                break;
            case PaymentDialog.PaymentMode.TOP_UP:
                dialog = new PaymentDialog(this, token, d.getAmount(), d.getMethodName(), d.getUrl(), exponent, modulus,
                        null, d.getShopName(), d.getCards(), d.getOperatorTypeId(), this, d.isForce4Factor(), bins);
                break;
            case PaymentDialog.PaymentMode.BALANCE:
                dialog = new PaymentDialog(this, token, d.getMethodName(), d.getUrl(), exponent, modulus, null,
                        d.getShopName(), d.getCards(), this, d.isForce4Factor());
                break;
            default:
                dialog = new PaymentDialog(this, token, d.getMethodName(), d.getUrl(), exponent, modulus, null,
                        d.getShopName(), d.getCards(), this, d.isForce4Factor(), bins);
        }
        paymentActive = true;
        dialog.show();
    }

    @Override
    public void n(PaymentResult result, int status) {
        // Same as onResponse, with the message taken from the result.
        onResponse(result, result.getMessage(), status);
    }

    /** The session has ended with the gateway's answer. */
    @Override
    public void onSessionResponse(String receiptToken, String message, int status) {
        Intent data = new Intent().putExtra("status", status).putExtra("message", message).putExtra("token", receiptToken);
        // Only purchase and bill have their own success codes; top-up, balance and any other type
        // give 7.
        setResult(type == PaymentDialog.PaymentMode.PURCHASE ? 1 : type == PaymentDialog.PaymentMode.BILL ? 3 : 7, data);
        finish();
    }

    @Override
    public void b(String receiptToken, String message, int status) {
        onSessionResponse(receiptToken, message, status);
    }

    /** The config request or the session has failed with errorCode (201 = the user cancelled). */
    @Override
    public void onError(int errorCode) {
        // Failure codes: purchase 2, bill 4, top-up 8, any other type 6.
        int code = type == PaymentDialog.PaymentMode.PURCHASE ? 2 : type == PaymentDialog.PaymentMode.BILL ? 4
                : type == PaymentDialog.PaymentMode.TOP_UP ? 8 : 6;
        // errorType carries the raw code, e.g. 201 or 1001.
        setResult(code, new Intent().putExtra("errorType", errorCode));
        paymentActive = false;
        finish();
    }

    @Override
    public void onSessionError(int errorCode) {
        onError(errorCode);
    }

    @Override
    public void k(int errorCode, int requestType) {
        // All error callbacks funnel into onError; requestType is not used.
        onError(errorCode);
    }

    @Override
    public void l(int errorCode, int requestType) {
        onError(errorCode);
    }

    /** Hides the loading wheel shown while the config loads (any instance: the state is static). */
    public void hideLoading() {
        // Null before any onCreate and after onPaymentFinished.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Called by the dialog once a result is shown; the session's outcome still comes through the listeners. */
    public static void onPaymentFinished() {
        paymentActive = false;
        loadingView = null;
    }
}
