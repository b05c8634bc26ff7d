package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_money_transfer_finalize: binds the root alone, as no view of the layout is looked up.
 */
public class FragmentMoneyTransferFinalizeBinding extends RootOnlyBinding {
  public FragmentMoneyTransferFinalizeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
