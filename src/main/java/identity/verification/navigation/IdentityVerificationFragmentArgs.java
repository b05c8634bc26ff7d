/*
 * Reads the identity verification screen's required IdentityVerificationResponse argument out of
 * an incoming Bundle under the key "identityVerificationResponse" and stores it in a map.
 * fromBundle throws if the key is absent, if its value is null, or if the response class cannot
 * live in a Bundle. Afterwards the getter and the equality, hash and string methods all work from
 * that single map entry.
 */
package identity.verification.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse;

import java.io.Serializable;
import java.util.HashMap;
import androidx.navigation.NavArgs;

public class IdentityVerificationFragmentArgs implements NavArgs {
    /**
     * Public map of argument name to value; the getter casts whatever sits under the key, so a
     * foreign value put here would fail at the cast.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static IdentityVerificationFragmentArgs fromBundle(Bundle bundle) {
        IdentityVerificationFragmentArgs __result = new IdentityVerificationFragmentArgs();
        // The class loader must be set before get so the Bundle can find the response class when
        // it unparcels.
        bundle.setClassLoader(IdentityVerificationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("identityVerificationResponse")) {
            // Checked on the class, so the result is fixed for the type; the else branch is
            // reached only if the class is neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(IdentityVerificationResponse.class) || Serializable.class.isAssignableFrom(IdentityVerificationResponse.class)) {
                IdentityVerificationResponse identityVerificationResponse = (IdentityVerificationResponse) bundle.get("identityVerificationResponse");
                // A key that is present but null is treated like a broken argument, so the stored
                // value is never null.
                if (identityVerificationResponse == null) {
                    throw new IllegalArgumentException("Argument \"identityVerificationResponse\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("identityVerificationResponse", identityVerificationResponse);
            } else {
                throw new UnsupportedOperationException(IdentityVerificationResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"identityVerificationResponse\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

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
        IdentityVerificationFragmentArgs that = (IdentityVerificationFragmentArgs) object;
        // If one map has the key and the other does not, they differ even when both getters would
        // return null.
        if (arguments.containsKey("identityVerificationResponse") != that.arguments.containsKey("identityVerificationResponse")) {
            return false;
        }
        if (getIdentityVerificationResponse() != null ? !getIdentityVerificationResponse().equals(that.getIdentityVerificationResponse()) : that.getIdentityVerificationResponse() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a response hash h the result is 31 + h; with no response it is 31.
        result = 31 * result + (getIdentityVerificationResponse() != null ? getIdentityVerificationResponse().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IdentityVerificationFragmentArgs{"
            + "identityVerificationResponse=" + getIdentityVerificationResponse()
            + "}";
    }
}
