/*
 * Talks to the payment backend through one static Volley queue. fetchConfig posts a token and
 * turns the reply into PaymentDetails. It also stores the nonce, logo URLs, amount, shop name and
 * saved cards in static or singleton state, then reports to the PaymentListeners. pay posts
 * encrypted card data and reports the outcome, with a list of ResultItems, to the PaymentHandlers.
 * init or getInstance must run first, because both request methods add to requestQueue. Transport
 * failures become codes: 2 for a timeout, 1000 for no connection, 1001 for a server error, 1002
 * for another network error, 0 for anything else. 1001 also marks a reply that could not be
 * parsed.
 */
package app.payment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import core.crypto.util.CharBlockMixer;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.data.model.CardInfo2;
import app.data.model.PaymentDetails;
import app.data.model.PaymentInfo;
import app.data.model.PaymentResult;
import app.data.model.PaymentSettings;
import app.data.model.ResponseData;
import app.data.model.ResultItem;
import app.data.model.TokenInfo;
import app.payment.listener.ListenerToken;
import app.payment.callback.PaymentHandler;
import app.payment.listener.PaymentListener;
import app.payment.listener.SessionListener;

import app.bankcard.ui.PaymentDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.collection.ArrayMap;

public final class PaymentClient {

    /**
     * Shared by all instances. getInstance creates it only if absent, while init replaces it. It
     * must exist before fetchConfig or pay queue a request.
     */
    public static RequestQueue requestQueue;
    public static PaymentClient instance;
    /**
     * Kept between pay calls and handed to handlers by reference. A later reply that clears and
     * refills it changes the list a handler received earlier.
     */
    public ArrayList<ResultItem> responseItems = new ArrayList<>();
    /**
     * fetchConfig results go to these listeners, pay results to handlers, and sessionListeners are
     * reached only through notifySessionListeners.
     */
    public HashSet<PaymentListener> listeners = new HashSet<>();
    public HashSet<PaymentHandler> handlers = new HashSet<>();
    public HashSet<SessionListener> sessionListeners = new HashSet<>();

    /**
     * Written by fetchConfig from Data.Nonce. If that key is missing, the value from an earlier
     * fetch is kept.
     */
    public static String nonce;
    public static String logoUrl;
    /**
     * fetchConfig fills both from one BillOrgLogoUrl value split on "@@", the first part as
     * primary and the second as alternate.
     */
    public static String billOrgLogoUrl, billOrgLogoUrlAlt;

    /**
     * XORed into every output char as the last step of decrypt.
     */
    public static char cipherKey = '\ucc97';

    /**
     * The context is not used, since the queue is static and is set up by init or getInstance.
     */
    public PaymentClient(Context context) {
    }

