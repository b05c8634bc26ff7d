package app.cards.filter.injection;

import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterPresenter;
import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterView;
import app.core.android.ui.vitrin.cards.sheba.presenter.BankCardFilterMvpPresenter;

/**
 * Utility class to perform member-injection of {@link BankCardFilterView} instances.
 */
public final class BankCardFilterHelper {

    /**
     * Populates {@linkplain BankCardFilterView#presenter "presenter"} with the presenter provided.
     */
    public static void injectBankCardFilter(BankCardFilterView instance,
                                            BankCardFilterMvpPresenter<BankCardFilterPresenter> gProvider) {
        // Overwrites any earlier presenter. A null argument is stored as is, with no check.
        instance.presenter = gProvider;
    }
}
