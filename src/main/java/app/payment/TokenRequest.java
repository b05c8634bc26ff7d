package app.payment;

import com.android.volley.AuthFailureError;

import d.f.a;

import e.e.a.k_2;

import java.util.Map;

import org.json.JSONObject;

public final class TokenRequest extends e.e.a.o.i_2 {
    public PaymentClient3 client;

    @Override
    public final Map<String, String> q() throws AuthFailureError {
        Map<String, String> map = new a<>();
        map.put("token", PaymentClient3.getToken(this.client));
        map.put("appVersion", "1.7");
        return map;
    }

    @Override
    public final String n() {
        return "application/json";
    }

    public TokenRequest(PaymentClient3 paymentClient3, String str, JSONObject jSONObject, k_2.b bVar, k_2.a aVar) {
        super(1, str, jSONObject, bVar, aVar);
        this.client = paymentClient3;
    }
}
