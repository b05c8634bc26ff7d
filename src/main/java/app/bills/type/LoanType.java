package app.bills.type;

/**
 * How a purchase is paid for on credit: the Parsian MPL loan, the Parsian loan or the wallet credit.
 */
public enum LoanType {
    PARSIAN_MPL,
    PARSIAN,
    CREDIT
}
