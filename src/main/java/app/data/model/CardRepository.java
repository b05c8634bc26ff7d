package app.data.model;

/** The card number of the payment in progress. */
public class CardRepository {
    private static CardRepository instance;
    private String cardNumber;

    public static CardRepository getInstance() {
        if (instance == null) {
            instance = new CardRepository();
        }
        return instance;
    }

    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
}
