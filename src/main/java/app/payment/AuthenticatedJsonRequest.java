package app.payment;

import com.android.volley.AuthFailureError;

import d.f.a;

import e.e.a.k_2;
import e.e.a.o.i_2;
import app.data.model.PaymentInfo;

import java.util.Map;

import org.json.JSONObject;

public final class AuthenticatedJsonRequest extends i_2 {
    public PaymentInfo payInfo;

    public AuthenticatedJsonRequest(PaymentClient paymentClient, String url, JSONObject body, k_2.b listener, k_2.a errorListener, PaymentInfo paymentInfo) {
        super(1, url, body, listener, errorListener);
        this.payInfo = paymentInfo;
    }

    @Override
    public Map<String, String> q() throws AuthFailureError {
        a headers = new a();
        headers.put("appVersion", "1.7");
        headers.put("Token", this.payInfo.getToken());
        return headers;
    }

    @Override
    public String n() {
        return "application/json";
    }
}
