package app.payment;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashSet;

import app.data.model.CardInfo;
import app.payment.callback.PaymentListener2;
import app.payment.captcha.CaptchaRequest;
import app.payment.listener.ResultCallback;

/** Gateway calls of the payment dialog beside paying: the dynamic password (OTP) and saved-card removal. */
public final class PaymentManager {
    private static PaymentManager instance;
    private final GatewayRequests requests;
    private final HashSet<PaymentListener2> listeners = new HashSet<>();

    private PaymentManager(Context context) {
        requests = new GatewayRequests(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new PaymentManager(context);
        }
    }

    public static PaymentManager getInstance(Context context) {
        init(context);
        return instance;
    }

    public void addListener(PaymentListener2 listener) {
        listeners.add(listener);
    }

    public void removeListener(PaymentListener2 listener) {
        listeners.remove(listener);
    }

    /** Asks the gateway to text a dynamic password for the card; answers (Message, Status). */
    public void sendPayment(CaptchaRequest request, final ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", request.getToken());
            body.put(request.isFromSavedCard() ? "CardToken" : "PAN", request.getCard());
            body.put("Amount", request.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // State 0 means the password was sent; a failed call is never 0.
        requests.post("RequestOtp", body, this, (response, errorCode) ->
                callback.onResult(response == null ? "مشکلی پیش آمده است" : response.optString("Message"),
                        response == null ? -1 : response.optInt("Status", -1)));
    }

    /** Removes a saved card from the gateway; on success the listeners drop its row. */
    public void sendCardRequest(final CardInfo card) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", card.getTag());
            body.put("PAN", card.getPan());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requests.post("DeleteCard", body, this, (response, errorCode) -> {
            if (response != null && response.optInt("Status", -1) == 0) {
                for (PaymentListener2 listener : listeners) {
                    listener.onCardRemoved(card.getPosition());
                }
            }
        });
    }
}
