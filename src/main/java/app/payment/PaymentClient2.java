/*
 * Talks to a payment backend through Volley: one shared client, created by init or getInstance,
 * posts a token to fetch payment details and later posts encrypted card data to pay. Both requests
 * are JSON POSTs with a single 35-second attempt on the shared static queue. Each response or
 * Volley error becomes a PaymentResult or an error code and is pushed to its own listener set. The
 * payment info response also fills static state used later: the nonce, the logo address,
 * PaymentSettings and PaymentClient3.cards. init or getInstance must run before either request
 * method, because both add to requestQueue.
 */
package app.payment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.bankcard.ui.PaymentDialog;
import app.payment.listener.PaymentListener;
import app.payment.listener.SessionListener;
import app.payment.callback.TokenListener;
import app.data.model.CardInfo2;
import app.data.model.PaymentInfo;
import app.data.model.PaymentDetails;
import app.data.model.PaymentResult;
import app.data.model.PaymentSettings;
import app.data.model.ResponseData;
import app.data.model.ResultItem;
import app.data.model.TokenInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.collection.ArrayMap;

/**
 * Main class for connecting to payment backend
 * provides all methods for doing a transaction,
 * as well as storing transaction details
 *
 */
public final class PaymentClient2 {
	/**
	 * Shared client; init replaces it every time, while getInstance creates it only when it is
	 * still null.
	 */
	public static PaymentClient2 instance;
	/**
	 * Nonce from the latest payment info response, written only through setNonce.
	 */
	public static String nonce;
	/**
	 * Volley queue that both request methods add to; it stays null until init or getInstance runs.
	 */
	public static RequestQueue requestQueue;
	/**
	 * Filled from the LogoURL field of the payment info response and read through getLogoUrl.
	 */
	public static String logoUrl;
	/**
	 * Source characters for decodeString, which copies a slice of them by offset and length.
	 */
	public static char[] table = {};
	/**
	 * Shared list that pay clears and refills on each response and passes as the same instance to
	 * token listeners, so its contents change when the next response arrives.
	 */
	public ArrayList<ResultItem> resultItems;
	/**
	 * Hash sets, so adding the same listener twice keeps a single entry and each listener is
	 * called once per notification.
	 */
	public HashSet<PaymentListener> paymentListeners;
	public HashSet<TokenListener> tokenListeners;
	public HashSet<SessionListener> sessionListeners;

	/**
	 * Decodes a string from a slice of {@link #table}.
	 * params holds the start offset, the length, a value subtracted from every char
	 * and the rotation count; the bits of data decide the differential step.
	 */
	public static String decodeString(int[] params, String data) throws UnsupportedEncodingException {
		// Each char of data becomes one byte here; only bytes equal to 1 count as set bits, and
		// data must have at least length chars or the loop below throws.
		byte[] inputBytes = data.getBytes("ISO-8859-1");
		int startAt = params[0];
		int length = params[1];

		// The value at params[2] is subtracted from every output char when it is positive.
		final int WITH_DIFFERENTIAL = params[2];
		// Left-rotation count; it must be between 0 and length or the array copies throw.
		final int REVERSED_REPEAT = params[3];

		char[] map = new char[length];
		// Copies table[startAt .. startAt+length), so the range must lie inside table.
		System.arraycopy(table, startAt, map, 0, length);
		if (inputBytes != null) {
			char[] decoded = new char[length];
			// Running value: each output char depends on the one decoded before it.
			char differentialText = 0;
			for (int i = 0; i < length; i++) {
				// Each char is doubled, plus one when its bit is set, minus the previous result;
				// with map {10,20,30} and bits 1,0,0 this gives 21, 40-21=19, 60-19=41.
				if (inputBytes[i] == 1) {
					decoded[i] = (char) (((map[i] << 1) + 1 - differentialText));
				} else {
					decoded[i] = (char) (((map[i]) << 1) - differentialText);
				}
				differentialText = decoded[i];
			}
			map = decoded;
		}
		// Rotates left by the count: {21,19,41} rotated by 1 becomes {19,41,21}, the leading
		// entries moving to the tail.
		if (REVERSED_REPEAT > 0) {
			char[] rotated = new char[length];
			System.arraycopy(map, 0, rotated, 0, length);
			System.arraycopy(rotated, 0, map, length - REVERSED_REPEAT, REVERSED_REPEAT);
			System.arraycopy(rotated, REVERSED_REPEAT, map, 0, length - REVERSED_REPEAT);
		}
		// Reverses the order, turning {19,41,21} into {21,41,19}.
		char[] ans = new char[length];
		for (int i = 0; i < length; i++) {
			ans[i] = map[length - i - 1];
		}

		if (WITH_DIFFERENTIAL > 0) {
			for (int i = 0; i < length; i++) {
				ans[i] -= params[2];
			}
		}
		return new String(ans);

	}

