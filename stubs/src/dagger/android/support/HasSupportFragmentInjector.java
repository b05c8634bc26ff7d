package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

/**
 * Stand-in for dagger-android-support's HasSupportFragmentInjector on AndroidX fragments. The served
 * dagger-android-support 2.23.x is built on the old support library (Jetifier rewrites it in a Gradle
 * build); the versions built on AndroidX no longer have this type. A type that provides the injector
 * for the fragments it holds.
 */
public interface HasSupportFragmentInjector {

    AndroidInjector<Fragment> supportFragmentInjector();
}
