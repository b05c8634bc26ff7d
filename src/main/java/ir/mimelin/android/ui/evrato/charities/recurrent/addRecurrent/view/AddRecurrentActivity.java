package ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.evrato.charities.di.recurrent.inject.FragmentInjector;
import app.evrato.charities.di.recurrent.view.AddRecurrentFragment;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

/**
 * The add-recurrent-charity screen (AddRecurrentActivityComponent): hosts AddRecurrentFragment and
 * injects it through the fragment injector AddRecurrentActivityInjector sets. The first commit holds
 * nothing else of it.
 */
public class AddRecurrentActivity extends AppCompatActivity implements f.a.j.b {
    public FragmentInjector<AddRecurrentFragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof AddRecurrentFragment) fragmentInjector.inject((AddRecurrentFragment) fragment);
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AddRecurrentFragment()).commitNow();
        }
    }
}
