/*
 * Posts the card-to-card dialog's calls through one GatewayRequests queue and turns each JSON
 * answer into a listener call. Each method reports differently. The inquiry gives the gateway
 * Status as its code. The transfer gives 0 for any answer and puts the Status inside the result.
 * The deletes give the Status. A transport failure arrives as a null response, and failure keeps
 * its code nonzero.
 */
package app.payment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.data.model.CardInfo;
import app.data.model.CardInquiryResult;
import app.data.model.CardPaymentRequest;
import app.data.model.PaymentRequest;
import app.data.model.PaymentResult2;
import app.data.model.ResultItem;
import app.payment.listener.ActionListener;
import app.payment.listener.PageListener;
import app.payment.listener.ResultListener;
import app.payment.listener.ViewCallbacks;

/**
 * Gateway client of the card-to-card dialog: destination inquiry, transfer and removal of saved
 * source cards and contacts. A result code of 0 means answered; otherwise it is the gateway's status
 * or the call's error code.
 */
public final class ApiClient {
    /** What the dialog shows for a failed call that carries no message of the gateway's. */
    private static final String FAILED = "مشکلی پیش آمده است";
    /**
     * The first getInstance builds this, and its context builds the queue; contexts passed to
     * later calls are ignored.
     */
    private static ApiClient instance;
    private final GatewayRequests requests;

    private ApiClient(Context context) {
        requests = new GatewayRequests(context);
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /** Drops the calls still waiting (the dialog went back to its first page). */
    public void reset() {
        // Every post below passes this client as the tag, so this one call cancels all of them
        // together.
        requests.cancelAll(this);
    }

    public void submitPayment(PaymentRequest request, final ResultListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", request.getToken());
            body.put("EncData", request.getEncryptedData());
            // putOpt leaves a key out when its value is null, so a missing card token is simply
            // absent from the body.
            body.putOpt("SourceCardToken", request.getSourcePan());
            body.putOpt("DestCardToken", request.getDestPan());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requests.post("CardToCard/Inquiry", body, this, (response, errorCode) -> {
            // A missing Status reads as -1 and so counts as a failure. For example, Status 3 with
            // an empty Message gives res 3 with the FAILED text.
            if (response == null || response.optInt("Status", -1) != 0) {
                String message = response == null ? "" : response.optString("Message");
                listener.onInquiryResult(null, response == null ? failure(errorCode) : response.optInt("Status", -1),
                        message.isEmpty() ? FAILED : message);
                return;
            }
            // A success without Data still yields a result, with all four fields as empty strings.
            JSONObject data = response.optJSONObject("Data");
            if (data == null) {
                data = new JSONObject();
            }
            listener.onInquiryResult(new CardInquiryResult(data.optString("Pan"), data.optString("BankName"),
                    data.optString("OwnerName"), data.optString("Amount")), 0, response.optString("Message"));
        });
    }

    public void submitCardPayment(CardPaymentRequest request, final ViewCallbacks listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", request.getToken());
            body.put("EncData", request.getEncryptedData());
            body.putOpt("CardToken", request.getPan());
            body.put("SaveCard", request.isTsp());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requests.post("CardToCard/Transfer", body, this, (response, errorCode) -> {
            // Only a transport failure skips the result. Any answer, whatever its Status, reaches
            // onPaymentResult with res 0.
            if (response == null) {
                listener.onPaymentResult(null, failure(errorCode));
                return;
            }
            ArrayList<ResultItem> items = new ArrayList<>();
            JSONArray rows = response.optJSONArray("Items");
            // Items is optional, and a row's key or value defaults to an empty string when absent.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                ResultItem item = new ResultItem();
                item.setKey(rows.optJSONObject(i).optString("key"));
                item.setValue(rows.optJSONObject(i).optString("value"));
                items.add(item);
            }
            // ReceiptToken has a null fallback, so a missing token stays null rather than becoming
            // empty.
            listener.onPaymentResult(new PaymentResult2(response.optInt("Status", -1), response.optString("Message"),
                    items, response.optString("ReceiptToken", null)), 0);
        });
    }

    /**
     * The card's own position goes back with the result code.
     */
    public void deleteCard(final CardInfo card, final ActionListener listener) {
        requests.post("CardToCard/DeleteCard", cardBody(card), this, (response, errorCode) ->
                listener.onCardRemoved(resultOf(response, errorCode), card.getPosition()));
    }

    /**
     * Same body and result mapping as deleteCard, but it targets the contacts endpoint and reports
     * to the page listener.
     */
    public void removeCard(final CardInfo card, final PageListener listener) {
        requests.post("CardToCard/DeleteContact", cardBody(card), this, (response, errorCode) ->
                listener.onDestCardRemoved(resultOf(response, errorCode), card.getPosition()));
    }

    private static JSONObject cardBody(CardInfo card) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", card.getTag());
            body.put("PAN", card.getPan());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    private static int resultOf(JSONObject response, int errorCode) {
        return response == null ? failure(errorCode) : response.optInt("Status", -1);
    }

    /** A failed call's result code, never 0 (0 is an answer); errors the clients number 0 become -1. */
    private static int failure(int errorCode) {
        // For example, an unrecognised VolleyError arrives as 0 and is reported as -1, while a
        // timeout keeps its 2.
        return errorCode == 0 ? -1 : errorCode;
    }
}
