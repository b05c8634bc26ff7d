package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_fragment_view: binds the root alone, as no view of the layout is looked up.
 */
public class ListFragmentViewBinding extends RootOnlyBinding {
  public ListFragmentViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
