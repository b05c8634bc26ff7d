package app.data.model;

/** The current payment's amount, shop name and title, kept for the session. */
public class PaymentSettings {
    private static PaymentSettings instance;
    private String amount;
    private String shopName;
    private String title;

    public static PaymentSettings getInstance() {
        if (instance == null) {
            instance = new PaymentSettings();
        }
        return instance;
    }

    public void setAmount(String amount) { this.amount = amount; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public void setTitle(String title) { this.title = title; }
}
