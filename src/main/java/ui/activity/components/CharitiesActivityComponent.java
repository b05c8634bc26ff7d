package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;

/**
 * This component connects {@link CharitiesActivity} to Dagger.
 */
public interface CharitiesActivityComponent extends AndroidInjector<CharitiesActivity> {

    /**
     * Empty factory whose create(instance) is inherited from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<CharitiesActivity> {
    }
}
