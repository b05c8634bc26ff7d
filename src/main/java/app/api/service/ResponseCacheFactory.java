/*
 * Builds AppApiHelper instances for dependency injection. get() constructs one from the headers
 * and context providers, then fills its preferences field through ResponseCacheInjector, so
 * construction comes first and field injection second within the same call. The providers are
 * asked for values on every get(), and no instance is kept between calls.
 */
package app.api.service;

import android.content.Context;

import app.cache.store.AppPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Headers;

public final class ResponseCacheFactory implements Factory<AppApiHelper> {
  public final Provider<Headers> headersProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppPreferencesHelper> cacheStoreProvider;

  public ResponseCacheFactory(Provider<Headers> headersProvider,
      Provider<Context> contextProvider, Provider<AppPreferencesHelper> cacheStoreProvider) {
    this.headersProvider = headersProvider;
    this.contextProvider = contextProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public AppApiHelper get() {
    AppApiHelper instance = new AppApiHelper(headersProvider.get(), contextProvider.get());
    ResponseCacheInjector.injectAppPreferencesHelper(instance, cacheStoreProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the three providers; none of them is read until get() runs.
   */
  public static ResponseCacheFactory create(Provider<Headers> headersProvider,
      Provider<Context> contextProvider, Provider<AppPreferencesHelper> cacheStoreProvider) {
    return new ResponseCacheFactory(headersProvider, contextProvider, cacheStoreProvider);
  }
}
