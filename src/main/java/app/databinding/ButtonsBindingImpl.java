/*
 * Locates the dialog's views by id and hands them to ButtonsBinding. executeBindings writes
 * nothing to the views, so the dirty flag only records whether a rebind is pending: the
 * constructor marks it dirty and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public class ButtonsBindingImpl extends ButtonsBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Maps each view id to its slot in the bindings array, with slot 0 reserved for the root. For
    // example, R.id.first_button lands in bindings[6] and becomes firstButton.
    viewsWithIds.put(R.id.guideline, 1);
    viewsWithIds.put(R.id.icon, 2);
    viewsWithIds.put(R.id.message_text, 3);
    viewsWithIds.put(R.id.third_button, 4);
    viewsWithIds.put(R.id.second_button, 5);
    viewsWithIds.put(R.id.first_button, 6);
  }

  public ButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots are the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  public ButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag used while mapping, then setRootTag stores this binding on the root so it can
    // be looked up from the view.
    this.scrollView.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void markDirty() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
