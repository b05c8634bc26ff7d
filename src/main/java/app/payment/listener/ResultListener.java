package app.payment.listener;

import app.data.model.CardInquiryResult;

/** Told the outcome of the card-to-card inquiry. */
public interface ResultListener {
    void onInquiryResult(CardInquiryResult inquiry, int res, String msg);
}
