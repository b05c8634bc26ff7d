/*
 * Assigns the given OthersProvider, typed on OthersFragment, directly to an OthersActivity's
 * provider field, with no checks.
 */
package app.di.others.injector;

import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProvider;
import ir.mimelin.android.ui.profile.tabs.others.others.injector.OthersActivity;

public final class OthersActivityInjectors {

    public static void injectProvider(OthersActivity activity, OthersProvider<OthersFragment> provider) {
        activity.provider = provider;
    }

}
