/*
 * Sends two kinds of JSON POST requests through one shared Volley queue and hands the parsed
 * replies to registered listeners. requestCards posts a session token, reads the message, status,
 * payment details, nonce, shop data and saved cards, and reports to the PaymentListener set
 * through dispatchResult. pay posts encrypted payment data, turns the reply into a list of
 * ResultItem key/value pairs, and reports to the StatusListener set through dispatchStatus.
 * initialize or getInstance must run before either request so that requestQueue and instance
 * exist. Volley failures are mapped to numeric error types, and the nonce and logo URL are kept in
 * static fields shared by all callers.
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

import app.bankcard.ui.PaymentDialog;
import app.data.model.CardInfo2;
import app.data.model.PaymentDetails;
import app.data.model.PaymentSettings;
import app.data.model.PaymentInfo;
import app.data.model.PaymentResult;
import app.data.model.TokenInfo;
import app.data.model.ResponseData;
import app.data.model.ResultItem;
import app.payment.listener.SessionListener;
import app.payment.listener.PaymentListener;
import app.payment.callback.StatusListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import core.crypto.util.CharBlockMixer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.collection.ArrayMap;

public final class PaymentManager2 {

    /**
     * Static, so one value is shared by every instance; requestCards stores the reply's Nonce here
     * and copies it back into the PaymentDetails it builds.
     */
    public static String nonce;
    // Mixed into every character decoded by decryptString.
    public static long xorKey = 4027961659819658715L;
    /**
     * initialize always replaces this; getInstance creates it only when it is still null.
     */
    public static PaymentManager2 instance;
    /**
     * Filled from the reply's "LogoURL" by requestCards and read statically by other code.
     */
    public static String logoUrl;
    /**
     * Both request methods add to this queue, so it must be created by initialize or getInstance
     * before either is called.
     */
    public static RequestQueue requestQueue;
    /**
     * Hash sets, so adding the same listener twice keeps one entry and each listener is called
     * once per dispatch.
     */
    public HashSet<PaymentListener> resultListeners;
    public HashSet<StatusListener> statusListeners;
    public HashSet<SessionListener> cardListeners;
    /**
     * Reused across pay replies: each reply clears and refills it, and the same list object is
     * passed to status listeners, so a later reply changes what an earlier listener received.
     */
    public ArrayList<ResultItem> resultItems;

    public PaymentManager2(Context context) {
        this.resultItems = new ArrayList<>();
        this.resultListeners = new HashSet<>();
        this.statusListeners = new HashSet<>();
        this.cardListeners = new HashSet<>();
    }

    /**
     * Always builds a new queue and a new manager, dropping any listeners registered on the
     * previous instance.
     */
    public static void initialize(Context paramContext) {
        requestQueue = Volley.newRequestQueue(paramContext);
        new StringPool();

        instance = new PaymentManager2(paramContext);
    }

    /**
     * Unlike initialize, creates the queue and the manager only when they are missing, so existing
     * listeners survive repeated calls.
     */
    public static PaymentManager2 getInstance(Context paramContext) {

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(paramContext);
        new StringPool();
        if (instance == null)
            instance = new PaymentManager2(paramContext);

        return instance;
    }

    public static String getNonce() {

        String retorno = nonce;


        return retorno;
    }

    /**
     * Returns the value just stored, so a caller can set and read it in one step.
     */
    public static String setNonce(String n) {
          nonce = n;

        return nonce;
    }

    // Decodes an obfuscated string literal.
    public static String decryptString(String data, String stepSource, String keySource) {
        // The output has one char per input char, worked out from copies of the key and step
        // arrays. Before the loop, the first key char is XORed and the third step char is shifted,
        // so keySource needs at least four chars and stepSource at least three. At each index
        // CharBlockMixer.mix updates the key and step using the index. Then the data char is XORed
        // with key[(index + 3) % 4] and with xorKey, and the char cast keeps only the low 16 bits.
        // For example, index 0 uses key[3] and index 1 uses key[0].
        char[] keyChars = keySource.toCharArray();
        char[] stepChars = stepSource.toCharArray();
        char[] dataChars = data.toCharArray();
        char[] key = keyChars.clone();
        char[] step = stepChars.clone();
        key[0] ^= 0xdeaf;
        step[2] += 49640;
        int length = dataChars.length;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            CharBlockMixer.mix(key, step, index);
            out[index] = (char) (dataChars[index] ^ key[(index + 3) % 4] ^ xorKey);
        }
        return new String(out);
    }

    public final void addResultListener(PaymentListener l) {

        resultListeners.add(l);


    }

    public final void removeResultListener(PaymentListener l) {

        resultListeners.remove(l);


    }

    public final void addStatusListener(StatusListener l) {

        statusListeners.add(l);


    }


    /**
     * Any exception thrown while removing is swallowed, and the listener set is left as it was.
     */
    public final void removeStatusListener(StatusListener l) {
        try {

            statusListeners.remove(l);

        } catch (Exception e) {
            return;
        }


    }

    /**
     * Adds the listener only when it is not already present.
     */
    public final void addCardListener(SessionListener l) {

        if (!cardListeners.contains(l)) {

            cardListeners.add(l);

        }

    }



    /**
     * A success calls onResponse with the result, message and status, and an error calls only
     * onError with the error type. Null entries are skipped. The set's iterator is fail-fast, so
     * adding or removing a listener from inside a callback throws ConcurrentModificationException.
     */
    public final void dispatchResult(PaymentResult pResult, String message, int status, boolean isError, int errorType) {


        if (resultListeners == null) {
        } else {
            Iterator iterator = resultListeners.iterator();

            while (true) {
                if (!(iterator.hasNext())) {
                    return;
                }

                PaymentListener l = (PaymentListener) iterator.next();


                if (!isError) {
                    if (l == null) {
                        continue;
                    }
                    l.onResponse(pResult, message, status);
                } else {
                    if (l != null) {
                        l.onError(errorType);
                    }
                }

            }
        }
    }

    /**
     * Same pattern as dispatchResult, but a success also hands over the items list and both flags
     * through onBalanceResult.
     */
    public final void dispatchStatus(PaymentResult pResult, String message, int status, boolean isError, int errorType, ArrayList<ResultItem> items) {


        if (statusListeners == null) return;

        Iterator iterator = statusListeners.iterator();
        while ((iterator.hasNext())) {

            StatusListener l = (StatusListener) iterator.next();

            if (!isError) {
                if (l != null)
                    l.onBalanceResult(pResult, message, status, items, isError, errorType);

            } else {
                if (l != null)
                    l.onBalanceError(errorType);
            }

        }

    }


    /**
     * A success passes the card token, last card number and card count to onSessionResponse, and
     * an error passes only the error type to onSessionError.
     */
    public final void dispatchCardListeners(String cardToken, String lastCardNumber, int totalCardsCount, boolean isError, int errorType) {

        if (cardListeners == null) return;
        Iterator iterator = cardListeners.iterator();

        while (iterator.hasNext()) {

            SessionListener l = (SessionListener) iterator.next();

            if (!isError) {


                if (l != null)
                    l.onSessionResponse(cardToken, lastCardNumber, totalCardsCount);


            } else {

                if (l != null)
                    l.onSessionError(errorType);
            }

        }


    }


    public final void requestCards(TokenInfo pSession) {
        JSONObject data = new JSONObject();

        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put.
        try {
            data.put("Token", pSession.getToken());
            data.put("LibVersion", "2.3.2");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method code 1 is Volley's POST, and the JSON body is the token object built above.
        Request<JSONObject> postReq = new JsonObjectRequest(1, decryptString("", "", "").intern(), data, new Response.Listener() {
            @Override
            public  final void onResponse(Object response) {

                JSONObject result = (JSONObject) response;


                JSONArray cardList;
                PaymentResult paymentResult = new PaymentResult();
                PaymentDetails paymentDetails = new PaymentDetails();


                try {

                    // Message and Status are required. If either is missing, control jumps to the
                    // outer catch and listeners get error type 11001 instead of a result.
                    paymentResult.setMessage(result.getString("Message"));
                    paymentResult.setStatus((short) result.getInt("Status"));


                    // A missing or unreadable "Data" part still reports the result itself.
                    readData:
                    {
                        JSONObject data;
                        try {
                             data = result.getJSONObject("Data");


                        } catch (JSONException e) {
                            e.printStackTrace();
                            break readData;
                        }

                        try {
                            // When Nonce is missing, the static nonce keeps its earlier value, and
                            // that value is what getNonce later copies into the details.
                            setNonce(data.getString("Nonce"));
                        } catch (Exception e) {
                            paymentDetails.setNonce("");

                        }

                        try {

                            data.toString();

                            // Fields are read in order. The first missing field stops this block
                            // and skips the rest, including the card list, but the result is still
                            // dispatched with what was set.
                            paymentDetails.setMethodName(data.getString("MethodName"));
                            paymentDetails.setRsaPublicKey(data.getString("RsaPublicKey"));
                            paymentDetails.setUrl(data.getString("PaymentURL"));

                            paymentDetails.setNonce(getNonce());

                            // Amount and shop name are also written to the PaymentSettings
                            // singleton, so code outside this reply can read them.
                            PaymentSettings.getInstance().setAmount(data.getString("Amount"));
                            paymentDetails.setShopName(data.getString("EShopName"));
                            PaymentSettings.getInstance().setShopName(data.getString("EShopName"));

                            logoUrl=data.getString("LogoURL");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            break readData;
                        }


                        // Card list problems end the list; the cards read so far are kept.
                        try {

                            // CardList is read as a string and then parsed as an array. A parse
                            // failure is swallowed and no cards are added.
                            cardList = new JSONArray(data.getString("CardList"));


                            // An empty array "[]" gives a count of 0, so the loop does not run.
                            int cartdsCount = cardList.toString().equals("[]") ? 0 : cardList.length();

                            for (int listIndex = 0; listIndex < cartdsCount; listIndex++) {

                                JSONObject jObj = cardList.getJSONObject(listIndex);

                                String formattedCardNumber = jObj.getString("FormatedCardNo");

                                // An entry whose FormatedCardNo is the text "null", which is also
                                // how a JSON null reads through getString, is skipped without
                                // building a card.
                                if ("null".equals(formattedCardNumber))
                                        continue;

                                CardInfo2 cardInfo = new CardInfo2();
                                cardInfo.setCardNumber(jObj.getString("CardNumber"));
                                cardInfo.setFormattedCardNo(jObj.getString("FormatedCardNo"));
                                cardInfo.setCardToken(jObj.getString("CardToken"));
                                // ExpireDate is split by position: "0927" gives month "09" and
                                // year "27". A value shorter than four chars throws, which ends
                                // the loop, but the cards already added are kept.
                                if (!"null".equals(jObj.getString("ExpireDate"))) {
                                    cardInfo.setExpireMonth(jObj.getString("ExpireDate").substring(0, 2));
                                    cardInfo.setExpireYear(jObj.getString("ExpireDate").substring(2, 4));
                                }
                                // Each card goes both into the static PaymentClient3.cards list
                                // and into this reply's details.
                                PaymentClient3.cards.add(cardInfo);

                                paymentDetails.addCard(cardInfo);
                            }


                        } catch (Exception e) {
                        }
                    }


                } catch(Exception e){
                    e.printStackTrace();
                    dispatchResult(null, null, -1, true, 11001);
                    return;

                }

                try {
                    // The details are attached even when no Data part was read, so listeners
                    // always get a details object on success.
                    paymentResult.setDetails(paymentDetails);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    dispatchResult(null, null, -1, true, 11001);
                    return;
                }



                try {
                    // Exceptions thrown by listeners are swallowed here, so one failing listener
                    // stops the later ones without reaching Volley.
                    dispatchResult(paymentResult,paymentResult.getMessage(),paymentResult.getStatus(),false,-1);
                }
                catch (Exception e) {

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError paramAnonymousVolleyError) {
                // NoConnectionError is a Volley subclass of NetworkError, so it has to be tested
                // first to get 1000 rather than 1002. Timeout maps to 2, server error to 10101,
                // and any other error to 0.
                int errorType = 0;
                if (paramAnonymousVolleyError instanceof TimeoutError) errorType = 2;
                else if (paramAnonymousVolleyError instanceof NoConnectionError)
                    errorType = 1000;
                else if (paramAnonymousVolleyError instanceof ServerError) errorType = 10101;
                else if (paramAnonymousVolleyError instanceof NetworkError) errorType = 1002;

                dispatchResult(null, null, -1, true, errorType);
            }
        }) {
            @Override
            public final Map<String, String> getHeaders()
                    throws AuthFailureError {
                // Sent with every request of this kind, together with the JSON content type below.
                Map<String, String> headers = new ArrayMap<>();
                headers.put("appVersion", "1.7");
                return headers;
            }

            @Override
            public final String getBodyContentType() {
                return "application/json";
            }
        };
        // A 35 second timeout with zero retries means each request is tried only once.
        postReq.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(postReq);
    }

    public final void pay(PaymentInfo paramPaymentInfo, String paramString1, String endPoint, boolean split) {
        // Joins base and endpoint with a slash, so "base" and "pay" give "base/pay".
        String url = paramString1 + "/" + endPoint;
        JSONObject data = new JSONObject();

        try {
            data.put("Token", paramPaymentInfo.getAuthKey());
            // The saved card token is sent only when the dialog flagged that a saved card was
            // chosen.
            if (PaymentDialog.cardFromSaved == true) {
                data.put("CardToken", PaymentDialog.selectedToken);
            }
            if (split == true) {
                data.put("", split);
            }
            data.put("PayInfo", paramPaymentInfo.getEncryptedData());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request<JSONObject> postReq = new JsonObjectRequest(1, url, data, new Response.Listener() {
            @Override
            public  final void onResponse(Object response) {

                JSONObject result = (JSONObject) response;


                PaymentResult paymentResult = new PaymentResult();
                ResponseData paymentData = new ResponseData();
                String infoResult;

                try {
                    // A missing Message does not fail the reply and is replaced with a fixed
                    // placeholder text.
                    paymentResult.setMessage(result.getString("Message"));

                } catch (Exception e) {
                    try {
                        paymentResult.setMessage("Message Null");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dispatchStatus(null, null, -1, true, 1001, resultItems);
                        return;
                    }
                }

                try {

                    try {
                        // A missing or non-numeric Status becomes -1, which is handled as a
                        // non-zero, failed status below.
                        paymentResult.setStatus((short) result.getInt("Status"));
                    } catch (Exception e) {
                        paymentResult.setStatus((short) -1);
                    }

                    paymentResult.setDetails(paymentData);



                    // The message is the default text that will be reported. On success it may be
                    // replaced by a value taken from the result list.
                    infoResult = paymentResult.getMessage();

                } catch (Exception e) {
                    e.printStackTrace();
                    dispatchStatus(null, null, -1, true, 1001, resultItems);
                    return;
                }

                String fallbackResult = "تراکنش موفق";
                try {

                    // A non-zero status gives a single item with an empty key and the server
                    // message as its value.
                    if (paymentResult.getStatus() != 0) {
                        resultItems.clear();
                        ResultItem resultItem = new ResultItem();
                        resultItem.setKey("");
                        resultItem.setValue(paymentResult.getMessage());
                        resultItems.add(resultItem);
                    } else {
                        resultItems.clear();

                        try {

                            // With status 0, the message itself is parsed as a JSON array of
                            // key/value objects.
                            JSONArray resultsJSON = new JSONArray(infoResult);


                            for (int i = 0; i < resultsJSON.length(); i++) {
                                JSONObject obj;
                                obj = resultsJSON.getJSONObject(i);

                                ResultItem item = new ResultItem();

                                item.setKey(obj.getString("key"));
                                item.setValue(obj.getString("value"));

                                try {
                                    // The value of an item whose key is empty becomes the reported
                                    // text. For example,
                                    // [{"key":"","value":"X"},{"key":"Ref","value":"7"}] reports
                                    // "X" and produces two items.
                                    if (obj.getString("key").equals("")) {
                                        infoResult = obj.getString("value");
                                    }
                                    // A null text is replaced by one of two fixed texts, chosen by
                                    // whether the status is non-zero.
                                    if (infoResult == null)
                                        if (paymentResult.getStatus() != 0) {
                                            infoResult = " خطایی رخ داده";
                                        } else infoResult = "تراکنش موفق";
                                } catch (Exception e) {

                                    if (infoResult == null)
                                        if (paymentResult.getStatus() != 0) {
                                            infoResult = " خطایی رخ داده";
                                        } else infoResult = "تراکنش موفق";
                                }

                                // Items are added in array order. If reading a key or value
                                // throws, the catch below appends a fixed item after the items
                                // already added.
                                resultItems.add(item);
                            }

                        } catch (Exception e) {
                            // Data that is not a result list is reported with a fixed text.
                            if (paymentResult.getStatus() != 0) {
                                fallbackResult = "خطایی رخ داده";
                                try {
                                    ResultItem item = new ResultItem();
                                    item.setKey("");
                                    item.setValue("خطایی رخ داده");
                                    resultItems.add(item);
                                } catch (Exception ex) {
                                }
                            } else {
                                try {
                                    ResultItem item = new ResultItem();
                                    item.setKey("");
                                    item.setValue("تراکنش موفق");
                                    resultItems.add(item);
                                } catch (Exception ex) {
                                }
                            }
                            // Replaces the message as the reported text, so listeners receive the
                            // fixed text rather than the raw data.
                            infoResult = fallbackResult;
                        }
                    }



                } catch (Exception e) {
                    // the message read so far is reported
                }

                try {
                    // Reports the chosen text and the current item list. Listener exceptions are
                    // swallowed.
                    dispatchStatus(paymentResult, infoResult, paymentResult.getStatus(), false, -1, resultItems);
                }
                catch (Exception e) {

                }


            }

        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError paramAnonymousVolleyError) {
                int errorType = 0;
                // Same mapping as in requestCards, except that a server error maps to 1001 here
                // rather than 10101.
                if (paramAnonymousVolleyError instanceof TimeoutError) errorType = 2;
                else if (paramAnonymousVolleyError instanceof NoConnectionError)
                    errorType = 1000;
                else if (paramAnonymousVolleyError instanceof ServerError) errorType = 1001;
                else if (paramAnonymousVolleyError instanceof NetworkError) errorType = 1002;

                // The items passed on an error are whatever the previous reply left in the list.
                dispatchStatus(null, null, -1, true, errorType, resultItems);
            }
        }) {
            @Override
            public final Map<String, String> getHeaders()
                    throws AuthFailureError {
                Map<String, String> headers = new ArrayMap<>();
                headers.put("appVersion", "1.7");
                return headers;

            }

            @Override
            public final String getBodyContentType() {
                return "application/json";
            }
        };
        // As with requestCards, this is a single attempt with a 35 second timeout.
        postReq.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(postReq);
    }
}
