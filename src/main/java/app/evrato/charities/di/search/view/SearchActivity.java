package app.evrato.charities.di.search.view;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.evrato.charities.di.search.inject.FragmentInjector;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

/**
 * The charities' search screen (SearchComponent): injects the fragments it holds through the
 * fragment injector SearchActivityInjector sets. Its provider names no fragment type (Object), so it
 * hosts none; the first commit holds nothing else of it.
 */
public class SearchActivity extends AppCompatActivity implements f.a.j.b {
    public FragmentInjector<Object> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> fragmentInjector.inject(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
