package ir.talrolor.android.ui.profile.tabs.others.numbers.injection;

/**
 * The injector of the numbers list for the subcomponent {@code T}, set on its screen.
 */
public interface NumbersInjectorProvider<T> {
}
