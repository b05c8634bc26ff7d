/*
 * Declares the injector Dagger uses to fill the injected members of each ShortcutsActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;

/**
 * This component connects {@link ShortcutsActivity} to Dagger.
 */
public interface ShortcutsActivityComponent extends AndroidInjector<ShortcutsActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<ShortcutsActivity> {
    }
}
