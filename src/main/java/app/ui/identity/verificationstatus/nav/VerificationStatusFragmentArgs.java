/*
 * Reads the arguments for the verification status screen out of a navigation Bundle and keeps them
 * for typed access. fromBundle is the only code shown that fills the arguments map. It requires
 * the "identityVerificationResponse" key, throws IllegalArgumentException when the key is missing
 * or its value is null, and stores the value under the same key. The getter, equals, hashCode and
 * toString all read that one map entry, so two instances are equal exactly when their responses
 * are equal or both absent.
 */
package app.ui.identity.verificationstatus.nav;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavArgs;

public class VerificationStatusFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; a successful fromBundle leaves exactly one entry, under
   * "identityVerificationResponse". The map is public and mutable, so any later change is seen by
   * the getter and by equals.
   */
  public final HashMap arguments = new HashMap();

  public static VerificationStatusFragmentArgs fromBundle(Bundle bundle) {
    VerificationStatusFragmentArgs __result = new VerificationStatusFragmentArgs();
    // Set before any value is read so the Bundle can rebuild the stored response object with this
    // app's classes rather than a default loader.
    bundle.setClassLoader(VerificationStatusFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("identityVerificationResponse")) {
      // This checks the declared class, not the value, so it gives the same answer on every call.
      // It throws only when the response type is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) && !Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
        throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns whatever was stored, so a value of some other type fails on this cast
      // with ClassCastException instead of with the messages below.
      IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) bundle.get("identityVerificationResponse");
      if (identityVerificationResponse == null) {
        throw new IllegalArgumentException("Argument \"identityVerificationResponse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("identityVerificationResponse", identityVerificationResponse);
    } else {
      throw new IllegalArgumentException("Required argument \"identityVerificationResponse\" is missing and does not have an android:defaultValue");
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
    if (object == null || VerificationStatusFragmentArgs.class != object.getClass()) {
        return false;
    }
    VerificationStatusFragmentArgs that = (VerificationStatusFragmentArgs) object;
    if (arguments.containsKey("identityVerificationResponse") != that.arguments.containsKey("identityVerificationResponse")) {
      return false;
    }
    // Null-safe comparison: the responses match when both are null or when this response's equals
    // accepts the other.
    if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a null response hashes to 31, and a response whose hash is 5 gives 31 * 1
    // + 5 = 36.
    result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VerificationStatusFragmentArgs{"
        + "identityVerificationResponse=" + getIdentityVerificationResponse()
        + "}";
  }
}
