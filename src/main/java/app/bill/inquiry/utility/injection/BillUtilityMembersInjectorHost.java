/*
 * Declares the Dagger AndroidInjector for BillUtilityHost; its nested factory turns a host
 * instance into an injector for it.
 */
package app.bill.inquiry.utility.injection;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link BillUtilityHost}.
 */
public interface BillUtilityMembersInjectorHost extends AndroidInjector<BillUtilityHost> {

    interface Builder extends AndroidInjector.Factory<BillUtilityHost> { }
}
