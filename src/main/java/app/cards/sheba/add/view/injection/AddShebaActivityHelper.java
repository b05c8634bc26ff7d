/*
 * Assigns Dagger-provided objects to an AddShebaActivity. One method sets its
 * DispatchingAndroidInjector for fragments and the other sets its sheba card presenter. They touch
 * separate fields, so either may run first.
 */
package app.cards.sheba.add.view.injection;

import androidx.fragment.app.Fragment;

import app.core.android.ui.vitrin.cards.sheba.add.presenter.AddShebaCardMvpPresenter;
import app.core.android.ui.vitrin.cards.sheba.add.view.AddShebaCardView;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.cards.myCards.add.view.AddShebaActivity;

/**
 * Utility class to perform member-injection of {@link AddShebaActivity} instances.
 */
public final class AddShebaActivityHelper {

    /**
     * Populates {@linkplain AddShebaActivity#androidInjector "androidInjector"} with the
     * {@link DispatchingAndroidInjector} provided.
     */
    public static void injectAddShebaFragments(AddShebaActivity instance,
                                               DispatchingAndroidInjector<Fragment> xInjector) {
        // Replaces whatever injector the field held before.
        instance.androidInjector = xInjector;
    }

    /**
     * Sets the activity's presenter field to the supplied AddShebaCardMvpPresenter; a null
     * argument is stored as is.
     */
    public static void injectAddShebaSupport(AddShebaActivity instance,
                                            AddShebaCardMvpPresenter<AddShebaCardView> provider) {
        instance.presenter = provider;
    }
}
