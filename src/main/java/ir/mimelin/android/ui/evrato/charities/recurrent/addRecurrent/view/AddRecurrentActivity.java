package ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view;

import androidx.fragment.app.Fragment;
import app.evrato.charities.di.recurrent.inject.FragmentInjector;
import app.evrato.charities.di.recurrent.view.AddRecurrentFragment;
import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.base.view.ContentPageActivity;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The add-recurrent-charity screen (AddRecurrentActivityComponent): hosts AddRecurrentFragment and
 * injects it through the fragment injector AddRecurrentActivityInjector sets. The first commit holds
 * nothing else of it. The charities screen's recurrent tab opens it to add or edit a payment.
 */
public class AddRecurrentActivity extends ContentPageActivity implements HasSupportFragmentInjector {
    /** The recurrent payment to edit (a RecurrentPaymentsResponse.RecurrentPayment); none to add one. */
    public static final String EXTRA_RECURRENT = "recurrentPayment";

    public FragmentInjector<AddRecurrentFragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof AddRecurrentFragment) fragmentInjector.inject((AddRecurrentFragment) fragment);
        };
    }

    @Override
    protected Fragment page() {
        return new AddRecurrentFragment();
    }
}
