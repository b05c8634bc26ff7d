/*
 * Describes the navigation action from the identity verification screen to the verify identity
 * info screen, carrying one non-null IdentityVerificationResponse. actionToVerifyIdentityInfo
 * builds the action. The navigation library takes the destination from getActionId and the
 * arguments from getArguments. Here the value is stored and written under the key
 * "IdentityVerificationResponse" with a capital I, and only a reader using that exact key will
 * find it.
 */
package identity.verification.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public class IdentityVerificationFragmentDirections {
    /**
     * Static shortcut to the constructor, so callers get the same null rejection.
     */
    public static ActionIdentityVerificationToVerifyIdentityInfo actionToVerifyIdentityInfo(IdentityVerificationResponse identityVerificationResponse) {
        return new ActionIdentityVerificationToVerifyIdentityInfo(identityVerificationResponse);
    }

    public static class ActionIdentityVerificationToVerifyIdentityInfo implements NavDirections {
        /**
         * Name-to-value map; the constructor fills the single "IdentityVerificationResponse" entry
         * that every other method reads.
         */
        public final HashMap arguments = new HashMap();

        public ActionIdentityVerificationToVerifyIdentityInfo(IdentityVerificationResponse identityVerificationResponse) {
            // Null fails fast with IllegalArgumentException, so every action built through this
            // constructor has a value to write.
            if (identityVerificationResponse == null) {
                throw new IllegalArgumentException("Argument \"IdentityVerificationResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("IdentityVerificationResponse", identityVerificationResponse);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("IdentityVerificationResponse")) {
                IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) arguments.get("IdentityVerificationResponse");
                // Parcelable types, and a null value, since Parcelable.class.cast(null) succeeds,
                // are stored with putParcelable; otherwise a Serializable type falls to
                // putSerializable.
                if (Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) || identityVerificationResponse == null) {
                    __result.putParcelable("IdentityVerificationResponse", Parcelable.class.cast(identityVerificationResponse));
                } else if (Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
                    __result.putSerializable("IdentityVerificationResponse", Serializable.class.cast(identityVerificationResponse));
                } else {
                    // Thrown only when the response class supports neither form a Bundle can
                    // store.
                    throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public IdentityVerificationResponse getIdentityVerificationResponse() {
            return (IdentityVerificationResponse) arguments.get("IdentityVerificationResponse");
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
            ActionIdentityVerificationToVerifyIdentityInfo that = (ActionIdentityVerificationToVerifyIdentityInfo) object;
            if (arguments.containsKey("IdentityVerificationResponse") != that.arguments.containsKey("IdentityVerificationResponse")) {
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
            // Adds the action id as a second term: for response hash h the result is (31 + h) * 31
            // + actionId, so it stays consistent with equals, which also compares action ids.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionIdentityVerificationFragmentToVerifyIdentityInfoFragment(actionId=" + getActionId() + "){"
                + "IdentityVerificationResponse=" + getIdentityVerificationResponse()
                + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation graph action leading to the verify identity info
            // screen.
            return R.id.action_IdentityVerificationFragment_to_VerifyIdentityInfoFragment;
        }
    }
}
