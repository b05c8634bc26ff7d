/*
 * Carries a card-to-card transfer's answer as four final fields, all set once by the constructor.
 * There are no setters, so a result's fields cannot be reassigned after it is built.
 */
package app.data.model;

import java.util.List;

/** A card-to-card transfer's answer: code, message, receipt rows and receipt token. */
public class PaymentResult2 {
    private final int code;
    private final String message;
    private final List<ResultItem> items;
    private final String receiptToken;

    public PaymentResult2(int code, String message, List<ResultItem> items, String receiptToken) {
        this.code = code;
        this.message = message;
        // Keeps the caller's list reference as is, so later changes to that list show through
        // getItems.
        this.items = items;
        this.receiptToken = receiptToken;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultItem> getItems() { return items; }
    public String getReceiptToken() { return receiptToken; }
}
