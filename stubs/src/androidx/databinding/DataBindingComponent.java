package androidx.databinding;

/**
 * Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (the registry serves
 * no databinding-runtime). The app binds no adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
