package ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider;

/**
 * Provides the presenter type {@code T} of the shortcuts screen to its screen.
 */
public interface ShortcutsProvider<T> {
}
