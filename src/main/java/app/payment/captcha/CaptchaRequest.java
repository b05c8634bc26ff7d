package app.payment.captcha;

/** A dynamic-password request: a saved card's token or a typed PAN, the payment token and the amount. */
public class CaptchaRequest {
    private final boolean fromSavedCard;
    private final String card;
    private final String token;
    private final String amount;

    public CaptchaRequest(boolean fromSavedCard, String card, String token, String amount) {
        this.fromSavedCard = fromSavedCard;
        this.card = card;
        this.token = token;
        this.amount = amount;
    }

    public boolean isFromSavedCard() { return fromSavedCard; }
    public String getCard() { return card; }
    public String getToken() { return token; }
    public String getAmount() { return amount; }
}
