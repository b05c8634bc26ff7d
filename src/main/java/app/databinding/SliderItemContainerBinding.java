package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of slider_item_container: binds the root alone, as no view of the layout is looked up.
 */
public class SliderItemContainerBinding extends RootOnlyBinding {
  public SliderItemContainerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
