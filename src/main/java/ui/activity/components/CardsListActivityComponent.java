package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.cards.CardsListActivity;

/**
 * This component connects {@link CardsListActivity} to Dagger.
 */
public interface CardsListActivityComponent extends AndroidInjector<CardsListActivity> {

    /**
     * Declares nothing itself; create(instance) comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<CardsListActivity> {
    }
}
