package app.data.model;

/** What the payment dialog hands to a client's pay(): the auth token and the encrypted card data. */
public class PaymentInfo {
    private String authKey;
    private long time;
    private int index;
    private String code;
    private PaymentCallback callback;
    private String encryptedData;

    public void setAuthKey(String authKey) { this.authKey = authKey; }
    public void setTime(long time) { this.time = time; }
    public void setIndex(int index) { this.index = index; }
    public void setCode(String code) { this.code = code; }
    public void setCallback(PaymentCallback callback) { this.callback = callback; }
    public void setEncryptedData(String encryptedData) { this.encryptedData = encryptedData; }
    public String getAuthKey() { return authKey; }
    public String getEncryptedData() { return encryptedData; }
}
