package transaction.api;

/**
 * A request that can be paid from an invoice sheet. Kotlin callers read the title as {@code title}.
 */
public abstract class BaseBillRequest {

    public abstract String getTitle();
}
