/*
 * Supplies a FragmentInjector for AddRecurrentFragment. get() forwards the module and builder
 * fixed at construction to the static provideAddRecurrentFragment. That method hands the builder
 * to the module through setBuilder, then returns the same builder object as the injector. Callers
 * that already hold both values can use the static method directly, without creating an instance.
 */
package app.evrato.charities.di.recurrent;

import app.evrato.charities.di.recurrent.inject.FragmentInjector;
import app.evrato.charities.di.recurrent.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.recurrent.view.AddRecurrentFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddRecurrentFragmentFactory implements Factory<FragmentInjector<AddRecurrentFragment>> {
  @Override
  public FragmentInjector<AddRecurrentFragment> get() {
    return provideAddRecurrentFragment(addRecurrentFragmentModule, builder);
  }

  public static FragmentInjector<AddRecurrentFragment> provideAddRecurrentFragment(
      AddRecurrentFragmentModule addRecurrentFragmentModule,
      FragmentInjectorBuilder<AddRecurrentFragment> builder) {
    // Because this runs before checkNotNull, repeated get() calls set the builder on the module
    // each time. A null builder reaches the module before the NullPointerException is thrown.
    addRecurrentFragmentModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final AddRecurrentFragmentModule addRecurrentFragmentModule;
  private final FragmentInjectorBuilder<AddRecurrentFragment> builder;

  private AddRecurrentFragmentFactory(AddRecurrentFragmentModule addRecurrentFragmentModule,
      FragmentInjectorBuilder<AddRecurrentFragment> builder) {
    this.addRecurrentFragmentModule = addRecurrentFragmentModule;
    this.builder = builder;

  }
}