	/**
	 * The context argument is not used; only empty result and listener collections are created.
	 */
	public PaymentClient2(Context ctx) {
		resultItems = new ArrayList<>();
		paymentListeners = new HashSet<>();
		tokenListeners = new HashSet<>();
		sessionListeners = new HashSet<>();
	}

	/**
	 * Creates a new queue and client each time it is called, dropping any earlier listeners held
	 * by the old instance.
	 */
	public static void init(Context ctx) {
		requestQueue = Volley.newRequestQueue(ctx);
		new StringPool();
		instance = new PaymentClient2(ctx);
	}

	/**
	 * Lazy variant of init: the queue and client are created only when missing, so repeated calls
	 * return the same instance.
	 */
	public static PaymentClient2 getInstance(Context ctx) {
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
		new StringPool();
		if (instance == null) {
			instance = new PaymentClient2(ctx);
		}

		return instance;
	}

	public static String getNonce() {
		return nonce;
	}

	/**
	 * Gets the current transaction's nonce
	 */
	@SuppressWarnings("unused")
	public static String getCurrentNonce() {
		return nonce;
	}

	/**
	 * Lets sdk know where to look for payment logo
	 */
	public static String getLogoUrl() {
		return logoUrl;
	}

	/**
	 * Notifies the payment listeners about the result
	 * of sending a request for payment info
	 * calls can be sent to {@link #requestPaymentInfo(TokenInfo)}
	 */
	public final void notifyPaymentListeners(PaymentResult result, String message, int state, boolean isError, int errorCode) {
		// A null listener is skipped; isError chooses between onResponse with the result and
		// onError with only the code.
		if (paymentListeners != null) {
			for (PaymentListener paymentListener : paymentListeners) {
				if (!isError && paymentListener != null) {
					paymentListener.onResponse(result, message, state);
				} else if (isError && paymentListener != null) {
					paymentListener.onError(errorCode);
				}
			}
		}
	}

	/**
	 * Notifies the token listeners about the result
	 * of sending a request for payment
	 * calls can be sent to {@link #sendPaymentRequest(PaymentInfo, String, String, boolean)}
	 */
	public final void notifyTokenListeners(PaymentResult result, String message, int state, boolean isError, int errorCode, ArrayList<ResultItem> resultItems) {

		// Same dispatch as for payment listeners; on success the shared result list and error
		// fields are also passed to onTopUpResult.
		if (tokenListeners != null) {
			for (TokenListener tokenListener : tokenListeners) {
				if (!isError && tokenListener != null) {
					tokenListener.onTopUpResult(result, message, state, resultItems, isError, errorCode);
				} else if (isError && tokenListener != null) {
					tokenListener.onTopUpError(errorCode);
				}
			}
		}
	}

