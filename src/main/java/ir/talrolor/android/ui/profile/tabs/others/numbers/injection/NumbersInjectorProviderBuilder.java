package ir.talrolor.android.ui.profile.tabs.others.numbers.injection;

/**
 * Builds the injector of the numbers list for {@code T}; its module binds it as that injector.
 */
public interface NumbersInjectorProviderBuilder<T> {
}
