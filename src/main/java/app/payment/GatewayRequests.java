package app.payment;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.Map;
import androidx.collection.ArrayMap;

/**
 * The POST/JSON exchange the payment clients share (header appVersion 1.7, 35 s, no retry), for the
 * gateway calls of PaymentManager and ApiClient. Errors map to the clients' codes: timeout 2, no
 * connection 1000, server 1001, network 1002, anything else 0.
 */
public final class GatewayRequests {
    /** The gateway's base URL: the payment URL of the loaded config. */
    public static String baseUrl;
    private final RequestQueue queue;

    GatewayRequests(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    interface Answer {
        void onAnswer(JSONObject response, int errorCode);
    }

    static int errorCode(VolleyError error) {
        return error instanceof TimeoutError ? 2 : error instanceof NoConnectionError ? 1000
                : error instanceof ServerError ? 1001 : error instanceof NetworkError ? 1002 : 0;
    }

    void post(String path, JSONObject body, Object tag, final Answer answer) {
        JsonObjectRequest request = new JsonObjectRequest(1, baseUrl + "/" + path, body,
                response -> answer.onAnswer(response, -1), error -> answer.onAnswer(null, errorCode(error))) {
            @Override
            public Map<String, String> getHeaders() {
                ArrayMap<String, String> headers = new ArrayMap<>();
                headers.put("appVersion", "1.7");
                return headers;
            }
        };
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        queue.add(request);
    }

    void cancelAll(Object tag) {
        queue.cancelAll(tag);
    }
}
