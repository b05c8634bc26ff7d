/*
 * Builds the navigation action from the reason screen to the person list screen, carrying
 * identifier, tripType and reason strings. The static factory wraps the three values in an action
 * object whose constructor rejects any null. The navigation component then reads getActionId to
 * pick the graph action and getArguments for the Bundle handed to the destination. equals and
 * hashCode cover all three arguments plus the action id, so two actions built from the same values
 * are interchangeable as map keys or in comparisons.
 */
package flight.refund.reason;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.mimelin.android.R;

import java.util.HashMap;

public class ReasonFragmentDirections {

    @NonNull
    public static ActionReasonFragmentToListOfPersonFragment ActionReasonToListOfPerson(@NonNull String identifier, @NonNull String tripType, @NonNull String reason) {
        // Passing null for any argument makes the constructor throw IllegalArgumentException, so
        // this returns only fully populated actions.
        return new ActionReasonFragmentToListOfPersonFragment(identifier, tripType, reason);
    }

    public static class ActionReasonFragmentToListOfPersonFragment implements NavDirections {
        /**
         * Maps each argument name to its value. It is filled only in the constructor and then read
         * by the getters and by getArguments.
         */
        public final HashMap arguments = new HashMap();

        /**
         * Checks and stores the arguments one at a time in the order identifier, tripType, reason.
         * A null later in that order throws after the earlier entries were stored, but the
         * half-built object never escapes the constructor.
         */
        private ActionReasonFragmentToListOfPersonFragment(@NonNull String identifier, @NonNull String tripType, @NonNull String reason) {
            if (identifier == null) {
                throw new IllegalArgumentException("Argument "
                        + "\"identifier\" is marked as non-null "
                        + "but was passed a null value.");
            }
            arguments.put("identifier", identifier);
            if (tripType == null) {
                throw new IllegalArgumentException("Argument "
                        + "\"tripType\" is marked as non-null "
                        + "but was passed a null value.");
            }
            arguments.put("tripType", tripType);
            if (reason == null) {
                throw new IllegalArgumentException("Argument "
                        + "\"reason\" is marked as non-null "
                        + "but was passed a null value.");
            }
            arguments.put("reason", reason);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Copies each present key into a fresh Bundle under the same name. The constructor
            // stores all three keys, so every one is written. A destination reading these names,
            // as ReasonFragmentArgs does for identifier and tripType, finds them there.
            if (arguments.containsKey("identifier")) {
                String identifier = (String) arguments.get("identifier");
                __result.putString("identifier", identifier);
            }
            if (arguments.containsKey("tripType")) {
                String tripType = (String) arguments.get("tripType");
                __result.putString("tripType", tripType);
            }
            if (arguments.containsKey("reason")) {
                String reason = (String) arguments.get("reason");
                __result.putString("reason", reason);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Ties this object to the action declared under this id in the navigation graph.
            // Navigating with it goes to whatever destination that action names.
            return R.id.action_reasonFragment_to_listOfPersonFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getIdentifier() {
            return (String) arguments.get("identifier");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getReason() {
            return (String) arguments.get("reason");
        }

        @SuppressWarnings("unchecked")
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
            if (object == null || ActionReasonFragmentToListOfPersonFragment.class != object.getClass()) {
                return false;
            }
            ActionReasonFragmentToListOfPersonFragment that = (ActionReasonFragmentToListOfPersonFragment) object;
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
            // The action id is compared as well, so equality also requires the same graph action
            // and not only equal strings.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
            result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
            result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
            // The result is 31*(31*(31*(31+h(identifier))+h(tripType))+h(reason))+actionId, where
            // h is the string hash or 0 for null. Changing any argument or the action id therefore
            // usually changes the hash.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action id before the braces, then each argument in the same order the
            // constructor stores them.
            return "ActionReasonFragmentToListOfPersonFragment(actionId=" + getActionId() + "){"
                    + "identifier=" + getIdentifier()
                    + ", tripType=" + getTripType()
                    + ", reason=" + getReason()
                    + "}";
        }
    }
}
