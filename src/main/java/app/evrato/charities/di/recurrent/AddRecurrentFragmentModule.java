package app.evrato.charities.di.recurrent;

import app.evrato.charities.di.recurrent.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.recurrent.view.AddRecurrentFragment;

/**
 * Keeps the fragment injector builder its provider is given.
 */
public final class AddRecurrentFragmentModule {
    public FragmentInjectorBuilder<AddRecurrentFragment> builder;

    public void setBuilder(FragmentInjectorBuilder<AddRecurrentFragment> builder) {
        this.builder = builder;
    }
}
