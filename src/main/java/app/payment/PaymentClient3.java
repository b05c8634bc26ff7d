/*
 * Keeps one process-wide client that talks to a payment server through a Volley queue in two
 * steps. requestToken posts the merchant token and turns the reply into a PaymentDetails holding
 * the amount, nonce, public key and saved cards, and pay then posts encrypted payment data and
 * turns the reply into ResultItem rows. Replies and network failures reach the app through three
 * listener sets, which the notify methods fan out. setToken has to run first, because the
 * requestToken body, the TokenRequest header and the pay body all read the token. Nearly every
 * method also advances the shared static counters tickCounter and guardState.
 */
package app.payment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import app.data.model.CardInfo2;
import app.data.model.CardRepository;
import app.data.model.PaymentInfo;
import app.data.model.PaymentResult;
import app.data.model.ResultItem;
import app.data.model.PaymentDetails;
import app.data.model.PaymentSettings;
import app.payment.listener.ListenerToken;
import app.payment.callback.ResultListener2;
import app.payment.listener.StatusListener2;
import app.bankcard.ui.PaymentDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.collection.ArrayMap;

public final class PaymentClient3 {
    /**
     * Set by initialize, which replaces it on every call, or lazily by getInstance; it is public
     * and has no locking.
     */
    public static PaymentClient3 instance = null;
    /**
     * Saved cards from token replies; each successful reply appends to it and this class never
     * clears it, so it keeps cards from all earlier replies.
     */
    public static ArrayList<CardInfo2> cards = new ArrayList<>();

    // State for the opaque checks; the branches they guard throw on purpose.
    public static int tickCounter = 1;
    public static int guardState = 0;

    static {
        // On class load tickCounter is 1, so i is 24 and guardState starts at 24.
        int i = tickCounter + 23;
        guardState = i % 128;
        int i2 = i % 2;
    }

    /**
     * Also used as the tag that clearRequestCache passes to cancelAll.
     */
    public Context context;
    public RequestQueue requestQueue;
    /**
     * Rebuilt by each pay reply and handed by reference to result listeners, so they see the same
     * list that a later reply clears.
     */
    public ArrayList<ResultItem> resultItems = new ArrayList<>();
    public HashSet<ListenerToken> transactionListeners = new HashSet<>();
    public HashSet<ResultListener2> resultListeners = new HashSet<>();
    public HashSet<StatusListener2> statusListeners = new HashSet<>();
    public HashSet<Object> pendingObjects = new HashSet<>();
    /**
     * Goes into the JSON bodies of requestToken and pay and, through getToken, into the
     * TokenRequest header; it must be set before either request is built.
     */
    public String token;
    /**
     * Boxed and null until a token reply calls setAmount; getAmount unboxes it, so calling
     * getAmount earlier throws NullPointerException.
     */
    public Integer amount;

    /**
     * Forwarded unchanged as the second argument of the k and l error callbacks.
     */
    public int requestType;

    /**
     * Taken from the token reply's Data.Nonce; it becomes an empty string when that field is
     * missing or unreadable.
     */
    public String nonce;

    /**
     * Holds the LogoURL of the latest token reply and is shared by all instances.
     */
    public static String lastValue;

    /**
     * Mixed into every output char by decrypt; the char cast there keeps only its low 16 bits.
     */
    public static long xorKey = -2439225752779068806L;

