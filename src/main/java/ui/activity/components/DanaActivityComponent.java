package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;

/**
 * This component connects {@link DanaActivity} to Dagger.
 */
public interface DanaActivityComponent extends AndroidInjector<DanaActivity> {

    /**
     * Empty factory; create(instance) is inherited from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<DanaActivity> {
    }
}
