package app.ui.identity.verifyinfo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavArgs;

public class VerifyIdentityInfoFragmentArgs implements NavArgs {
  /**
   * After a successful fromBundle this holds exactly one entry. Because the map is public and
   * mutable, later changes reach the getter and equals directly.
   */
  public final HashMap arguments = new HashMap();

  public static VerifyIdentityInfoFragmentArgs fromBundle(Bundle bundle) {
    VerifyIdentityInfoFragmentArgs __result = new VerifyIdentityInfoFragmentArgs();
    // Lets the Bundle unmarshal the stored response with this app's class loader before the key is
    // read.
    bundle.setClassLoader(VerifyIdentityInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("IdentityVerificationResponse")) {
      // The check runs on the declared type, not the value, so its outcome is fixed. It throws
      // only if the response class is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) && !Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
        throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A stored value of another type fails on this cast with ClassCastException before the null
      // check is reached.
      IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) bundle.get("IdentityVerificationResponse");
      if (identityVerificationResponse == null) {
        throw new IllegalArgumentException("Argument \"IdentityVerificationResponse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("IdentityVerificationResponse", identityVerificationResponse);
    } else {
      throw new IllegalArgumentException("Required argument \"IdentityVerificationResponse\" is missing and does not have an android:defaultValue");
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
    if (object == null || VerifyIdentityInfoFragmentArgs.class != object.getClass()) {
        return false;
    }
    VerifyIdentityInfoFragmentArgs that = (VerifyIdentityInfoFragmentArgs) object;
    // Presence of the key must match on both sides, so an instance holding the key with a null
    // value differs from one without the key.
    if (arguments.containsKey("IdentityVerificationResponse") != that.arguments.containsKey("IdentityVerificationResponse")) {
      return false;
    }
    // Treats two null responses as equal, and otherwise defers to the response's own equals.
    if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null response yields 31 * 1 + 0 = 31, and a response hash of 10 yields 41.
    result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VerifyIdentityInfoFragmentArgs{"
        + "IdentityVerificationResponse=" + getIdentityVerificationResponse()
        + "}";
  }
}
