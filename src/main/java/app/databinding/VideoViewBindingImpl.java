/*
 * Collects the full-screen video views by id into a five-slot array and hands them to
 * VideoViewBinding, with the FrameLayout root in slot 0. executeBindings writes nothing to the
 * views and only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public class VideoViewBindingImpl extends VideoViewBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // R.id.video_view fills slot 2 and becomes videoView, and R.id.progress_bar fills slot 4 and
    // becomes progressBar. Changing a number here requires the matching cast index to change too.
    viewsWithIds.put(R.id.main_toolbar, 1);
    viewsWithIds.put(R.id.video_view, 2);
    viewsWithIds.put(R.id.image_view, 3);
    viewsWithIds.put(R.id.progress_bar, 4);
  }

  public VideoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  public VideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (ir.mimelin.android.widget.CustomToolbar) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.VideoView) bindings[2]
        );
    // Clearing the root tag before setRootTag leaves the view tagged with this binding rather than
    // with the mapping tag.
    this.frameLayout.setTag(null);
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
