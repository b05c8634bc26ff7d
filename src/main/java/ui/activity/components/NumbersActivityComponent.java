/*
 * Declares the injector Dagger uses to fill the injected members of each NumbersActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;

/**
 * This component connects {@link NumbersActivity} to Dagger.
 */
public interface NumbersActivityComponent extends AndroidInjector<NumbersActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<NumbersActivity> {
    }
}
