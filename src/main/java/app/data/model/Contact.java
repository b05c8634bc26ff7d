/*
 * An immutable saved destination whose four String values are set once in the constructor.
 */
package app.data.model;

/** A saved card-to-card destination. */
public class Contact {
    private final String token;
    private final String pan;
    private final String displayName;
    private final String ownerName;

    /**
     * Arguments go in the order token, pan, displayName, ownerName; because all are Strings, a
     * swap still compiles.
     */
    public Contact(String token, String pan, String displayName, String ownerName) {
        this.token = token;
        this.pan = pan;
        this.displayName = displayName;
        this.ownerName = ownerName;
    }

    public String getToken() { return token; }
    public String getPan() { return pan; }
    public String getDisplayName() { return displayName; }
    public String getOwnerName() { return ownerName; }
}
