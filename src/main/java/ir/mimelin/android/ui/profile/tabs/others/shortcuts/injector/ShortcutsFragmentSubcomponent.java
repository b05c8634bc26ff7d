package ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector;

/**
 * The subcomponent of the shortcuts screen, the type argument of its injector.
 */
public interface ShortcutsFragmentSubcomponent {
}
