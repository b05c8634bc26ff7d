package app.cards.list.injection;

import androidx.fragment.app.Fragment;

import app.ui.base.fragment.MvpView;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.cards.CardsListActivity;

/**
 * Utility class to perform member-injection of {@link CardsListActivity} instances.
 */
public final class CardsListActivityHelper {

    /**
     * Populates {@linkplain CardsListActivity#androidInjector "androidInjector"} with the
     * {@link DispatchingAndroidInjector} provided.
     */
    public static void injectCardsListFragments(CardsListActivity instance,
                                                DispatchingAndroidInjector<Fragment> yInjector) {
        // Fragments hosted by CardsListActivity are injected through this dispatcher, so it must
        // be set before they request injection.
        instance.androidInjector = yInjector;
    }

    public static void injectCardsListSupport(CardsListActivity instance,
                                               CardsListMvpPresenter<MvpView> provider) {
        // The field is written from another package and must stay public. Null is stored
        // unchecked.
        instance.presenter = provider;
    }
}
