package transaction.api;

import java.io.Serializable;

/**
 * A request that a payment screen shows under its title.
 */
public abstract class BaseBillRequest implements Serializable {

    public abstract String getTitle();
}
