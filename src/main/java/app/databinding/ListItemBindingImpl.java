/*
 * Finds the layout's views by id and stores them in an eight-slot array. It keeps the
 * ConstraintLayout root from slot 0 in rootLayout and passes the other seven views to
 * ListItemBinding in that constructor's order. No values are written to the views, and the flag
 * only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public class ListItemBindingImpl extends ListItemBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    // R.id.title_text takes slot 2, which is passed as the last argument and becomes text.
    // R.id.safe_trade in slot 7 becomes safeTrade, and R.id.settings in slot 4 becomes settings.
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.title_text, 2);
    viewsWithIds.put(R.id.app_icon, 3);
    viewsWithIds.put(R.id.settings, 4);
    viewsWithIds.put(R.id.content_layout, 5);
    viewsWithIds.put(R.id.separator, 6);
    viewsWithIds.put(R.id.safe_trade, 7);
  }

  public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots are the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  public ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (ir.mimelin.android.widget.ListItemView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (ir.mimelin.android.widget.ListItemView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // hasPendingBindings treats any nonzero value as pending, so 2 has the same effect there as
      // 1.
      dirtyFlags = 2;
    }
    requestRebind();
  }

}
