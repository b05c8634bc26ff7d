package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;

/**
 * This component connects {@link CrispActivity} to Dagger.
 */
public interface CrispActivityComponent extends AndroidInjector<CrispActivity> {

    /**
     * Dagger uses this factory to build the CrispActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<CrispActivity> {
    }
}
