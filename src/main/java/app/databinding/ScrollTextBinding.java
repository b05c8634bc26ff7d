/*
 * Gives typed access to four views of the dialog_post_update_message layout: a close button, a
 * scroll container and two texts. The title text received by the constructor is stored under the
 * field name tvVersionChangeTitle, so callers read the title through that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public abstract class ScrollTextBinding extends ViewDataBinding {
  public final Button closeButton;

  public final ScrollView scrollView;

  public final TextView tvVersionChangeTitle;

  public final TextView bodyText;

  /**
   * titleText and bodyText are both TextView, so their order here decides which field each one
   * ends up in.
   */
  public ScrollTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ScrollView scrollView, TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.tvVersionChangeTitle = titleText;
    this.bodyText = bodyText;
  }

  public static ScrollTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static ScrollTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the new binding whether or not the view was attached to root.
    return (ScrollTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_post_update_message, root, attachToRoot, component);
  }
}
