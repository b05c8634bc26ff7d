package ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider;

/**
 * The provider of the shortcuts screen that its module hands to the screen.
 */
public class ShortcutsProviderFactory<T> implements ShortcutsProvider<T> {
}
