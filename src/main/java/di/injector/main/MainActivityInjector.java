/*
 * Assigns a MainActivity's injector factory and its Fragment dispatcher. The two setters are
 * independent, and neither of them checks for null.
 */
package di.injector.main;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.android.di.provider.main.base.MainInjectorFactory;
import app.android.di.provider.main.view.MainSubcomponent;
import ir.mimelin.android.ui.main.view.MainActivity;

public final class MainActivityInjector {
    public static void injectMain(MainActivity activity,
                                  MainInjectorFactory<MainSubcomponent> injector) {
        // Replaces any factory that was set earlier.
        activity.injector = injector;
    }

    public static void injectDispatcher(MainActivity activity, DispatchingAndroidInjector<Fragment> dispatcher){
        // This dispatcher handles injection requests for androidx Fragment instances.
        activity.dispatcher = dispatcher;
    }
}
