/*
 * Supplies a FragmentInjector for CharityFragment. get() passes the module and builder stored by
 * the constructor to the static provideCharityFragment. That method registers the builder with the
 * module through setBuilder, then returns the same builder object as the injector. Because the
 * static method takes both values as arguments, it can be called without an instance.
 */
package app.evrato.charities.di.charity;

import app.evrato.charities.di.charity.inject.FragmentInjector;
import app.evrato.charities.di.charity.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.charity.view.CharityFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CharityFragmentFactory implements Factory<FragmentInjector<CharityFragment>> {
  @Override
  public FragmentInjector<CharityFragment> get() {
    return provideCharityFragment(charityFragmentModule, builder);
  }

  public static FragmentInjector<CharityFragment> provideCharityFragment(
      CharityFragmentModule charityFragmentModule,
      FragmentInjectorBuilder<CharityFragment> builder) {
    // The builder reaches setBuilder before the null check below runs, so a null builder is handed
    // to the module first and only then makes checkNotNull throw a NullPointerException with this
    // message.
    charityFragmentModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final CharityFragmentModule charityFragmentModule;
  private final FragmentInjectorBuilder<CharityFragment> builder;

  private CharityFragmentFactory(
      CharityFragmentModule charityFragmentModule,
      FragmentInjectorBuilder<CharityFragment> builder) {
    this.charityFragmentModule = charityFragmentModule;
    this.builder = builder;

  }
}
