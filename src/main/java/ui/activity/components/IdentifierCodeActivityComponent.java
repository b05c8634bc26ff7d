/*
 * Declares the injector Dagger uses to fill the injected members of each IdentifierCodeActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.identifier_code.view.IdentifierCodeActivity;

/**
 * This component connects {@link IdentifierCodeActivity} to Dagger.
 */
public interface IdentifierCodeActivityComponent extends AndroidInjector<IdentifierCodeActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<IdentifierCodeActivity> {
    }
}
