/*
 * Declares the injector Dagger uses to fill the injected members of each AddShebaActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.cards.myCards.add.view.AddShebaActivity;

/**
 * This component connects {@link AddShebaActivity} to Dagger.
 */
public interface AddShebaActivityComponent extends AndroidInjector<AddShebaActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<AddShebaActivity> {
    }
}
