/*
 * An immutable answer object: the constructor fixes all four values, which are only read
 * afterwards.
 */
package app.data.model;

/** The destination card's owner and bank, as the card-to-card inquiry answers. */
public class CardInquiryResult {
    private final String pan;
    private final String bankName;
    private final String ownerName;
    private final String amount;

    /**
     * All four parameters are Strings, amount included, so arguments passed in the wrong order
     * still compile.
     */
    public CardInquiryResult(String pan, String bankName, String ownerName, String amount) {
        this.pan = pan;
        this.bankName = bankName;
        this.ownerName = ownerName;
        this.amount = amount;
    }

    public String getPan() { return pan; }
    public String getBankName() { return bankName; }
    public String getOwnerName() { return ownerName; }
    public String getAmount() { return amount; }
}
