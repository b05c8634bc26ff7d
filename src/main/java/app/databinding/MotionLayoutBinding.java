/*
 * Holds the views of the view_tabed_activity layout: a MotionLayout, an image view, a toolbar and
 * two frame containers. inflate builds the binding with the default data binding component, while
 * the four-argument form lets a caller pass its own component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.mimelin.android.widget.CustomToolbar;
import ir.mimelin.android.R;

public abstract class MotionLayoutBinding extends ViewDataBinding {
  public final MotionLayout motionLayout;

  public final ImageView imageView;

  public final FrameLayout frameLayout;

  public final CustomToolbar toolbar;

  public final FrameLayout contentLayout;

  /**
   * Callers pass views in declaration order. frameLayout and contentLayout share the FrameLayout
   * type, so swapping them compiles but binds the wrong containers.
   */
  public MotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MotionLayout motionLayout, ImageView imageView, FrameLayout frameLayout,
      CustomToolbar toolbar, FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionLayout = motionLayout;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
  }

  public static MotionLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static MotionLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing attachToRoot true adds the inflated hierarchy to root; either way, the binding for
    // the new views is returned.
    return (MotionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_tabed_activity, root, attachToRoot, component);
  }
}
