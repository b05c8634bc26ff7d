/*
 * Builds the only navigation request shown leaving the identity info screen, which goes to the
 * verification status screen. The static factory wraps a response in
 * ActionToVerificationStatusFragment, whose constructor rejects null and stores it under
 * "identityVerificationResponse". getArguments writes that entry into a Bundle as Parcelable or
 * Serializable, depending on the declared response type, and getActionId gives the action's
 * resource id. equals and hashCode cover both.
 */
package app.ui.identity.verifyinfo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public class VerifyIdentityInfoFragmentDirections {
  public static ActionToVerificationStatusFragment actionToVerificationStatusFragment(
      IdentityVerificationResponse identityVerificationResponse) {
    return new ActionToVerificationStatusFragment(identityVerificationResponse);
  }

  public static class ActionToVerificationStatusFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionToVerificationStatusFragment(
        IdentityVerificationResponse identityVerificationResponse) {
      // Refusing null here means getArguments never has a null response to put into the bundle.
      if (identityVerificationResponse == null) {
        throw new IllegalArgumentException("Argument \"identityVerificationResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("identityVerificationResponse", identityVerificationResponse);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If the entry has been removed from the public map since construction, the returned bundle
      // is empty.
      if (arguments.containsKey("identityVerificationResponse")) {
        IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) arguments.get("identityVerificationResponse");
        // The choice depends on the declared class, so every call takes the same branch for a
        // non-null value. Class.cast lets a null value through to putParcelable.
        if (Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) || identityVerificationResponse == null) {
          __result.putParcelable("identityVerificationResponse", (Parcelable) Parcelable.class.cast(identityVerificationResponse));
        } else if (Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
          __result.putSerializable("identityVerificationResponse", (Serializable) Serializable.class.cast(identityVerificationResponse));
        } else {
          // Thrown only when the response type is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Generated resource id of this action, the same for every instance of the class.
      return R.id.action_verifyIdentityInfoFragment_to_verificationStatusFragment;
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
      if (object == null || ActionToVerificationStatusFragment.class != object.getClass()) {
          return false;
      }
      ActionToVerificationStatusFragment that = (ActionToVerificationStatusFragment) object;
      if (arguments.containsKey("identityVerificationResponse") != that.arguments.containsKey("identityVerificationResponse")) {
        return false;
      }
      if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
        return false;
      }
      // Always true once the class check has passed, since getActionId returns a constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
      // Combines the response first, then the action id: a response hash of 4 gives (31 + 4) * 31
      // + actionId = 1085 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVerifyIdentityInfoFragmentToVerificationStatusFragment(actionId=" + getActionId() + "){"
          + "identityVerificationResponse=" + getIdentityVerificationResponse()
          + "}";
    }
  }
}
