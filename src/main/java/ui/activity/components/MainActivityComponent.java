package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.main.view.MainActivity;

/**
 * This component connects {@link MainActivity} to Dagger.
 */
public interface MainActivityComponent extends AndroidInjector<MainActivity> {

    /**
     * Declares nothing itself; create(instance) comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
