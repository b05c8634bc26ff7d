package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_money_transfer_initiate: binds the root alone, as no view of the layout is looked up.
 */
public class FragmentMoneyTransferInitiateBinding extends RootOnlyBinding {
  public FragmentMoneyTransferInitiateBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
