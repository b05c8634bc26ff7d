/*
 * Reads the pay-way screen's four required arguments from a navigation Bundle: three strings
 * (identifier, tripType, reason) and a PersonId. fromBundle fills a map and throws as soon as any
 * key is missing or null, so an instance it returns has all four set. The keys match those written
 * by ListOfPersonFragmentDirections, and equals, hashCode and toString all read through the
 * getters.
 */
package app.flight.refund.payway;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ir.mimelin.android.data.model.api.flight.PersonId;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavArgs;

public class PayWayFragmentArgs implements NavArgs {
    @SuppressWarnings("unused")
    public final HashMap arguments = new HashMap();

    /**
     * Keys are checked in the order identifier, tripType, reason, personId, so when several are
     * bad the exception names the first failing one.
     */
    @NonNull
    public static app.flight.refund.payway.PayWayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        app.flight.refund.payway.PayWayFragmentArgs __result = new app.flight.refund.payway.PayWayFragmentArgs();
        // The class loader is set on the caller's Bundle before any read, so a Parcelable PersonId
        // can be unmarshalled with this app's classes. The setting stays on that Bundle
        // afterwards.
        bundle.setClassLoader(app.flight.refund.payway.PayWayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("identifier")) {
            String identifier;
            identifier = bundle.getString("identifier");
            // getString returns null both for a stored null and for a non-String value under this
            // key, so both fail here with the non-null message.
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
        if (bundle.containsKey("personId")) {
            PersonId personId;
            // The test is on the PersonId class, not the stored value, so every call gives the
            // same answer. bundle.get is untyped, and the cast throws ClassCastException if the
            // key holds an object of another type.
            if (Parcelable.class.isAssignableFrom(PersonId.class) || Serializable.class.isAssignableFrom(PersonId.class)) {
                personId = (PersonId) bundle.get("personId");
            } else {
                throw new UnsupportedOperationException(PersonId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key present but mapped to null ends up here, not in the missing-key branch below.
            if (personId == null) {
                throw new IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("personId", personId);
        } else {
            throw new IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * The getters return exactly what fromBundle stored, with no copying or conversion.
     */
    @NonNull
    public String getIdentifier() {
        return (String) arguments.get("identifier");
    }

    @NonNull
    public PersonId getPersonId() {
        return (PersonId) arguments.get("personId");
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
     * Equality needs each of the four keys present in both or neither, with values matching;
     * PersonId is compared with its own equals.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || app.flight.refund.payway.PayWayFragmentArgs.class != object.getClass()) {
            return false;
        }
        app.flight.refund.payway.PayWayFragmentArgs that = (app.flight.refund.payway.PayWayFragmentArgs) object;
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
        if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
            return false;
        }
        if (getPersonId() != null ? !getPersonId().equals(that.getPersonId()) : that.getPersonId() != null) {
            return false;
        }
        return true;
    }

    /**
     * Same fold as equals' order: multiply by 31, then add each value's hash or 0 for null. With
     * all four null, 1 becomes 31, 961, 29791, then 923521.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
        result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
        result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
        result = 31 * result + (getPersonId() != null ? getPersonId().hashCode() : 0);
        return result;
    }

    /**
     * Values are printed through the getters, so a missing key shows as null.
     */
    @Override
    public String toString() {
        return "PayWayFragmentArgs{" +
                "identifier=" + getIdentifier() +
                ", tripType=" + getTripType() +
                ", reason=" + getReason() +
                ", personId=" + getPersonId() +
                "}";
    }
}
