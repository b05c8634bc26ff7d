package app.evrato.charities.di.charity.inject;

import dagger.android.AndroidInjector;

/**
 * Injects the fragments of one charities screen.
 */
public interface FragmentInjector<T> extends AndroidInjector<T> {
}
