/*
 * Writes Dagger-supplied dependencies into an AddCardActivity. One method sets the activity's
 * fragment injector and the other sets its card presenter. Each is a single assignment to a
 * different field, so the two calls do not depend on each other's order.
 */
package app.cards.add.card.view.injection;

import androidx.fragment.app.Fragment;

import app.core.android.ui.vitrin.cards.add.card.presenter.AddCardCardMvpPresenter;
import app.core.android.ui.vitrin.cards.add.card.view.AddCardCardView;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;

/**
 * Utility class to perform member-injection of {@link AddCardActivity} instances.
 */
public final class AddCardActivityHelper {

    /**
     * Populates {@linkplain AddCardActivity#androidInjector "androidInjector"} with the
     * {@link DispatchingAndroidInjector} provided.
     */
    public static void injectAddCardFragments(AddCardActivity instance,
                                              DispatchingAndroidInjector<Fragment> xInjector) {
        // Each call overwrites the field, so the last injector passed wins.
        instance.androidInjector = xInjector;
    }

    /**
     * Stores the given presenter in the activity's presenter field, replacing any earlier value.
     */
    public static void injectAddCardSupport(AddCardActivity instance,
                                               AddCardCardMvpPresenter<AddCardCardView> provider) {
        instance.presenter = provider;
    }
}
