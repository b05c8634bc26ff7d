/*
 * Declares the Dagger AndroidInjector type that fills the injectable members of a BillHolder
 * instance.
 */
package app.bill.common.injection;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link BillHolder}.
 */
public interface BillInjectorHost extends AndroidInjector<BillHolder> {

    interface Builder extends AndroidInjector.Factory<BillHolder> { }
}