	/**
	 * Sends a request for payment info to the backend
	 * and then notifies {@link PaymentListener paymentListener} added to sdk
	 * notify is done via {@link #notifyPaymentListeners(PaymentResult, String, int, boolean, int)}
	 *
	 * @param token request holding the payment token
	 */
	public final void requestPaymentInfo(final TokenInfo token) throws UnsupportedEncodingException {
		JSONObject jsonObject = new JSONObject();
		try {
			// A null token makes this line throw a NullPointerException, which the JSONException
			// catch does not handle.
			jsonObject.put("Token", token.getToken());
			jsonObject.put("LibVersion", "2.3.2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Method 1 is a Volley POST; the address comes from decodeString and the body holds the
		// token fields.
		JsonObjectRequest request = new JsonObjectRequest(1, decodeString(new int[]{}, "").intern(), jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						PaymentResult paymentResult = new PaymentResult();
						PaymentDetails info = new PaymentDetails();
						try {

							// Message and Status are required: if either is missing, the outer
							// catch reports error 11001 and no result is sent.
							paymentResult.setMessage(response.getString("Message"));
							paymentResult.setStatus((short) response.getInt("Status"));
							try {
								// Failures inside Data are only printed, so listeners still get
								// the message and status with the details filled up to the field
								// that failed.
								JSONObject jsonObject = response.getJSONObject("Data");
								try {
									// A missing Nonce leaves the stored nonce unchanged instead of
									// failing the request.
									setNonce(jsonObject.getString("Nonce"));
								} catch (Exception e) {
									info.setNonce("");
								}
								info.setMethodName(jsonObject.getString("MethodName"));
								info.setRsaPublicKey(jsonObject.getString("RsaPublicKey"));
								info.setUrl(jsonObject.getString("PaymentURL"));
								info.setAmount(jsonObject.getString("Amount"));
								// Reads the static nonce, so it replaces the empty string set
								// above; if Nonce was missing, the nonce stored by an earlier
								// response is used.
								info.setNonce(getCurrentNonce());
								// Amount and shop name are also stored in the PaymentSettings
								// singleton for use outside this result.
								PaymentSettings.getInstance().setAmount(jsonObject.getString("Amount"));
								info.setShopName(jsonObject.getString("EShopName"));
								PaymentSettings.getInstance().setShopName(jsonObject.getString("EShopName"));
								info.setOperatorTypeId(jsonObject.getInt("OperatorTypeId"));
								info.setForce4Factor(jsonObject.getBoolean("Force4Factor"));
								try {
									List<String> strings = new ArrayList<>();
									// FourFactorBins is read as a string and parsed as a JSON
									// array; any failure leaves the bin list unset.
									JSONArray fourFactorBins = new JSONArray(jsonObject.getString("FourFactorBins"));
									int len = 0;
									if (!fourFactorBins.toString().equals("[]"))
										len = fourFactorBins.length();
									for (int i = 0; i < len; i++) {
										strings.add(fourFactorBins.getString(i));
									}
									info.setFourFactorBins(strings);
								} catch (Exception ignored) {
								}
								logoUrl = jsonObject.getString("LogoURL");
								// a broken card list stops reading cards without failing the request
								try {
									JSONArray array = new JSONArray(jsonObject.getString("CardList"));
									int len = 0;
									if (!array.toString().equals("[]"))
										len = array.length();
									for (int i = 0; i < len; i++) {
										final JSONObject json = array.getJSONObject(i);
										// Entries whose formatted number reads as the text null
										// are skipped before any card is built.
										String s = json.getString("FormatedCardNo");
										if (s == "null") continue;
										CardInfo2 cardInfo = new CardInfo2();
										cardInfo.setCardNumber(json.getString("CardNumber"));
										cardInfo.setFormattedCardNo(json.getString("FormatedCardNo"));
										cardInfo.setCardToken(json.getString("CardToken"));
										if (json.getString("ExpireDate") != "null") {
											// The first two chars go to the month and the next two
											// to the year, so "0527" gives "05" and "27"; a
											// shorter value throws and stops the card loop.
											cardInfo.setExpireMonth(json.getString("ExpireDate").substring(0, 2));
											cardInfo.setExpireYear(json.getString("ExpireDate").substring(2, 4));
										}
										// Cards are appended to the static PaymentClient3.cards as
										// well as to this result, and nothing here clears that
										// list first.
										PaymentClient3.cards.add(cardInfo);
										info.addCard(cardInfo);
									}
								} catch (Exception ignored) {
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							paymentResult.setDetails(info);

						} catch (Exception e) {
							e.printStackTrace();
							notifyPaymentListeners(null, null, -1, true, 11001);
							return;
						}
						try {
							// Success path: the status from the response goes out as the state,
							// with error code -1.
							notifyPaymentListeners(paymentResult, paymentResult.getMessage(), paymentResult.getStatus(), false, -1);
						} catch (Exception ignored) {
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Code 0 is kept for Volley errors of any other type; NoConnectionError is tested
				// before NetworkError because in Volley it is a subclass of it.
				int code = 0;
				if (volleyError instanceof TimeoutError) {
					code = 2;
				} else if (volleyError instanceof NoConnectionError) {
					code = 1000;
				} else if (volleyError instanceof ServerError) {
					code = 10101;
				} else if (volleyError instanceof NetworkError) {
					code = 1002;
				}
				notifyPaymentListeners(null, null, -1, true, code);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// The same header is sent with both requests.
				Map<String, String> data = new ArrayMap<>();
				data.put("appVersion", "1.7");
				return data;
			}

			@Override
			public String getBodyContentType() {
				return "application/json";
			}
		};
		// 35-second timeout, zero retries and a backoff multiplier of 1, so each request is
		// attempted only once.
		request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
		requestQueue.add(request);
	}

	/**
	 * Adds a listener to receive the results of a payment info request
	 *
	 * @param listener listener to add
	 */
	public final void addPaymentListener(PaymentListener listener) {
		paymentListeners.add(listener);
	}

	/**
	 * Removes a listener from receiving the results of a payment info request
	 *
	 * @param listener listener to remove
	 */
	public final void removePaymentListener(PaymentListener listener) {
		paymentListeners.remove(listener);
	}

	/**
	 * Adds a session listener if it was not added before
	 *
	 * @param tokenListener listener to add
	 */
	public final void addSessionListener(SessionListener tokenListener) {
		// The contains check does not change the result, since the set already ignores duplicates.
		if (!sessionListeners.contains(tokenListener))
			sessionListeners.add(tokenListener);
	}

	/**
	 * Adds a listener to receive the results of a payment request
	 *
	 * @param tokenListener listener to add
	 */
	public final void addTokenListener(TokenListener tokenListener) {
		tokenListeners.add(tokenListener);
	}

	/**
	 * Similar to {@link #notifyPaymentListeners(PaymentResult, String, int, boolean, int)}
	 */
	public final void notifySessionListeners(String nonce, String message, int state, boolean isError, int errorCode) {
		// Works like the other notify methods but passes a nonce instead of a result; no request
		// in this class calls it.
		if (sessionListeners != null) {
			for (SessionListener sessionListener : sessionListeners) {
				if (!isError && sessionListener != null) {
					sessionListener.onSessionResponse(nonce, message, state);
				} else if (isError && sessionListener != null) {
					sessionListener.onSessionError(errorCode);
				}
			}
		}
	}

	/**
	 * Remove a token listener from the token listeners,
	 * can only remove token listener if it was added before,
	 * no error is convicted when trying to remove unlisted token listeners.
	 *
	 * @param tokenListener Handler object to remove from the listener collection
	 */
	@SuppressWarnings("unused")
	public final void removeTokenListener(TokenListener tokenListener) {
		// Removing a listener that was never added has no effect.
		try {
			tokenListeners.remove(tokenListener);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Sends payment request to the backend
	 * <p>
	 * To receive the result you can use <b>addTokenListener()</b>
	 * <p>
	 *
	 * @param info                        - Container for payment info
	 * @param isRuntimeGeneratedTokenCard - sent with the request only when true
	 */
	public final void pay(PaymentInfo info, String url, String paymentUrl, boolean isRuntimeGeneratedTokenCard) {
		// The two parts are joined with a slash, so "base" and "pay" give "base/pay".
		url = url + "/" + paymentUrl;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Token", info.getAuthKey());
			// A saved card adds its token from the static PaymentDialog.selectedToken set by the
			// card dialog.
			if (PaymentDialog.cardFromSaved)
				jsonObject.put("CardToken", PaymentDialog.selectedToken);
			if (isRuntimeGeneratedTokenCard) {
				jsonObject.put("", isRuntimeGeneratedTokenCard);
			}
			// Encrypted card data from PaymentInfo goes in the PayInfo field.
			jsonObject.put("PayInfo", info.getEncryptedData());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(1, url, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String finalMessage = null;
						PaymentResult result = new PaymentResult();
						ResponseData responseData = new ResponseData();
						String message = null;
						try {
							// A missing Message is replaced by the text "Message Null" instead of
							// failing the response.
							message = response.getString("Message");
							result.setMessage(message);
						} catch (Exception e) {
							try {
								result.setMessage("Message Null");
							} catch (Exception e1) {
								e1.printStackTrace();
								notifyTokenListeners(null, null, -1, true, 1001, resultItems);
								return;
							}
						}

						try {
							// A missing Status leaves -1, which the later checks treat as a
							// failure.
							short mStatus = -1;
							try {
								 mStatus = (short) response.getInt("Status");
								result.setStatus((short) mStatus);
							} catch (Exception ignored) {
								result.setStatus(mStatus);
							}
							try {
								// Data is optional; when present its string form is stored on the
								// result.
								String mData = response.getString("Data");
								result.setData(mData);
							} catch (Exception ignored) {
							}
							result.setDetails(responseData);
							finalMessage = result.getMessage();
						} catch (Exception e) {
							e.printStackTrace();
							notifyTokenListeners(null, null, -1, true, 1001, resultItems);
							return;
						}

						// failures while building the result items still report the response
						try {
							// A non-zero status yields one item with an empty key whose value is
							// the response message.
							if (result.getStatus() != 0) {
								resultItems.clear();
								final ResultItem item = new ResultItem();
								item.setKey("");
								item.setValue(result.getMessage());
								resultItems.add(item);
							} else {
								// Status 0 needs a Data object with AutoConfirm; if either is
								// missing the list is not cleared and items from the previous
								// response stay in it.
								JSONObject object = response.getJSONObject("Data");
								// The AutoConfirm flag is written to the static
								// PaymentDialog.instantGrading for the dialog to read.
								PaymentDialog.instantGrading = object.getBoolean("AutoConfirm");


								resultItems.clear();
								try {
									// The message itself is parsed as a JSON array of objects with
									// key and value fields, each becoming one item.
									JSONArray array = new JSONArray(finalMessage);
									int len = array.length();
									for (int i = 0; i < len; i++) {
										JSONObject object1 = array.getJSONObject(i);
										final ResultItem item = new ResultItem();
										item.setKey(object1.getString("key"));
										item.setValue(object1.getString("value"));
										try {
											// The value of an item with an empty key becomes the
											// message sent to listeners.
											if (object1.getString("key").equals("")) {
												finalMessage = object1.getString("value");
											}
											// A fixed success or error text, chosen by status, is
											// used when no message is set.
											if (finalMessage == null) {
												if (result.getStatus() != 0) finalMessage = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
												else finalMessage = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
											}
										} catch (Exception ignored) {
											if (finalMessage == null) {
												if (result.getStatus() != 0) finalMessage = " \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
												else finalMessage = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
											}
										}
										resultItems.add(item);
									}
								} catch (Exception ignored) {
									// If the message is not such an array, one item with an empty
									// key holds a fixed text chosen by status.
									if (result.getStatus() != 0) {
										finalMessage = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
										final ResultItem item = new ResultItem();
										item.setKey("");
										item.setValue("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647");
										resultItems.add(item);
									} else {
										finalMessage = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
										final ResultItem item = new ResultItem();
										item.setKey("");
										item.setValue("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642");
										resultItems.add(item);
									}
								}
							}
						} catch (Exception ignored) {
						}
						// Listeners get the result, the chosen message and the shared item list;
						// errors in the listeners are swallowed.
						try {
							notifyTokenListeners(result, finalMessage, result.getStatus(), false, -1, resultItems);
						} catch (Exception ignored) {
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Same mapping as in requestPaymentInfo, except a server error gives 1001 here
				// instead of 10101.
				int code = 0;
				if (volleyError instanceof TimeoutError) {
					code = 2;
				} else if (volleyError instanceof NoConnectionError) {
					code = 1000;
				} else if (volleyError instanceof ServerError) {
					code = 1001;
				} else if (volleyError instanceof NetworkError) {
					code = 1002;
				}
				notifyTokenListeners(null, null, -1, true, code, resultItems);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> data = new ArrayMap<>();
				data.put("appVersion", "1.7");
				return data;
			}

			@Override
			public String getBodyContentType() {
				return "application/json";
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
		requestQueue.add(request);
	}


	/**
	 * Stores the value in the static field and returns it unchanged.
	 */
	public static String setNonce(String nonce_) {
		nonce = nonce_;
		return nonce_;
	}
}
