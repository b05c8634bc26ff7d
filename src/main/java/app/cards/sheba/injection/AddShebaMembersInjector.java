/*
 * Declares the Dagger AndroidInjector for BankCardFilterView, obtained through the nested factory.
 */
package app.cards.sheba.injection;

import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterView;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterView}.
 */
public interface AddShebaMembersInjector extends AndroidInjector<BankCardFilterView> {

    interface Builder extends AndroidInjector.Factory<BankCardFilterView> { }
}
