package di.provider.profile;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.profile.base.ProfileSubcomponent;
import app.android.di.provider.profile.base.ProfileSubcomponentBuilder;
import app.android.di.provider.profile.view.ProfileInjector;

public final class ProfileProviderFactory implements c_2<ProfileSubcomponent<ProfileInjector>> {
  private final ProfileModule module;
  private final j.a.a<ProfileSubcomponentBuilder<ProfileInjector>> builderProvider;

  public ProfileProviderFactory(ProfileModule module, j.a.a<ProfileSubcomponentBuilder<ProfileInjector>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ProfileSubcomponent<ProfileInjector> get() {
    return provideProfile(module, builderProvider.get());
  }

  public static ProfileSubcomponent<ProfileInjector> provideProfile(ProfileModule module, ProfileSubcomponentBuilder<ProfileInjector> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Here the builder is returned as a ProfileSubcomponent, not a factory; the cast throws unless
    // it implements that type.
    return (ProfileSubcomponent<ProfileInjector>) builder;
  }
}
