/*
 * Finds the views of the motion layout by id and passes them to MotionLayoutBinding, with the
 * MotionLayout itself as the root in slot 0. Binding execution writes nothing to the views and
 * only resets the pending flag that markDirty sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public class MotionLayoutBindingImpl extends MotionLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Slot numbers here must match the indices in the constructor casts. R.id.main_toolbar goes to
    // slot 1 and becomes toolbar, and R.id.header_image goes to slot 3 and becomes imageView.
    viewsWithIds.put(R.id.main_toolbar, 1);
    viewsWithIds.put(R.id.main_frame, 2);
    viewsWithIds.put(R.id.header_image, 3);
    viewsWithIds.put(R.id.main_content, 4);
  }

  public MotionLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  public MotionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (ir.mimelin.android.widget.CustomToolbar) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        );
    // The root's mapping tag is cleared and then replaced by this binding, so the binding can be
    // recovered from the view.
    this.motionLayout.setTag(null);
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
