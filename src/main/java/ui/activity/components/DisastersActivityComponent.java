/*
 * Declares the injector Dagger uses to fill the injected members of each DisastersActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity;

/**
 * This component connects {@link DisastersActivity} to Dagger.
 */
public interface DisastersActivityComponent extends AndroidInjector<DisastersActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<DisastersActivity> {
    }
}
