/*
 * A mutable payment configuration, filled field by field through setters. The cards list grows
 * through addCard, and the getters return the stored values and lists themselves.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.List;

/** The payment config a client loads: where and how to pay, the RSA key, amount, shop and saved cards. */
public class PaymentDetails {
    private String nonce;
    private String methodName;
    private String rsaPublicKey;
    private String url;
    private String amount;
    private String shopName;
    private String utilityTypeId;
    /**
     * operatorTypeId and force4Factor are primitives, so before their setters run they read 0 and
     * false rather than null.
     */
    private int operatorTypeId;
    private boolean force4Factor;
    /**
     * Starts as an empty list; setFourFactorBins replaces the reference with the caller's list, so
     * a null argument makes getFourFactorBins return null.
     */
    private List<String> fourFactorBins = new ArrayList<>();
    /**
     * Only addCard adds to this list inside the class, but getCards returns the same ArrayList, so
     * callers can also change it directly.
     */
    private ArrayList<CardInfo2> cards = new ArrayList<>();

    public void setNonce(String nonce) { this.nonce = nonce; }
    public void setMethodName(String methodName) { this.methodName = methodName; }
    public void setRsaPublicKey(String rsaPublicKey) { this.rsaPublicKey = rsaPublicKey; }
    public void setUrl(String url) { this.url = url; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public void setUtilityTypeId(String utilityTypeId) { this.utilityTypeId = utilityTypeId; }
    public void setOperatorTypeId(int operatorTypeId) { this.operatorTypeId = operatorTypeId; }
    public void setForce4Factor(boolean force4Factor) { this.force4Factor = force4Factor; }
    public void setFourFactorBins(List<String> fourFactorBins) { this.fourFactorBins = fourFactorBins; }
    public void addCard(CardInfo2 card) { cards.add(card); }

    public String getMethodName() { return methodName; }
    public String getRsaPublicKey() { return rsaPublicKey; }
    public String getUrl() { return url; }
    public String getAmount() { return amount; }
    public String getShopName() { return shopName; }
    public String getUtilityTypeId() { return utilityTypeId; }
    public int getOperatorTypeId() { return operatorTypeId; }
    public boolean isForce4Factor() { return force4Factor; }
    public List<String> getFourFactorBins() { return fourFactorBins; }
    public ArrayList<CardInfo2> getCards() { return cards; }
}
