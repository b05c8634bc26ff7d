/*
 * Builds the navigation action from the list-of-person screen to the pay-way screen. The static
 * factory makes an action object that keeps identifier, tripType, reason and a PersonId in a map
 * and rejects any null at construction. getArguments turns that map into a Bundle under the key
 * names PayWayFragmentArgs.fromBundle reads, and getActionId names the graph action.
 * PayWayFragmentDirections reuses this class to get the same Bundle under a different action id.
 */
package app.flight.refund.listofperson;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.flight.PersonId;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public class ListOfPersonFragmentDirections {

    /**
     * This only forwards to the constructor, which does all the null checking.
     */
    @NonNull
    public static ActionListOfPersonFragmentToPayWayFragment actionToPayWayFragment(@NonNull String identifier, @NonNull String tripType, @NonNull String reason, @NonNull PersonId personId) {
        return new ActionListOfPersonFragmentToPayWayFragment(identifier, tripType, reason, personId);
    }

    public static class ActionListOfPersonFragmentToPayWayFragment implements NavDirections {
        @SuppressWarnings("unused")
        public final HashMap arguments = new HashMap();

        /**
         * Each argument is checked before it is stored, in the order identifier, tripType, reason,
         * personId. A null throws at the first bad one, so the caller never receives a half-filled
         * object.
         */
        public ActionListOfPersonFragmentToPayWayFragment(@NonNull String identifier, @NonNull String tripType, @NonNull String reason, @NonNull PersonId personId) {
            if (identifier == null) {
                throw new IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.");
            }
            arguments.put("identifier", identifier);
            if (tripType == null) {
                throw new IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value.");
            }
            arguments.put("tripType", tripType);
            if (reason == null) {
                throw new IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.");
            }
            arguments.put("reason", reason);
            if (personId == null) {
                throw new IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("personId", personId);
        }

        // Navigation arguments bundle.
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Each key is copied only if present in the map. identifier, tripType and reason go in
            // as plain strings under the same names the pay-way args class reads.
            if (arguments.containsKey("identifier")) {
                String identifier = (String) arguments.get("identifier");
                __outBundle.putString("identifier", identifier);
            }
            if (arguments.containsKey("tripType")) {
                String tripType = (String) arguments.get("tripType");
                __outBundle.putString("tripType", tripType);
            }
            if (arguments.containsKey("reason")) {
                String reason = (String) arguments.get("reason");
                __outBundle.putString("reason", reason);
            }
            if (arguments.containsKey("personId")) {
                PersonId personId = (PersonId) arguments.get("personId");
                // The branch is chosen by the PersonId class, not by the value, so every call
                // takes the same one. A null value takes the Parcelable branch, and a class that
                // is neither Parcelable nor Serializable throws UnsupportedOperationException
                // here.
                if (Parcelable.class.isAssignableFrom(PersonId.class) || personId == null) {
                    __outBundle.putParcelable("personId", (Parcelable) Parcelable.class.cast(personId));
                } else if (Serializable.class.isAssignableFrom(PersonId.class)) {
                    __outBundle.putSerializable("personId", (Serializable) Serializable.class.cast(personId));
                } else {
                    throw new UnsupportedOperationException(PersonId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        // Navigation action id.
        @Override
        public int getActionId() {
            return R.id.action_list_of_person_fragment_to_payWayFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getIdentifier() {
            return (String) arguments.get("identifier");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getTripType() {
            return (String) arguments.get("tripType");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getReason() {
            return (String) arguments.get("reason");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public PersonId getPersonId() {
            return (PersonId) arguments.get("personId");
        }

        /**
         * Presence and value are compared key by key, in the same order hashCode folds them.
         * PersonId values are compared with PersonId's own equals.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || app.flight.refund.listofperson.ListOfPersonFragmentDirections.ActionListOfPersonFragmentToPayWayFragment.class != object.getClass()) {
                return false;
            }
            app.flight.refund.listofperson.ListOfPersonFragmentDirections.ActionListOfPersonFragmentToPayWayFragment that = (app.flight.refund.listofperson.ListOfPersonFragmentDirections.ActionListOfPersonFragmentToPayWayFragment) object;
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
            // Within this class getActionId() is a constant, so this check never fails once the class check
            // has passed.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * The four value hashes are folded with multiplier 31, and the action id is added last.
         * With all four null the fold reaches 923521, then 923521*31 = 28629151 plus the action
         * id, with int overflow wrapping silently.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
            result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
            result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
            result = 31 * result + (getPersonId() != null ? getPersonId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * The action id comes first, then the four values read through the getters, so an absent
         * key prints as null.
         */
        @Override
        public String toString() {
            return "ActionListOfPersonFragmentToPayWayFragment(actionId=" + getActionId() + "){"
                    + "identifier=" + getIdentifier()
                    + ", tripType=" + getTripType()
                    + ", reason=" + getReason()
                    + ", personId=" + getPersonId()
                    + "}";
        }
    }
}
