package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of main_toolbar: binds the root alone, as no view of the layout is looked up.
 */
public class MainToolbarBinding extends RootOnlyBinding {
  public MainToolbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
