/*
 * Declares a member injector for CharityTarget, plus a nested factory type that creates such
 * injectors.
 */
package app.evrato.charities.di;

import app.evrato.charities.di.view.CharityTarget;
import dagger.android.AndroidInjector;

public interface CharityComponent extends AndroidInjector<CharityTarget> {

    interface Builder extends AndroidInjector.Factory<CharityTarget> {
    }
}
