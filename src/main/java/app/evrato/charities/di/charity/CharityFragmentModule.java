package app.evrato.charities.di.charity;

import app.evrato.charities.di.charity.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.charity.view.CharityFragment;

/**
 * Keeps the fragment injector builder its provider is given.
 */
public final class CharityFragmentModule {
    public FragmentInjectorBuilder<CharityFragment> builder;

    public void setBuilder(FragmentInjectorBuilder<CharityFragment> builder) {
        this.builder = builder;
    }
}
