package ir.mimelin.android.ui.profile.tabs.others.numbers.provider;

/**
 * Provides the numbers screen's fragment subcomponent {@code T} to NumbersActivity.
 */
public interface NumbersInjectorProvider<T> {
}
