package app.di.transactions.module;

import ir.mimelin.android.ui.transactions.view.TransactionsFragment;

/**
 * This interface and its nested builder are both typed to TransactionsFragment.
 */
public interface TransactionsSubcomponent extends f.a.b<TransactionsFragment> {
    interface TransactionsSubcomponentBuilder extends f.a.b.a<TransactionsFragment> { }

}
