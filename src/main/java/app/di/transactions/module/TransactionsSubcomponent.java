/*
 * Declares a dagger.android injector for TransactionsFragment, plus a nested factory interface
 * that creates such injectors for a fragment instance.
 */
package app.di.transactions.module;

import ir.mimelin.android.ui.transactions.view.TransactionsFragment;
import dagger.android.AndroidInjector;

public interface TransactionsSubcomponent extends AndroidInjector<TransactionsFragment> {
    interface TransactionsSubcomponentBuilder extends AndroidInjector.Factory<TransactionsFragment> { }

}
