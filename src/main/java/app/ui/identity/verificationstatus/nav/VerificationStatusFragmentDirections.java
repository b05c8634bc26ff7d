/*
 * Builds the navigation requests that leave the verification status screen, with one nested class
 * per destination: the identity verification form and the identity verification screen. Each
 * static factory method wraps its response in the matching action object, whose constructor stores
 * it in a public map under "identityVerificationResponse". When navigating, getActionId supplies
 * the action's resource id and getArguments turns that map entry into a Bundle. getArguments
 * chooses putParcelable or putSerializable from the declared response type. The two nested classes
 * share the same logic and differ only in action id and toString text, and their equals and
 * hashCode cover both the response and the action id.
 */
package app.ui.identity.verificationstatus.nav;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.R;
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public class VerificationStatusFragmentDirections {
  /**
   * A null response fails here with IllegalArgumentException, thrown from the constructor.
   */
  public static ActionToIdentityVerificationFormFragment actionToIdentityVerificationFormFragment(
      IdentityVerificationResponse identityVerificationResponse) {
    return new ActionToIdentityVerificationFormFragment(identityVerificationResponse);
  }

  public static ActionToIdentityVerificationFragment actionToIdentityVerificationFragment(
      IdentityVerificationResponse identityVerificationResponse) {
    return new ActionToIdentityVerificationFragment(identityVerificationResponse);
  }

  /**
   * Action to the identity verification form. getActionId() gives its action id and getArguments() builds its argument
   * bundle.
   */
  public static class ActionToIdentityVerificationFormFragment implements NavDirections {
    /**
     * Holds one entry after construction. getArguments copies from this map, so if that entry is
     * removed later, the bundle it builds is empty.
     */
    public final HashMap arguments = new HashMap();

    public ActionToIdentityVerificationFormFragment(
        IdentityVerificationResponse identityVerificationResponse) {
      // Null is refused here, so getArguments() never writes a null response into the bundle.
      if (identityVerificationResponse == null) {
        throw new IllegalArgumentException("Argument \"identityVerificationResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("identityVerificationResponse", identityVerificationResponse);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("identityVerificationResponse")) {
        IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) arguments.get("identityVerificationResponse");
        // The Parcelable branch is taken whenever the declared type is Parcelable. A null value is
        // sent here too whatever the type, because Class.cast passes null through.
        if (Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) || identityVerificationResponse == null) {
          __result.putParcelable("identityVerificationResponse", (Parcelable) Parcelable.class.cast(identityVerificationResponse));
        } else if (Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
          __result.putSerializable("identityVerificationResponse", (Serializable) Serializable.class.cast(identityVerificationResponse));
        } else {
          throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Generated resource id that names this action. It is a constant, so every instance of this
      // class returns the same value.
      return R.id.action_verificationStatusFragment_to_identityVerificationFormFragment;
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
      if (object == null || ActionToIdentityVerificationFormFragment.class != object.getClass()) {
          return false;
      }
      ActionToIdentityVerificationFormFragment that = (ActionToIdentityVerificationFormFragment) object;
      // Both maps must agree on whether the key is present before their values are compared.
      if (arguments.containsKey("identityVerificationResponse") != that.arguments.containsKey("identityVerificationResponse")) {
        return false;
      }
      if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
        return false;
      }
      // The class check above already forces both objects to the same class, and each class
      // returns a constant id, so this holds whenever the earlier checks pass.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
      // Mixes in the action id after the response. For a response hash of 2 this gives (31 * 1 +
      // 2) * 31 + actionId = 1023 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text names the source and target fragments and prints the action id before the
      // response.
      return "ActionVerificationStatusFragmentToIdentityVerificationFormFragment(actionId=" + getActionId() + "){"
          + "identityVerificationResponse=" + getIdentityVerificationResponse()
          + "}";
    }
  }

  /**
   * Same construction, bundling and comparison as the form action above, for the identity
   * verification destination; only getActionId and toString differ.
   */
  public static class ActionToIdentityVerificationFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionToIdentityVerificationFragment(
        IdentityVerificationResponse identityVerificationResponse) {
      // Null is refused here, so getArguments() never writes a null response into the bundle.
      if (identityVerificationResponse == null) {
        throw new IllegalArgumentException("Argument \"identityVerificationResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("identityVerificationResponse", identityVerificationResponse);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("identityVerificationResponse")) {
        IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) arguments.get("identityVerificationResponse");
        if (Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) || identityVerificationResponse == null) {
          __result.putParcelable("identityVerificationResponse", (Parcelable) Parcelable.class.cast(identityVerificationResponse));
        } else if (Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
          __result.putSerializable("identityVerificationResponse", (Serializable) Serializable.class.cast(identityVerificationResponse));
        } else {
          throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for this action. It is a different R.id entry from the form action's, so the
      // two action classes never report the same id.
      return R.id.action_verificationStatusFragment_to_identityVerificationFragment;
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
      if (object == null || ActionToIdentityVerificationFragment.class != object.getClass()) {
          return false;
      }
      ActionToIdentityVerificationFragment that = (ActionToIdentityVerificationFragment) object;
      if (arguments.containsKey("identityVerificationResponse") != that.arguments.containsKey("identityVerificationResponse")) {
        return false;
      }
      if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
      // Same mixing as the form action, so objects of the two classes with equal responses hash
      // apart only through their distinct action ids.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVerificationStatusFragmentToIdentityVerificationFragment(actionId=" + getActionId() + "){"
          + "identityVerificationResponse=" + getIdentityVerificationResponse()
          + "}";
    }
  }
}
