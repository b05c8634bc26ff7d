/*
 * Holds the five navigation arguments of the finalize screen in one map keyed by argument name, as
 * androidx Navigation NavArgs. fromBundle reads each key from a Bundle in a fixed order and throws
 * on the first one that is missing or null, so an instance it returns holds all five. The typed
 * getters read back by the same key strings, so a key renamed in one place must be renamed in
 * both, and equals, hashCode and toString are built from those getters.
 */
package app.moneytransfer.finalize.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import ir.mimelin.android.data.database.repository.debitcard.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class MoneyTransferFinalizeFragmentArgs implements NavArgs {
    /**
     * Public and mutable, so callers can add, replace or remove entries after construction and the
     * getters reflect those changes.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in the order debitCard, amount, destinationDebitCard, identifier, description, so
     * a bundle missing both amount and identifier fails with the message naming amount.
     */
    @SuppressWarnings("unchecked")
    public static MoneyTransferFinalizeFragmentArgs fromBundle(Bundle bundle) {
        MoneyTransferFinalizeFragmentArgs __result = new MoneyTransferFinalizeFragmentArgs();
        // Sets the class loader so a Parcelable DebitCard can be unmarshalled with the app's
        // classes; without it, reading a custom Parcelable from a bundle that came through a
        // Parcel can fail to find the class.
        bundle.setClassLoader(MoneyTransferFinalizeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("debitCard")) {
            // Depends only on the DebitCard class, not the bundle, so it gives the same answer on
            // every call.
            if (Parcelable.class.isAssignableFrom(DebitCard.class) || Serializable.class.isAssignableFrom(DebitCard.class)) {
                // Bundle.get is untyped, so a value of another type under this key makes the cast
                // throw ClassCastException instead of the argument exceptions.
                DebitCard debitCard = (DebitCard) bundle.get("debitCard");
                if (debitCard == null) {
                    throw new IllegalArgumentException("Argument \"debitCard\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("debitCard", debitCard);
            } else {
                throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"debitCard\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("amount")) {
            // Bundle.getString yields null when the stored value is not a String, so an Integer
            // under amount fails the null check below even though the key exists.
            String amount = bundle.getString("amount");
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("amount", amount);
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("destinationDebitCard")) {
            if (Parcelable.class.isAssignableFrom(DebitCard.class) || Serializable.class.isAssignableFrom(DebitCard.class)) {
                DebitCard destinationDebitCard = (DebitCard) bundle.get("destinationDebitCard");
                if (destinationDebitCard == null) {
                    throw new IllegalArgumentException("Argument \"destinationDebitCard\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("destinationDebitCard", destinationDebitCard);
            } else {
                throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"destinationDebitCard\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("identifier")) {
            String identifier = bundle.getString("identifier");
            if (identifier == null) {
                throw new IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("identifier", identifier);
        } else {
            throw new IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("description")) {
            String description = bundle.getString("description");
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("description", description);
        } else {
            throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * The getters return null when the key is absent, as on an instance from the default
     * constructor, and throw ClassCastException if a value of another type was put into the map.
     */
    @SuppressWarnings("unchecked")
    public String getAmount() {
        return (String) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    public DebitCard getDebitCard() {
        return (DebitCard) arguments.get("debitCard");
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
        return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public DebitCard getDestinationDebitCard() {
        return (DebitCard) arguments.get("destinationDebitCard");
    }

    @SuppressWarnings("unchecked")
    public String getIdentifier() {
        return (String) arguments.get("identifier");
    }

    /**
     * For each key both maps must agree on presence and the values must be equal or both null; an
     * instance with amount mapped to null and one lacking amount both return null from getAmount,
     * yet are unequal because of the presence check.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals an instance of this class.
        if (object == null || MoneyTransferFinalizeFragmentArgs.class != object.getClass()) {
            return false;
        }
        MoneyTransferFinalizeFragmentArgs that = (MoneyTransferFinalizeFragmentArgs) object;
        if (arguments.containsKey("debitCard") != that.arguments.containsKey("debitCard")) {
            return false;

        }
        if (getDebitCard() != null ? !getDebitCard().equals(that.getDebitCard()) : that.getDebitCard() != null) {
            return false;
        }
        if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
            return false;
        }
        if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
            return false;

        }
        if (arguments.containsKey("destinationDebitCard") != that.arguments.containsKey("destinationDebitCard")) {
            return false;
        }
        if (getDestinationDebitCard() != null ? !getDestinationDebitCard().equals(that.getDestinationDebitCard()) : that.getDestinationDebitCard() != null) {
            return false;
        }
        if (arguments.containsKey("identifier") != that.arguments.containsKey("identifier")) {
            return false;
        }
        if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null) {
            return false;
        }
        if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the five values in fixed order with multiplier 31, using 0 for null and ignoring key
     * presence; with all values null the result runs 1, 31, 961, 29791, 923521, 28629151.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDebitCard() != null ? getDebitCard().hashCode() : 0);
        result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
        result = 31 * result + (getDestinationDebitCard() != null ? getDestinationDebitCard().hashCode() : 0);
        result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        return result;
    }

    /**
     * Absent or null values print as null, since string concatenation renders a null reference
     * that way.
     */
    @Override
    public String toString() {
        return "MoneyTransferFinalizeFragmentArgs{"
                + "debitCard=" + getDebitCard()
                + ", amount=" + getAmount()
                + ", destinationDebitCard=" + getDestinationDebitCard()
                + ", identifier=" + getIdentifier()
                + ", description=" + getDescription()
                + "}";
    }
}
