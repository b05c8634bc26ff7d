/*
 * Sends a Volley JSON POST whose headers carry the auth key of the attached payment info, so each
 * request authenticates on its own without a shared session.
 */
package app.payment;

import com.android.volley.AuthFailureError;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import app.data.model.PaymentInfo;

import java.util.Map;

import org.json.JSONObject;
import androidx.collection.ArrayMap;

public final class AuthenticatedJsonRequest extends JsonObjectRequest {
    /**
     * Read on every getHeaders call, so it must be non-null by the time the queue sends the
     * request.
     */
    public PaymentInfo payInfo;

    public AuthenticatedJsonRequest(PaymentClient paymentClient, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, PaymentInfo paymentInfo) {
        // Method code 1 is Volley's POST.
        super(1, url, body, listener, errorListener);
        this.payInfo = paymentInfo;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Builds a fresh map on each call with a fixed app version and the payment's auth key as
        // Token.
        ArrayMap headers = new ArrayMap();
        headers.put("appVersion", "1.7");
        headers.put("Token", this.payInfo.getAuthKey());
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
