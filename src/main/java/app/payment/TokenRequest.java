/*
 * Volley JSON request that POSTs its body as application/json with token and appVersion headers.
 * The token is read from the client each time headers are built, so a setToken after construction
 * but before dispatch is still sent.
 */
package app.payment;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;
import androidx.collection.ArrayMap;

public final class TokenRequest extends JsonObjectRequest {
    public PaymentClient3 client;

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", PaymentClient3.getToken(this.client));
        map.put("appVersion", "1.7");
        return map;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }

    public TokenRequest(PaymentClient3 paymentClient3, String str, JSONObject jSONObject, Response.Listener bVar, Response.ErrorListener aVar) {
        super(1, str, jSONObject, bVar, aVar);
        this.client = paymentClient3;
    }
}
