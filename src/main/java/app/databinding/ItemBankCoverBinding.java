package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_bank_cover: binds the root alone, as no view of the layout is looked up.
 */
public class ItemBankCoverBinding extends RootOnlyBinding {
  public ItemBankCoverBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
