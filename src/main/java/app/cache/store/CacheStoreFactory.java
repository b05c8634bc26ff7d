/*
 * Supplies AppPreferencesHelper objects for dependency injection by passing a context, a name
 * string and a Gson instance from its providers to the constructor. The providers are read only
 * inside get(), so every call builds a fresh helper from whatever values they return at that
 * moment.
 */
package app.cache.store;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<AppPreferencesHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<String> nameProvider;

  public final Provider<Gson> gsonProvider;

  public CacheStoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferencesHelper get() {
    return new AppPreferencesHelper(contextProvider.get(), nameProvider.get(), gsonProvider.get());
  }

  public static CacheStoreFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<Gson> gsonProvider) {
    return new CacheStoreFactory(contextProvider, nameProvider, gsonProvider);
  }
}