    /**
     * Unlike getInstance, this builds a new client every time, and with it a new RequestQueue.
     */
    public static void initialize(Context context) {
        instance = new PaymentClient3(context);
        int i = tickCounter + 65;
        guardState = i % 128;
        // On a fresh load tickCounter is 1, so i is 66, which is even; the ternary gives 93 and
        // the method returns before the guarded block.
        if ((i % 2 != 0 ? 49 : 93) != 49) {
            return;
        }
        Object[] objArr = null;
        try {
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
    }

    public PaymentClient3(Context context) {
        this.context = context;
        // Each construction opens its own Volley queue, so calling initialize again leaves earlier
        // queues behind.
        this.requestQueue = Volley.newRequestQueue(context);
        new StringPool();
    }

    /**
     * The context is used only when no instance exists yet; otherwise the stored client and its
     * original context are returned.
     */
    public static PaymentClient3 getInstance(Context context) {
        int i = guardState + 99;
        tickCounter = i % 128;
        int i2 = i % 2;
        if (instance == null) {
            instance = new PaymentClient3(context);
        }
        PaymentClient3 current = instance;
        int i3 = tickCounter + 9;
        guardState = i3 % 128;
        if ((i3 % 2 != 0 ? 45 : 28) != 45) {
            return current;
        }
        try {
            int i4 = 96 / 0;
            return current;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final void clearPending() {
        int i = tickCounter + 17;
        int i2 = i % 128;
        guardState = i2;
        int i3 = i % 2;
        if (this.transactionListeners != null) {
            i2 += 119;
            tickCounter = i2 % 128;
            int i4 = i2 % 2;
            Iterator<Object> it = this.pendingObjects.iterator();
            while (it.hasNext()) {
                int i5 = tickCounter + 97;
                guardState = i5 % 128;
                int i6 = i5 % 2;
                it.next();
                if (i6 != 0) {
                    try {
                        int i7 = 69 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
        }
        int i8 = guardState + 71;
        tickCounter = i8 % 128;
        if ((i8 % 2 == 0 ? 84 : 28) != 84) {
            return;
        }
        Object[] objArr = null;
        try {
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Builds the token request from the current token and queues it; the reply arrives later on
     * Volley's callbacks, not as a return value.
     */
    public final void requestToken() {
        JSONObject jSONObject = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were put.
        try {
            jSONObject.put("Token", this.token);
            jSONObject.put("LibVersion", "2.3.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TokenRequest tokenRequest = new TokenRequest(this, decrypt("").intern(), jSONObject, new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                // Message and Status must be present: if either is missing, control jumps to the
                // outer catch and no listener hears about the reply.
                JSONObject jSONObject = (JSONObject) obj;
                PaymentResult paymentResult = new PaymentResult();
                PaymentDetails transactionResult = new PaymentDetails();
                try {
                    paymentResult.setMessage(jSONObject.getString("Message"));
                    paymentResult.setStatus((short) jSONObject.getInt("Status"));
                    try {
                        // A JSONException anywhere from here through the card list is caught
                        // below. Listeners are still notified, but with the details filled only up
                        // to the failing field; for example, a missing Force4Factor leaves the
                        // bins, nonce, amount, shop name and cards unset.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("Data");
                        transactionResult.setMethodName(jSONObject2.getString("MethodName"));
                        transactionResult.setRsaPublicKey(jSONObject2.getString("PublicTransKey"));
                        transactionResult.setUrl(jSONObject2.getString("PaymentURL"));
                        transactionResult.setForce4Factor(jSONObject2.getBoolean("Force4Factor"));
                        try {
                            List<String> arrayList = new ArrayList<>();
                            // FourFactorBins holds JSON array text inside a string, so it is
                            // parsed again. Any failure here is swallowed and leaves the bins
                            // unset, and the "[]" test gives zero just as length() would for an
                            // empty array.
                            JSONArray jSONArray = new JSONArray(jSONObject2.getString("FourFactorBins"));
                            int length = !jSONArray.toString().equals("[]") ? jSONArray.length() : 0;
                            for (int i = 0; i < length; i++) {
                                arrayList.add(jSONArray.getString(i));
                            }
                            transactionResult.setFourFactorBins(arrayList);
                        } catch (Exception unused) {
                        }
                        try {
                            PaymentClient3.setNonce(PaymentClient3.this, jSONObject2.getString("Nonce"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            PaymentClient3.setNonce(PaymentClient3.this, "");
                        }
                        // Amount is read twice: as text for the details and through getInt, which
                        // accepts numeric strings, for the client and the shared PaymentSettings.
                        // A value that getInt cannot read ends the Data parsing here.
                        transactionResult.setAmount(jSONObject2.getString("Amount"));
                        PaymentClient3.this.setAmount(jSONObject2.getInt("Amount"));
                                                PaymentSettings.getInstance().setAmount(String.valueOf(jSONObject2.getInt("Amount")));
                        transactionResult.setShopName(jSONObject2.getString("EShopName"));
                        // Stores the logo URL statically through setLastValue, so getLastValue
                        // returns it without an instance.
                        PaymentClient3.setLastValue(jSONObject2.getString("LogoURL"));
                        try {
                            // CardList is also JSON array text inside a string. A failure on one
                            // entry aborts the loop, but cards added before it stay in both the
                            // static list and the details.
                            JSONArray jSONArray2 = new JSONArray(jSONObject2.getString("CardList"));
                            int length2 = !jSONArray2.toString().equals("[]") ? jSONArray2.length() : 0;
                            for (int i2 = 0; i2 < length2; i2++) {
                                JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                                String string = jSONObject3.getString("FormatedCardNo");
                                // Entries whose formatted number is the literal text "null" are
                                // skipped entirely.
                                if ("null".equals(string)) {
                                    continue;
                                }
                                CardInfo2 cardInfo2 = new CardInfo2();
                                cardInfo2.setCardNumber(jSONObject3.getString("CardNumber"));
                                cardInfo2.setFormattedCardNo(jSONObject3.getString("FormatedCardNo"));
                                cardInfo2.setCardToken(jSONObject3.getString("CardToken"));
                                // ExpireDate is taken as MMYY: "0527" yields month "05" and year
                                // "27". A value shorter than four chars throws
                                // StringIndexOutOfBoundsException, which the catch at the end of
                                // the loop absorbs, and that ends the loop.
                                if (!"null".equals(jSONObject3.getString("ExpireDate"))) {
                                    cardInfo2.setExpireMonth(jSONObject3.getString("ExpireDate").substring(0, 2));
                                    cardInfo2.setExpireYear(jSONObject3.getString("ExpireDate").substring(2, 4));
                                }
                                PaymentClient3.cards.add(cardInfo2);
                                transactionResult.addCard(cardInfo2);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    paymentResult.setDetails(transactionResult);
                    // The result is dispatched as a success, with error flag false and code -1,
                    // whatever Status the server sent; listeners must check the status themselves.
                    PaymentClient3.this.clearPending();
                    PaymentClient3.this.notifyTransactionListeners(paymentResult, paymentResult.getStatus(), false, -1);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // Maps Volley failures to codes: timeout 2, no connection 1000, server error 1001,
                // other network error 1002, and anything else, such as an auth or parse error, 0.
                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // first.
                int i = volleyError instanceof TimeoutError ? 2
                        : volleyError instanceof NoConnectionError ? 1000
                        : volleyError instanceof ServerError ? 1001
                        : volleyError instanceof NetworkError ? 1002 : 0;
                PaymentClient3.this.notifyTransactionListeners(null, -1, true, i);
                PaymentClient3.this.clearPending();
            }
        });
        // 35-second timeout with zero retries, so a slow server surfaces as a single TimeoutError,
        // which maps to code 2.
        tokenRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        this.requestQueue.add(tokenRequest);
        int i = guardState + 113;
        tickCounter = i % 128;
        int i2 = i % 2;
    }

    /**
     * Called from the token reply with the parsed Amount; a caller may also set it directly.
     */
    public final void setAmount(int i) {
        int i2 = guardState + 53;
        tickCounter = i2 % 128;
        int i3 = i2 % 2 == 0 ? 41 : 77;
        this.amount = Integer.valueOf(i);
        if (i3 != 77) {
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Unboxes amount, so it throws NullPointerException until a token reply or setAmount has
     * stored a value.
     */
    public final int getAmount() {
        int i = tickCounter + 71;
        guardState = i % 128;
        int intValue;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            intValue = this.amount.intValue();
            try {
                int i2 = 52 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            intValue = this.amount.intValue();
        }
        return intValue;
    }

    /**
     * Returns the nonce from the last token reply, or null before any reply arrives.
     */
    public final String getNonce() {
        int i = tickCounter + 79;
        guardState = i % 128;
        String str;
        if ((i % 2 != 0 ? 68 : 8) != 8) {
            str = this.nonce;
            try {
                int i2 = 85 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.nonce;
        }
        return str;
    }

    /**
     * Must run before requestToken and pay, since both read the token when they build their
     * request.
     */
    public final void setToken(String str) {
        int counter = guardState;
        int i = counter + 93;
        tickCounter = i % 128;
        int i2 = i % 2;
        this.token = str;
        int i3 = counter + 93;
        tickCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        Object[] objArr = null;
        try {
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Static so the anonymous response listener can set the nonce on the outer instance; it
     * returns its argument unchanged.
     */
    public static String setNonce(PaymentClient3 paymentClient3, String str) {
        int counter = tickCounter;
        int i = counter + 71;
        guardState = i % 128;
        int i2 = i % 2;
        paymentClient3.nonce = str;
        int i3 = counter + 89;
        guardState = i3 % 128;
        if ((i3 % 2 != 0 ? 9 : 74) != 9) {
            return str;
        }
        try {
            int i4 = 89 / 0;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Read by TokenRequest.getHeaders each time Volley builds the headers, so it returns the token
     * current at send time.
     */
    public static String getToken(PaymentClient3 paymentClient3) {
        int i = tickCounter + 15;
        guardState = i % 128;
        int i2 = i % 2 != 0 ? 88 : 59;
        String str = paymentClient3.token;
        if (i2 != 59) {
            Object[] objArr = null;
            try {
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public final void setRequestType(int i) {
        int i2 = tickCounter + 117;
        int i3 = guardState = i2 % 128;
        int i4 = i2 % 2;
        this.requestType = i;
        int i5 = i3 + 65;
        tickCounter = i5 % 128;
        if ((i5 % 2 == 0 ? 53 : 23) != 23) {
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * A token already in the set is not added again; HashSet.add would also ignore an equal
     * element.
     */
    public final void addTransactionListener(ListenerToken listenerToken) {
        int i = guardState + 95;
        tickCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            if ((!this.transactionListeners.contains(listenerToken) ? 84 : 74) != 84) {
                return;
            }
        } else {
            boolean contains = this.transactionListeners.contains(listenerToken);
            Object[] objArr = null;
            try {
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
            if (contains) {
                return;
            }
        }
        this.transactionListeners.add(listenerToken);
        int i2 = guardState + 77;
        tickCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Same duplicate check as addTransactionListener, applied to the status listener set.
     */
    public final void addStatusListener(StatusListener2 statusListener) {
        int i = guardState + 89;
        tickCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            boolean contains = this.statusListeners.contains(statusListener);
            int i2;
            try {
                int i3 = 58 / 0;
                i2 = !contains ? 43 : 45;
            } catch (Throwable th) {
                throw th;
            }
            if (i2 != 43) {
                return;
            }
        } else if (this.statusListeners.contains(statusListener)) {
            return;
        }
        this.statusListeners.add(statusListener);
        int i4 = guardState + 83;
        tickCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void removeTransactionListener(ListenerToken listenerToken) {
        int i = tickCounter + 25;
        guardState = i % 128;
        int i2 = i % 2;
        this.transactionListeners.remove(listenerToken);
        int i3 = tickCounter + 27;
        guardState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * No contains check here; HashSet.add silently ignores a listener equal to one already
     * registered.
     */
    public final void addResultListener(ResultListener2 resultListener) {
        int i = guardState + 77;
        tickCounter = i % 128;
        if ((i % 2 == 0 ? 30 : 80) != 30) {
            this.resultListeners.add(resultListener);
        } else {
            this.resultListeners.add(resultListener);
            try {
                int i2 = 86 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Volley cancels the queued requests whose tag equals the stored context; cancelled requests
     * deliver neither a response nor an error.
     */
    public final void clearRequestCache() {
        int i = guardState + 55;
        tickCounter = i % 128;
        int i2 = i % 2;
        this.requestQueue.cancelAll(this.context);
        int i3 = tickCounter + 33;
        guardState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Removing a listener that was never added is a no-op for HashSet, and the catch returns early
     * on any exception.
     */
    public final void removeResultListener(ResultListener2 resultListener) {
        int i = tickCounter + 91;
        guardState = i % 128;
        int i2 = i % 2;
        try {
            this.resultListeners.remove(resultListener);
        } catch (Exception unused) {
            return;
        }
        int i3 = guardState + 33;
        tickCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        Object[] objArr = null;
        try {
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Posts to str + "/" + str2; for example, "base" and "pay" give "base/pay". The body carries
     * the encrypted PayInfo and the token, plus CardToken when PaymentDialog reports a saved card
     * was chosen.
     */
    public final void pay(PaymentInfo paymentInfo, String str, String str2, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("/");
        sb.append(str2);
        JSONObject jSONObject = new JSONObject();
        try {
            // The saved card's token comes from PaymentDialog's static fields, so the dialog must
            // have set them before pay is called.
            if (PaymentDialog.cardFromSaved) {
                int i = guardState + 91;
                tickCounter = i % 128;
                int i2 = i % 2;
                jSONObject.put("CardToken", PaymentDialog.selectedToken);
                int i3 = tickCounter + 35;
                guardState = i3 % 128;
                int i4 = i3 % 2;
            }
            if (z) {
                jSONObject.put("", z);
            }
            jSONObject.put("PayInfo", paymentInfo.getEncryptedData());
            jSONObject.put("Token", this.token);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Method 1 is Volley's POST.
        Request<JSONObject> paymentRequest = new JsonObjectRequest(1, sb.toString(), jSONObject, new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                String str;
                JSONObject jSONObject = (JSONObject) obj;
                PaymentResult paymentResult = new PaymentResult();
                try {
                    // A missing Message falls back to the text "Message Null" instead of aborting
                    // the reply.
                    paymentResult.setMessage(jSONObject.getString("Message"));
                } catch (Exception unused) {
                    try {
                        paymentResult.setMessage("Message Null");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PaymentClient3.this.notifyResultListeners(null, null, -1, true, 1001, PaymentClient3.this.resultItems);
                        return;
                    }
                }
                try {
                    try {
                        // A missing Status becomes -1, which routes the reply to the failure
                        // branch below.
                        paymentResult.setStatus((short) jSONObject.getInt("Status"));
                    } catch (Exception unused2) {
                        paymentResult.setStatus((short) -1);
                    }
                    try {
                        paymentResult.setData(jSONObject.getString("Data"));
                    } catch (Exception unused3) {
                        paymentResult.setData("Server Error 1001");
                    }
                    // Status 0 means success. Here Data must be a JSON object with AutoConfirm; if
                    // it is not, getJSONObject throws, and the outer catch reports error 1001 to
                    // the result listeners.
                    if (paymentResult.getStatus() == 0) {
                        str = paymentResult.getMessage();
                        PaymentClient3.this.resultItems.clear();
                        PaymentDialog.instantGrading = jSONObject.getJSONObject("Data").getBoolean("AutoConfirm");
                        try {
                            // On success the Message text is parsed as a JSON array of key/value
                            // objects, each one becoming a ResultItem. If the text is not such an
                            // array, the catch below adds one fallback row with fixed text
                            // instead.
                            JSONArray jSONArray = new JSONArray(str);
                            // Each pair is added in server order after the clear above, so the
                            // list holds only this reply's rows.
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                                ResultItem resultItem = new ResultItem();
                                resultItem.setKey(jSONObject2.getString("key"));
                                resultItem.setValue(jSONObject2.getString("value"));
                                try {
                                    if (jSONObject2.getString("key").equals("")) {
                                        str = jSONObject2.getString("value");
                                    }
                                    if (str == null) {
                                        if (paymentResult.getStatus() != 0) {
                                            str = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                        } else {
                                            str = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                        }
                                    }
                                } catch (Exception unused4) {
                                    if (str == null) {
                                        if (paymentResult.getStatus() != 0) {
                                            str = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                        } else {
                                            str = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                        }
                                    }
                                }
                                PaymentClient3.this.resultItems.add(resultItem);
                            }
                        } catch (Exception unused5) {
                            if (paymentResult.getStatus() == 0) {
                                ResultItem resultItem2 = new ResultItem();
                                resultItem2.setKey("");
                                resultItem2.setValue("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642");
                                PaymentClient3.this.resultItems.add(resultItem2);
                                str = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                            } else {
                                ResultItem resultItem3 = new ResultItem();
                                resultItem3.setKey("");
                                resultItem3.setValue("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647");
                                PaymentClient3.this.resultItems.add(resultItem3);
                                str = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                            }
                        }
                    } else {
                        // For any non-zero status the list gets one row holding the server
                        // message, and that message is also what listeners receive as the text.
                        PaymentClient3.this.resultItems.clear();
                        ResultItem resultItem4 = new ResultItem();
                        resultItem4.setKey("");
                        resultItem4.setValue(paymentResult.getMessage());
                        PaymentClient3.this.resultItems.add(resultItem4);
                        str = paymentResult.getMessage();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    PaymentClient3.this.notifyResultListeners(null, null, -1, true, 1001, PaymentClient3.this.resultItems);
                    return;
                }
                try {
                    // A listener that throws is ignored here so it cannot disturb Volley's
                    // delivery thread.
                    PaymentClient3.this.notifyResultListeners(paymentResult.getToken(), str, paymentResult.getStatus(), false, -1, PaymentClient3.this.resultItems);
                } catch (Exception unused6) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // Same failure-to-code mapping as in requestToken; the error is passed with the
                // current resultItems.
                int i = volleyError instanceof TimeoutError ? 2
                        : volleyError instanceof NoConnectionError ? 1000
                        : volleyError instanceof ServerError ? 1001
                        : volleyError instanceof NetworkError ? 1002 : 0;
                PaymentClient3.this.notifyResultListeners(null, null, -1, true, i, PaymentClient3.this.resultItems);
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new ArrayMap<>();
                map.put("appVersion", "1.7");
                return map;
            }

            @Override
            public final String getBodyContentType() {
                return "application/json";
            }
        };
        // One attempt with a 35-second timeout, the same as the token request.
        paymentRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        this.requestQueue.add(paymentRequest);
    }

    /**
     * When z is false, each non-null listener gets n with the parsed result and status; when z is
     * true it gets k with the error code i2 and the current requestType. Null entries in the set
     * are skipped.
     */
    public final void notifyTransactionListeners(PaymentResult paymentResult, int i, boolean z, int i2) {
        int i3 = tickCounter + 113;
        guardState = i3 % 128;
        int i4 = i3 % 2;
        HashSet<ListenerToken> listeners = this.transactionListeners;
        if (listeners != null) {
            Iterator<ListenerToken> it = listeners.iterator();
            while (it.hasNext()) {
                int i5 = tickCounter + 19;
                guardState = i5 % 128;
                ListenerToken next = it.next();
                if (i5 % 2 != 0) {
                    Object[] objArr = null;
                    try {
                        int length = objArr.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (!z && next != null) {
                    int i6 = guardState + 33;
                    tickCounter = i6 % 128;
                    if ((i6 % 2 == 0 ? 81 : 97) != 81) {
                        next.n(paymentResult, i);
                        continue;
                    }
                    next.n(paymentResult, i);
                    Object obj = null;
                    try {
                        obj.hashCode();
                        continue;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                }
                if (z && next != null) {
                    next.k(i2, this.requestType);
                }
            }
        }
    }

    /**
     * On success (z false) each non-null listener gets onPurchaseResult with all values, including
     * the shared rows; on error it gets only onPurchaseError with the code i2.
     */
    public final void notifyResultListeners(String str, String str2, int i, boolean z, int i2, ArrayList<ResultItem> arrayList) {
        int i3 = guardState + 7;
        tickCounter = i3 % 128;
        int i4 = i3 % 2;
        HashSet<ResultListener2> listeners = this.resultListeners;
        if (listeners != null) {
            Iterator<ResultListener2> it = listeners.iterator();
            int i5 = guardState + 7;
            tickCounter = i5 % 128;
            int i6 = i5 % 2;
            while (it.hasNext()) {
                int i7 = tickCounter + 39;
                guardState = i7 % 128;
                int i8 = i7 % 2;
                ResultListener2 next = it.next();
                if (!z) {
                    int i9 = tickCounter + 83;
                    guardState = i9 % 128;
                    if ((i9 % 2 != 0 ? 0 : 1) != 1) {
                        Object obj = null;
                        try {
                            obj.hashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (next != null) {
                            next.onPurchaseResult(str, str2, i, arrayList, z, i2);
                            continue;
                        }
                    } else if (next != null) {
                        next.onPurchaseResult(str, str2, i, arrayList, z, i2);
                        continue;
                    }
                }
                if (!z) {
                    continue;
                }
                int i10 = tickCounter + 77;
                guardState = i10 % 128;
                int i11 = i10 % 2;
                if (next != null) {
                    next.onPurchaseError(i2);
                }
            }
        }
    }

    /**
     * When z is false, non-null listeners get b with the two strings and the status; when z is
     * true they get l with the error code and requestType.
     */
    public final void notifyStatusListeners(String str, String str2, int i, boolean z, int i2) {
        HashSet<StatusListener2> listeners = this.statusListeners;
        if (listeners != null) {
            Iterator<StatusListener2> it = listeners.iterator();
            while (it.hasNext()) {
                StatusListener2 next = it.next();
                if (!z && next != null) {
                    next.b(str, str2, i);
                    continue;
                }
                if (z && next != null) {
                    int i3 = tickCounter + 61;
                    guardState = i3 % 128;
                    int i4 = i3 % 2;
                    next.l(i2, this.requestType);
                }
                int i5 = tickCounter + 59;
                guardState = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        int i7 = guardState + 89;
        tickCounter = i7 % 128;
        if (i7 % 2 == 0) {
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Returns the logo URL stored by the last token reply, or null before one arrives.
     */
    public static String getLastValue() {
        int i = tickCounter + 87;
        guardState = i % 128;
        String str;
        if ((i % 2 != 0 ? 98 : 64) != 64) {
            str = lastValue;
            Object obj = null;
            try {
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = lastValue;
        }
        int i2 = tickCounter + 101;
        guardState = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 12 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    /**
     * Returns its argument so the call can be used as an expression.
     */
    public static String setLastValue(String str) {
        int i = guardState + 5;
        int i2 = i % 128;
        tickCounter = i2;
        int i3 = i % 2 == 0 ? 30 : 3;
        lastValue = str;
        if (i3 == 30) {
            Object[] objArr = null;
            try {
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        i2 += 5;
        guardState = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i4 = 73 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    // Decodes a string whose first char seeds a position-dependent XOR with xorKey.
    public static String decrypt(String str) {
        // The first char is the seed and is not part of the output, so the result is one char
        // shorter than the input.
        char[] charArray = str.toCharArray();
        char c3 = charArray[0];
        char[] cArr = new char[charArray.length - 1];
        int i = guardState + 87;
        tickCounter = i % 128;
        int i2 = i % 2;
        for (int i3 = 1; i3 < charArray.length; i3++) {
            int i4 = tickCounter + 69;
            guardState = i4 % 128;
            int i5 = i4 % 2;
            // Multiplication binds tighter than XOR, so each char becomes input[i] ^ (i * seed) ^
            // xorKey; the result is cast to int, then to char, keeping the low 16 bits.
            cArr[i3 - 1] = (char) (int) (charArray[i3] ^ i3 * c3 ^ xorKey);
        }
        return new String(cArr);
    }
}
