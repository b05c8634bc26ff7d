/*
 * Reads the list-of-person screen's three required strings (identifier, tripType and reason) from
 * a navigation Bundle into a map and exposes them through typed getters. fromBundle throws
 * IllegalArgumentException as soon as a key is missing or holds null, so any instance it returns
 * has all three set.
 */
package app.flight.refund.listofperson;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import androidx.navigation.NavArgs;

public class ListOfPersonFragmentArgs implements NavArgs {
    @SuppressWarnings("unused")
    public final HashMap arguments = new HashMap();

    /**
     * Keys are checked in a fixed order (identifier, then tripType, then reason), so when several
     * are bad the exception names the first one in that order.
     */
    @NonNull
    public static app.flight.refund.listofperson.ListOfPersonFragmentArgs fromBundle(@NonNull Bundle bundle) {
        app.flight.refund.listofperson.ListOfPersonFragmentArgs __result = new app.flight.refund.listofperson.ListOfPersonFragmentArgs();
        // This sets the class loader on the caller's own Bundle before any read, and the change
        // stays on that Bundle afterwards.
        bundle.setClassLoader(app.flight.refund.listofperson.ListOfPersonFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("identifier")) {
            String identifier;
            identifier = bundle.getString("identifier");
            // getString also returns null when the key holds a non-String value, so such a value
            // fails here with the non-null message rather than the missing-key one.
            if (identifier == null) {
                throw new IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("identifier", identifier);
        } else {
            throw new IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("tripType")) {
            String tripType;
            tripType = bundle.getString("tripType");
            if (tripType == null) {
                throw new IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tripType", tripType);
        } else {
            throw new IllegalArgumentException("Required argument \"tripType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("reason")) {
            String reason;
            reason = bundle.getString("reason");
            if (reason == null) {
                throw new IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("reason", reason);
        } else {
            throw new IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * On an instance made with the default constructor the map is empty, and every getter returns
     * null.
     */
    @NonNull
    public String getIdentifier() {
        return (String) arguments.get("identifier");
    }

    @NonNull
    public String getReason() {
        return (String) arguments.get("reason");
    }

    @NonNull
    public String getTripType() {
        return (String) arguments.get("tripType");
    }

    /**
     * Two instances are equal only when each key is present in both or in neither and the values
     * match, with null matching null.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || app.flight.refund.listofperson.ListOfPersonFragmentArgs.class != object.getClass()) {
            return false;
        }
        app.flight.refund.listofperson.ListOfPersonFragmentArgs that = (app.flight.refund.listofperson.ListOfPersonFragmentArgs) object;
        if (arguments.containsKey("identifier") != that.arguments.containsKey("identifier")) {
            return false;
        }
        if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null) {
            return false;
        }
        if (arguments.containsKey("tripType") != that.arguments.containsKey("tripType")) {
            return false;
        }
        if (getTripType() != null ? !getTripType().equals(that.getTripType()) : that.getTripType() != null) {
            return false;
        }
        if (arguments.containsKey("reason") != that.arguments.containsKey("reason")) {
            return false;
        }
        if (getReason() != null ? !getReason().equals(that.getReason()) : that.getReason() != null) {
            return false;
        }
        return true;
    }

    /**
     * The values are folded in the same order equals uses: multiply by 31, then add the value's
     * hash or 0 for null. With all three null, ((1*31)*31)*31 gives 29791.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
        result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
        result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ListOfPersonFragmentArgs{" +
                "identifier=" + getIdentifier() +
                ", tripType=" + getTripType() +
                ", reason=" + getReason() +
                "}";
    }
}
