/*
 * Holds the card-to-card dialog's lookup data in mutable collections that the getters hand out
 * directly, so callers fill and edit them in place; only the public key string and the national
 * code have setters.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What the card-to-card dialog works from: supported banks, saved cards and contacts, limits and keys. */
public class BankDataSource {
    private final HashMap<String, Boolean> bankNames = new HashMap<>();
    private final List<CardInfo2> cards = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    /**
     * minAmounts and maxAmounts are keyed by String, and get returns null for a key that was never
     * put.
     */
    private final HashMap<String, Integer> minAmounts = new HashMap<>();
    private final HashMap<String, Integer> maxAmounts = new HashMap<>();
    private String publicKeys;
    private String nationalCode;

    public HashMap<String, Boolean> getBankNames() { return bankNames; }
    public List<CardInfo2> getCards() { return cards; }
    public List<Contact> getContacts() { return contacts; }
    public HashMap<String, Integer> getMinAmounts() { return minAmounts; }
    public HashMap<String, Integer> getMaxAmounts() { return maxAmounts; }
    /** The RSA public key as the gateway gives it (RSAKeyValue XML). */
    public String getPublicKeys() { return publicKeys; }
    public void setPublicKeys(String publicKeys) { this.publicKeys = publicKeys; }
    public String getNationalCode() { return nationalCode; }
    public void setNationalCode(String nationalCode) { this.nationalCode = nationalCode; }
    /**
     * Removes by list index with List.remove(int), so later cards shift down one place, and an
     * index outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public void removeCard(int position) { cards.remove(position); }
    public void removeContact(int position) { contacts.remove(position); }
}
