/*
 * Assigns an AppPreferencesHelper to an existing AppApiHelper's field; ResponseCacheFactory calls
 * it right after constructing the helper.
 */
package app.api.service;

import app.cache.store.AppPreferencesHelper;

public final class ResponseCacheInjector {
  public static void injectAppPreferencesHelper(AppApiHelper instance,
      AppPreferencesHelper appPreferencesHelper) {
    instance.appPreferencesHelper = appPreferencesHelper;
  }
}
