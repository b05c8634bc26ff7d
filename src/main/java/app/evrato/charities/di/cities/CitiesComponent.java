/*
 * Declares a member injector for CitiesActivity, plus a nested factory type that creates such
 * injectors.
 */
package app.evrato.charities.di.cities;

import app.evrato.charities.di.cities.view.CitiesActivity;
import dagger.android.AndroidInjector;

public interface CitiesComponent extends AndroidInjector<CitiesActivity> {

    interface Builder extends AndroidInjector.Factory<CitiesActivity> {
    }
}
