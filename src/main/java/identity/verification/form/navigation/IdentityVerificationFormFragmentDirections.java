/*
 * Describes the navigation action from the identity verification form to the identity verification
 * screen, carrying one non-null IdentityVerificationResponse. actionToIdentityVerification wraps
 * the constructor, which stores the response in a map. The navigation library reads getActionId to
 * find the action and getArguments for the Bundle passed along. The Bundle key
 * "identityVerificationResponse" is the same key that IdentityVerificationFragmentArgs.fromBundle
 * reads.
 */
package identity.verification.form.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public class IdentityVerificationFormFragmentDirections {
    /**
     * Entry point for building the action; a null response fails in the constructor with
     * IllegalArgumentException.
     */
    public static ActionIdentityVerificationFormToIdentityVerification actionToIdentityVerification(IdentityVerificationResponse identityVerificationResponse) {
        return new ActionIdentityVerificationFormToIdentityVerification(identityVerificationResponse);
    }

    public static class ActionIdentityVerificationFormToIdentityVerification implements NavDirections {
        /**
         * Holds the argument by name; the constructor always puts the response here, so
         * getArguments writes one entry unless the public map is changed from outside.
         */
        public final HashMap arguments = new HashMap();

        public ActionIdentityVerificationFormToIdentityVerification(IdentityVerificationResponse identityVerificationResponse) {
            // Rejecting null here means every constructed action carries a response.
            if (identityVerificationResponse == null) {
                throw new IllegalArgumentException("Argument \"identityVerificationResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("identityVerificationResponse", identityVerificationResponse);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("identityVerificationResponse")) {
                IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) arguments.get("identityVerificationResponse");
                // Picks how the value is stored. Parcelable types go through putParcelable, and a
                // null value also takes this branch because casting null never fails. Otherwise a
                // Serializable type uses putSerializable.
                if (Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) || identityVerificationResponse == null) {
                    __result.putParcelable("identityVerificationResponse", Parcelable.class.cast(identityVerificationResponse));
                } else if (Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
                    __result.putSerializable("identityVerificationResponse", Serializable.class.cast(identityVerificationResponse));
                } else {
                    // Reached only when the response class is neither Parcelable nor Serializable,
                    // which a Bundle cannot hold.
                    throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public IdentityVerificationResponse getIdentityVerificationResponse() {
            return (IdentityVerificationResponse) arguments.get("identityVerificationResponse");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionIdentityVerificationFormToIdentityVerification that = (ActionIdentityVerificationFormToIdentityVerification) object;
            if (arguments.containsKey("identityVerificationResponse") != that.arguments.containsKey("identityVerificationResponse")) {
                return false;
            }
            if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
                return false;
            }
            // Equal responses are not enough; the action ids from getActionId() must match as well.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
            // The action id is mixed in after the response hash: a response hash h gives (31 + h)
            // * 31 + actionId, so actions that are equal also hash alike.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionIdentityVerificationFormFragmentToIdentityVerificationFragment(actionId=" + getActionId() + "){"
                + "identityVerificationResponse=" + getIdentityVerificationResponse()
                + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation graph action that the library follows when this object
            // is passed to navigate.
            return R.id.action_IdentityVerificationFormFragment_to_IdentityVerificationFragment;
        }
    }
}
