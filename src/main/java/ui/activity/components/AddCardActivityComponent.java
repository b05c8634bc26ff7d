package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;

/**
 * This component connects {@link AddCardActivity} to Dagger.
 */
public interface AddCardActivityComponent extends AndroidInjector<AddCardActivity> {

    /**
     * Empty factory whose create(instance) is inherited from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<AddCardActivity> {
    }
}
