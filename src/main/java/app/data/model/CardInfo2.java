/*
 * A mutable card record, filled through setters and read through getters that are named
 * differently from its fields.
 */
package app.data.model;

/** A saved card of the payment gateway's config (CardList entry). */
public class CardInfo2 {
    private String cardNumber;
    private String formattedCardNo;
    private String cardToken;
    private String expireMonth;
    private String expireYear;

    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public void setFormattedCardNo(String formattedCardNo) { this.formattedCardNo = formattedCardNo; }
    public void setCardToken(String cardToken) { this.cardToken = cardToken; }
    public void setExpireMonth(String expireMonth) { this.expireMonth = expireMonth; }
    public void setExpireYear(String expireYear) { this.expireYear = expireYear; }

    /**
     * Getter names differ from the setters: getPan reads cardNumber, getDisplayNumber reads
     * formattedCardNo, getToken reads cardToken, and the expiry getters read expireMonth and
     * expireYear; each returns null until its setter runs.
     */
    public String getPan() { return cardNumber; }
    public String getDisplayNumber() { return formattedCardNo; }
    public String getToken() { return cardToken; }
    public String getExpMonth() { return expireMonth; }
    public String getExpYear() { return expireYear; }
}
