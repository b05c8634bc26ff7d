/*
 * Supplies a ProfileSubcomponent typed on ProfileInjector. get draws a ProfileSubcomponentBuilder
 * from builderProvider and passes it with the module to provideProfile. That method calls
 * bindInjector with the builder, null-checks it, and returns the builder cast to
 * ProfileSubcomponent.
 */
package di.provider.profile;

import app.android.di.provider.profile.base.ProfileSubcomponent;
import app.android.di.provider.profile.base.ProfileSubcomponentBuilder;
import app.android.di.provider.profile.view.ProfileInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileProviderFactory implements Factory<ProfileSubcomponent<ProfileInjector>> {
  private final ProfileModule module;
  /**
   * Asked once per get, and this class keeps no builder of its own.
   */
  private final Provider<ProfileSubcomponentBuilder<ProfileInjector>> builderProvider;

  public ProfileProviderFactory(ProfileModule module, Provider<ProfileSubcomponentBuilder<ProfileInjector>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ProfileSubcomponent<ProfileInjector> get() {
    // Every call reruns bindInjector and the cast, with no caching.
    return provideProfile(module, builderProvider.get());
  }

  public static ProfileSubcomponent<ProfileInjector> provideProfile(ProfileModule module, ProfileSubcomponentBuilder<ProfileInjector> builder) {
    module.bindInjector(builder);
    // Throws NullPointerException with this message when the builder is null.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The builder object is returned as the subcomponent, and ClassCastException follows if it
    // does not implement ProfileSubcomponent.
    return (ProfileSubcomponent<ProfileInjector>) builder;
  }
}
