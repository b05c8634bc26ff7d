package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_reason_of_refund: binds the root alone, as no view of the layout is looked up.
 */
public class FragmentReasonOfRefundBinding extends RootOnlyBinding {
  public FragmentReasonOfRefundBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
