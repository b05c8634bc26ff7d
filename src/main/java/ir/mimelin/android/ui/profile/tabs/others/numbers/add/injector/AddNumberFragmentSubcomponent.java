package ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector;

/**
 * The subcomponent of the add-number screen, the type argument of its injector.
 */
public interface AddNumberFragmentSubcomponent {
}
