/*
 * Declares the injector Dagger uses to fill the injected members of each AddNumberActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;

/**
 * This component connects {@link AddNumberActivity} to Dagger.
 */
public interface AddNumberActivityComponent extends AndroidInjector<AddNumberActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<AddNumberActivity> {
    }
}
