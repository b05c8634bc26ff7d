package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity;

/**
 * This component connects {@link TosanActivity} to Dagger.
 */
public interface TosanActivityComponent extends AndroidInjector<TosanActivity> {

    /**
     * Factory Dagger uses to create the TosanActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<TosanActivity> {
    }
}
