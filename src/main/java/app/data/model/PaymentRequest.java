/*
 * Holds a card-to-card inquiry as four strings that callers fill through setters and read back
 * through getters. Nothing is checked or derived here, so any field left unset reads as null.
 */
package app.data.model;

/** A card-to-card inquiry: token, encrypted source/destination/amount and any saved-card tokens. */
public class PaymentRequest {
    private String token;
    private String encryptedData;
    /**
     * The source and destination PANs are set apart from encryptedData, and each can be set or
     * left null on its own.
     */
    private String sourcePan;
    private String destPan;

    public void setToken(String token) { this.token = token; }
    public void setEncryptedData(String encryptedData) { this.encryptedData = encryptedData; }
    public void setSourcePan(String sourcePan) { this.sourcePan = sourcePan; }
    public void setDestPan(String destPan) { this.destPan = destPan; }
    public String getToken() { return token; }
    public String getEncryptedData() { return encryptedData; }
    public String getSourcePan() { return sourcePan; }
    public String getDestPan() { return destPan; }
}
