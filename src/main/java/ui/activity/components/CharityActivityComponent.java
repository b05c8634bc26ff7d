/*
 * Declares the injector Dagger uses to fill the injected members of each CharityActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;

/**
 * This component connects {@link CharityActivity} to Dagger.
 */
public interface CharityActivityComponent extends AndroidInjector<CharityActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<CharityActivity> {
    }
}
