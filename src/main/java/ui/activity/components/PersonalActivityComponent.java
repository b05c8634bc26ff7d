package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity;

/**
 * This component connects {@link PersonalActivity} to Dagger.
 */
public interface PersonalActivityComponent extends AndroidInjector<PersonalActivity> {

    /**
     * Dagger uses this factory to build the PersonalActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<PersonalActivity> {
    }
}