    /**
     * Always replaces both the queue and the singleton, so listeners and handlers registered on
     * the earlier instance stop receiving callbacks through getInstance.
     */
    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        // The constructed object is discarded right away.
        new StringPool();
        instance = new PaymentClient(context);
    }

    /**
     * Unlike init, keeps an existing queue and instance, so registrations survive repeated calls.
     * A StringPool is still constructed on every call.
     */
    public static PaymentClient getInstance(Context context) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        new StringPool();
        if (instance == null) {
            instance = new PaymentClient(context);
        }
        return instance;
    }

    // Decodes an encoded string with a key stream derived from the two key strings and cipherKey
    public static String decrypt(String input, String mixKey, String baseKey) {
        char[] baseChars = baseKey.toCharArray();
        char[] mixChars = mixKey.toCharArray();
        char[] inputChars = input.toCharArray();
        char[] keyStream = (char[]) baseChars.clone();
        char[] mixStream = (char[]) mixChars.clone();
        // Perturbs fixed slots before mixing. baseKey needs at least one char and mixKey at least
        // three, or these lines throw ArrayIndexOutOfBoundsException.
        keyStream[0] = (char) (keyStream[0] ^ 0x36de);
        mixStream[2] = (char) (mixStream[2] + 36199);
        char[] output = new char[inputChars.length];
        for (int i = 0; i < output.length; i++) {
            // The key streams are remixed in place for each index, so output char i depends on
            // every earlier step. The key stream is read at (i + 3) % 4: i = 0 reads slot 3, i = 1
            // reads slot 0, and so on. keyStream therefore needs at least four chars, and the
            // output has the same length as the input.
            CharBlockMixer.mix(keyStream, mixStream, i);
            output[i] = (char) ((int) (((long) (inputChars[i] ^ keyStream[(i + 3) % 4])) ^ cipherKey));
        }
        return new String(output);
    }

    /**
     * Posts the token and library version and parses the reply into a PaymentResult holding
     * PaymentDetails. It updates the static caches and the PaymentSettings singleton along the
     * way, then makes one call to notifyListeners.
     */
    public void fetchConfig(TokenInfo info) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("Token", info.getToken());
            requestBody.put("LibVersion", "2.3.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL comes from decrypt and is interned. The reply and error lambdas below run later,
        // when Volley delivers the response.
        Request<JSONObject> request = new JsonObjectRequest(1, decrypt("", "", "").intern(), requestBody,
                response -> {
                    JSONObject responseJson = (JSONObject) response;
                    PaymentResult paymentResult = new PaymentResult();
                    PaymentDetails paymentDetails = new PaymentDetails();
                    try {
                        paymentResult.setMessage(responseJson.getString("Message"));
                        paymentResult.setStatus((short) responseJson.getInt("Status"));
                        try {
                            JSONObject dataJson = responseJson.getJSONObject("Data");
                            try {
                                // If Nonce is missing, the static nonce keeps its earlier value
                                // and only the details' nonce is set to empty.
                                setNonce(dataJson.getString("Nonce"));
                            } catch (Exception e) {
                                paymentDetails.setNonce("");
                            }
                            paymentDetails.setMethodName(dataJson.getString("MethodName"));
                            paymentDetails.setRsaPublicKey(dataJson.getString("RsaPublicKey"));
                            paymentDetails.setUrl(dataJson.getString("URL"));
                            paymentDetails.setAmount(dataJson.getString("Amount"));
                            // Amount and shop name are also copied into the PaymentSettings
                            // singleton, so they outlive this reply object.
                            PaymentSettings.getInstance().setAmount(dataJson.getString("Amount"));
                            paymentDetails.setShopName(dataJson.getString("EShopName"));
                            PaymentSettings.getInstance().setShopName(dataJson.getString("EShopName"));
                            paymentDetails.setUtilityTypeId(dataJson.getString("UtilityTypeId"));
                            paymentDetails.setForce4Factor(dataJson.getBoolean("Force4Factor"));
                            try {
                                ArrayList<String> bins = new ArrayList<>();
                                // FourFactorBins holds array text inside a string field. Any
                                // failure in this block leaves the details' bin list unset and
                                // parsing goes on.
                                JSONArray binsArray = new JSONArray(dataJson.getString("FourFactorBins"));
                                int binCount = 0;
                                if (!binsArray.toString().equals("[]")) {
                                    binCount = binsArray.length();
                                }
                                for (int i2 = 0; i2 < binCount; i2++) {
                                    bins.add(binsArray.getString(i2));
                                }
                                paymentDetails.setFourFactorBins(bins);
                            } catch (Exception e2) {
                            }
                            logoUrl = dataJson.getString("LogoURL");
                            // Expects two parts joined by "@@". With no separator, split[1] throws
                            // ArrayIndexOutOfBoundsException. The JSONException catch does not
                            // take it, so it ends on the 1001 error path below.
                            String[] split = dataJson.getString("BillOrgLogoUrl").split("@@");
                            billOrgLogoUrl = split[0];
                            billOrgLogoUrlAlt = split[1];
                            // A malformed card list stops reading further cards
                            try {
                                JSONArray cardArray = new JSONArray(dataJson.getString("CardList"));
                                int cardCount = 0;
                                if (!cardArray.toString().equals("[]")) {
                                    cardCount = cardArray.length();
                                }
                                for (int i4 = 0; i4 < cardCount; i4++) {
                                    JSONObject cardJson = cardArray.getJSONObject(i4);
                                    if (cardJson.getString("FormatedCardNo") != "null") {
                                        CardInfo2 cardInfo2 = new CardInfo2();
                                        cardInfo2.setCardNumber(cardJson.getString("CardNumber"));
                                        cardInfo2.setFormattedCardNo(cardJson.getString("FormatedCardNo"));
                                        cardInfo2.setCardToken(cardJson.getString("CardToken"));
                                        if (cardJson.getString("ExpireDate") != "null") {
                                            // The first two chars become the month and the next
                                            // two the year. A value shorter than four chars
                                            // throws, and the rest of the card list is then
                                            // skipped.
                                            cardInfo2.setExpireMonth(cardJson.getString("ExpireDate").substring(0, 2));
                                            cardInfo2.setExpireYear(cardJson.getString("ExpireDate").substring(2, 4));
                                        }
                                        // Each card goes into the static PaymentClient3.cards list
                                        // and into this reply's details. This method never clears
                                        // that static list, so each fetch appends to it again.
                                        PaymentClient3.cards.add(cardInfo2);
                                        paymentDetails.addCard(cardInfo2);
                                    }
                                }
                            } catch (Exception e3) {
                            }
                        } catch (JSONException e4) {
                            // A missing required Data field ends here. The error is printed, and
                            // the details read so far are still reported below as a normal
                            // response.
                            e4.printStackTrace();
                        }
                    } catch (Exception e7) {
                        // Reached when Message or Status is missing or the card block's separator
                        // check fails. Listeners get error 1001 and no result.
                        e7.printStackTrace();
                        notifyListeners(null, null, -1, true, 1001);
                        return;
                    }
                    try {
                        paymentResult.setDetails(paymentDetails);
                        notifyListeners(paymentResult, paymentResult.getMessage(), paymentResult.getStatus(), false, -1);
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        notifyListeners(null, null, -1, true, 1001);
                    }
                }, error -> {
            // NoConnectionError is tested before NetworkError because Volley's NoConnectionError
            // extends NetworkError, so this order keeps 1000 apart from 1002.
            int i = error instanceof TimeoutError ? 2 :
                    error instanceof NoConnectionError ? 1000 :
                    error instanceof ServerError ? 1001 :
                    error instanceof NetworkError ? 1002 : 0;
            notifyListeners(null, null, -1, true, i);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the app version only. This request carries the token in the body, not in a
                // Token header.
                ArrayMap headers = new ArrayMap();
                headers.put("appVersion", "1.7");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // 35 s timeout with zero retries, so a slow reply surfaces once as TimeoutError (code 2)
        // and the post is not resent.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Posts the encrypted payment data to baseUrl/path. The auth key is sent both in the body and,
     * through AuthenticatedJsonRequest, as the Token header. The parsed outcome and responseItems
     * then go to the handlers.
     */
    public void pay(PaymentInfo paymentInfo, String baseUrl, String path, boolean flag) {
        String url = baseUrl + "/" + path;
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("Token", paymentInfo.getAuthKey());
            // Reads static PaymentDialog state. The saved card's token is added only when a saved
            // card was chosen.
            if (PaymentDialog.cardFromSaved) {
                requestBody.put("CardToken", PaymentDialog.selectedToken);
            }
            if (flag) {
                requestBody.put("", true);
            }
            requestBody.put("PayInfo", paymentInfo.getEncryptedData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(this, url, requestBody, response -> {
            JSONObject responseJson = (JSONObject) response;
            PaymentResult paymentResult = new PaymentResult();
            ResponseData transactionData = new ResponseData();
            try {
                paymentResult.setMessage(responseJson.getString("Message"));
            } catch (Exception e) {
                try {
                    paymentResult.setMessage("Message Null");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    notifyHandlers(null, null, -1, true, 1001, responseItems);
                    return;
                }
            }
            String message;
            try {
                try {
                    paymentResult.setStatus((short) responseJson.getInt("Status"));
                } catch (Exception e3) {
                    paymentResult.setStatus((short) -1);
                }
                try {
                    paymentResult.setData(responseJson.getString("Data"));
                } catch (Exception e4) {
                }
                paymentResult.setDetails(transactionData);
                message = paymentResult.getMessage();
            } catch (Exception e5) {
                e5.printStackTrace();
                notifyHandlers(null, null, -1, true, 1001, responseItems);
                return;
            }
            try {
                // A non-zero status leaves exactly one item: an empty key holding the server
                // message.
                if (paymentResult.getStatus() != 0) {
                    responseItems.clear();
                    ResultItem resultItem = new ResultItem();
                    resultItem.setKey("");
                    resultItem.setValue(paymentResult.getMessage());
                    responseItems.add(resultItem);
                } else {
                    // AutoConfirm is read before the list is cleared. If it is missing, item
                    // building is skipped and control goes straight to notification.
                    PaymentDialog.instantGrading = responseJson.getJSONObject("Data").getBoolean("AutoConfirm");
                    responseItems.clear();
                    try {
                        // On success, the Message text is parsed as a JSON array of key/value
                        // objects. For example, [{"key":"","value":"X"}] gives one item and sets
                        // message to X, because an item with an empty key carries the display
                        // message.
                        JSONArray itemArray = new JSONArray(message);
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject itemJson = itemArray.getJSONObject(i);
                            ResultItem resultItem = new ResultItem();
                            resultItem.setKey(itemJson.getString("key"));
                            resultItem.setValue(itemJson.getString("value"));
                            try {
                                if (itemJson.getString("key").equals("")) {
                                    message = itemJson.getString("value");
                                }
                            } catch (Exception e6) {
                            }
                            if (message == null) {
                                // Fixed fallback text, chosen by status, applies when no message
                                // is set.
                                if (paymentResult.getStatus() != 0) {
                                    message = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                } else {
                                    message = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                }
                            }
                            responseItems.add(resultItem);
                        }
                    } catch (Exception e7) {
                        // If the Message text is not a JSON array, one empty-key item holding
                        // fixed text picked by status is appended, and message becomes that same
                        // text.
                        if (paymentResult.getStatus() != 0) {
                            message = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                            try {
                                ResultItem resultItem = new ResultItem();
                                resultItem.setKey("");
                                resultItem.setValue("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647");
                                responseItems.add(resultItem);
                            } catch (Exception e8) {
                            }
                        } else {
                            message = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                            try {
                                ResultItem resultItem = new ResultItem();
                                resultItem.setKey("");
                                resultItem.setValue("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642");
                                responseItems.add(resultItem);
                            } catch (Exception e8) {
                            }
                        }
                    }
                }
            } catch (Exception e9) {
            }
            try {
                // Zero and non-zero statuses both go through the non-error call. Only transport
                // failures reach onBillError.
                notifyHandlers(paymentResult, message, paymentResult.getStatus(), false, -1, responseItems);
            } catch (Exception e10) {
            }

        }, error -> {
            int i = error instanceof TimeoutError ? 2 :
                    error instanceof NoConnectionError ? 1000 :
                    error instanceof ServerError ? 1001 :
                    error instanceof NetworkError ? 1002 : 0;
            // Passes responseItems as they stand, without clearing.
            notifyHandlers(null, null, -1, true, i, responseItems);
        }, paymentInfo);
        // Same single-attempt, 35 s policy as fetchConfig.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        requestQueue.add(request);
    }

    /**
     * On an error, every non-null listener gets onError with the code and no result. Otherwise
     * every non-null listener gets onResponse. Null entries are skipped in both cases.
     */
    public void notifyListeners(PaymentResult result, String message, int status, boolean isError, int errorCode) {
        if (listeners != null) {
            Iterator<PaymentListener> it = listeners.iterator();
            while (it.hasNext()) {
                PaymentListener next = it.next();
                if (isError || next == null) {
                    if (isError && next != null) {
                        next.onError(errorCode);
                    }
                } else {
                    next.onResponse(result, message, status);
                }
            }
        }
    }

    /**
     * Same dispatch rule as notifyListeners, but onBillResult also receives the item list, a
     * constant false, and the error code, which is -1 on the success path.
     */
    public void notifyHandlers(PaymentResult result, String message, int status, boolean isError, int errorCode, ArrayList<ResultItem> items) {
        if (handlers != null) {
            Iterator<PaymentHandler> it = handlers.iterator();
            while (it.hasNext()) {
                PaymentHandler next = it.next();
                if (!isError || next == null) {
                    if (!isError && next != null) {
                        next.onBillResult(result, message, status, items, false, errorCode);
                    }
                } else {
                    next.onBillError(errorCode);
                }
            }
        }
    }

    /**
     * Neither request method in this class calls it. It applies the same split: onSessionResponse
     * when isError is false, onSessionError otherwise, and null entries are skipped.
     */
    public void notifySessionListeners(String first, String second, int status, boolean isError, int errorCode) {
        if (sessionListeners != null) {
            Iterator<SessionListener> it = sessionListeners.iterator();
            while (it.hasNext()) {
                SessionListener next = it.next();
                if (!isError && next != null) {
                    next.onSessionResponse(first, second, status);
                    continue;
                }
                if (isError && next != null) {
                    next.onSessionError(errorCode);
                }
            }
        }
    }

    public void addListener(PaymentListener paymentListener) {
        // HashSet drops duplicates, so adding the same listener twice still gives one callback per
        // notification.
        listeners.add(paymentListener);
    }

    public void addSessionListener(SessionListener sessionListener) {
        if (!sessionListeners.contains(sessionListener)) {
            sessionListeners.add(sessionListener);
        }
    }

    public void removeListener(ListenerToken token) {
        listeners.remove(token);
    }

    public void addHandler(PaymentHandler paymentHandler) {
        handlers.add(paymentHandler);
    }

    public void removeHandler(PaymentHandler paymentHandler) {
        // Any exception from remove is swallowed, and the set is left as it was.
        try {
            handlers.remove(paymentHandler);
        } catch (Exception e) {
        }
    }

    public static String getNonce() {
        return nonce;
    }

    /**
     * Returns its argument, so the call can be used inside an expression.
     */
    public static String setNonce(String str) {
        nonce = str;
        return str;
    }

    public static String getLogoUrl() {
        // Null until a fetchConfig reply has been parsed up to LogoURL.
        return logoUrl;
    }

    public static String getBillOrgLogoUrl() {
        // Null until a fetchConfig reply has been parsed up to BillOrgLogoUrl.
        return billOrgLogoUrl;
    }

    public static String getBillOrgLogoUrlAlt() {
        // Filled from the part after "@@" in BillOrgLogoUrl.
        return billOrgLogoUrlAlt;
    }
}
