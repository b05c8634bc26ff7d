package app.evrato.charities.di.search.view;

import androidx.fragment.app.Fragment;
import app.evrato.charities.di.search.inject.FragmentInjector;
import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.base.view.ContentPageActivity;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The charities' search screen (SearchComponent): injects the fragments it holds through the
 * fragment injector SearchActivityInjector sets. Its provider names no fragment type (Object), so it
 * hosts none; the first commit holds nothing else of it.
 */
public class SearchActivity extends ContentPageActivity implements HasSupportFragmentInjector {
    public FragmentInjector<Object> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> fragmentInjector.inject(fragment);
    }
}
