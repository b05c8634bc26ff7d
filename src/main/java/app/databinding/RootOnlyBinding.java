/*
 * Gives a layout whose only bound view is its root a data binding. The constructor maps that root,
 * tags it and marks the binding dirty. executeBindings only clears the flag that
 * hasPendingBindings reads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout none of whose views is looked up: it binds the root alone.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final android.util.SparseIntArray viewsWithIds = null;

  /**
   * Any nonzero value counts as pending. The constructor's markDirty replaces -1 with 1.
   */
  public long dirtyFlags = -1L;

  protected RootOnlyBinding(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for exactly one view, the root, with no includes or id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private RootOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
