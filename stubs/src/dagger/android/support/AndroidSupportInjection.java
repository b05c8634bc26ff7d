/*
 * Finds the injector as dagger-android-support does: parent fragments first, then the activity,
 * then the application. Unlike the library, it does not check that supportFragmentInjector()
 * returned non-null before injecting.
 */
package dagger.android.support;

import android.app.Activity;
import android.app.Application;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for dagger-android-support's AndroidSupportInjection on AndroidX fragments (see
 * HasSupportFragmentInjector). Injects a fragment through the first of its parent fragments, its
 * activity or its application that is a HasSupportFragmentInjector.
 */
public final class AndroidSupportInjection {
    private AndroidSupportInjection() {
    }

    public static void inject(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        findHasFragmentInjector(fragment).supportFragmentInjector().inject(fragment);
    }

    private static HasSupportFragmentInjector findHasFragmentInjector(Fragment fragment) {
        Fragment parent = fragment;
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        Application application = activity == null ? null : activity.getApplication();
        if (application instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) application;
        }
        throw new IllegalArgumentException(
                "No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
