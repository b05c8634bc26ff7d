/*
 * Holds the two string navigation arguments a reason screen receives, "identifier" and "tripType",
 * kept in a map keyed by those names. fromBundle is the normal way to build one: it requires both
 * keys and rejects null values, so every getter on an instance it returns yields a non-null
 * string. equals, hashCode and toString all read through the getters, so two instances holding the
 * same pair of strings compare equal and hash alike.
 */
package flight.refund.reason;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ReasonFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value. The no-argument constructor leaves it empty, so both
     * getters return null until entries are put, as fromBundle does.
     */
    @SuppressWarnings("unused")
    public final HashMap arguments;

    public ReasonFragmentArgs() {

        this.arguments = new HashMap();
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ReasonFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ReasonFragmentArgs __result = new ReasonFragmentArgs();
        // Sets the class loader before any key is read so the bundle can unmarshal its contents
        // with this app's classes.
        bundle.setClassLoader(ReasonFragmentArgs.class.getClassLoader());

        // Arguments are checked in order, identifier then tripType. A missing key or a null value
        // throws IllegalArgumentException at the first failure, so no partly filled instance is
        // ever returned.
        if (bundle.containsKey("identifier")) {

            String identifier;
            identifier = bundle.getString("identifier");
            if (identifier == null) {
                throw new IllegalArgumentException("Argument "
                        + "\"identifier\" is marked as non-null "
                        + "but was passed a null value.");
            }
            __result.arguments.put("identifier", identifier);
        } else {
            throw new IllegalArgumentException("Required argument "
                    + "\"identifier\" is missing and "
                    + "does not have an android:defaultValue");
        }
        if (bundle.containsKey("tripType")) {

            String tripType;
            tripType = bundle.getString("tripType");
            if (tripType == null) {
                throw new IllegalArgumentException("Argument "
                        + "\"tripType\" is marked as non-null "
                        + "but was passed a null value.");
            }
            __result.arguments.put("tripType", tripType);
        } else {
            throw new IllegalArgumentException("Required argument \"tripType\""
                    + " is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getIdentifier() {
        return (String) arguments.get("identifier");
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getTripType() {
        return (String) arguments.get("tripType");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ReasonFragmentArgs.class != object.getClass()) {
            return false;
        }
        ReasonFragmentArgs that = (ReasonFragmentArgs) object;
        if (arguments.containsKey("identifier") != that.arguments.containsKey("identifier")) {
            return false;
        }
        // Null-safe comparison: two null identifiers count as equal, and a null against a non-null
        // value counts as different.
        if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null) {
            return false;
        }
        if (arguments.containsKey("tripType") != that.arguments.containsKey("tripType")) {
            return false;
        }
        if (getTripType() != null ? !getTripType().equals(that.getTripType()) : that.getTripType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the two string hashes with multiplier 31, using 0 for a null. With both values
        // null: 1 becomes 31*1+0 = 31, then 31*31+0 = 961.
        int result = 1;
        result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
        result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReasonFragmentArgs{"
                + "identifier=" + getIdentifier()
                + ", tripType=" + getTripType()
                + "}";
    }
}
