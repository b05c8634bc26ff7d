package app.data.model;

/** A card-to-card transfer: token, encrypted card data, saved source card token and the save-card flag. */
public class CardPaymentRequest {
    private String pan;
    private String token;
    private boolean tsp;
    private String encryptedData;

    public void setPan(String pan) { this.pan = pan; }
    public void setToken(String token) { this.token = token; }
    public void setTsp(boolean tsp) { this.tsp = tsp; }
    public void setEncryptedData(String encryptedData) { this.encryptedData = encryptedData; }
    public String getPan() { return pan; }
    public String getToken() { return token; }
    public boolean isTsp() { return tsp; }
    public String getEncryptedData() { return encryptedData; }
}
