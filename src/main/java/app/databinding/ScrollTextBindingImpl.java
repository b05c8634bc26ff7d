/*
 * Resolves the dialog's views by id into a four-slot array and passes them to ScrollTextBinding,
 * with the ScrollView as the root in slot 0. executeBindings makes no view updates and only clears
 * the flag that markDirty sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public class ScrollTextBindingImpl extends ScrollTextBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // R.id.update_title_text takes slot 2, which the constructor passes as the title argument, so
    // it ends up in tvVersionChangeTitle. Slot 1 becomes bodyText.
    viewsWithIds.put(R.id.update_body_text, 1);
    viewsWithIds.put(R.id.update_title_text, 2);
    viewsWithIds.put(R.id.close_button, 3);
  }

  public ScrollTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  public ScrollTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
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

  /**
   * Any nonzero value makes hasPendingBindings return true until executeBindings resets it to 0.
   */
  public void markDirty() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
