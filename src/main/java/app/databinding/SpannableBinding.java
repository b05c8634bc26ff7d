/*
 * Holds the views of the dialog_change_user_role layout: one button, an icon, a scroll container
 * and a SpannableTextView. The three-argument inflate uses the default data binding component, and
 * the four-argument form takes an explicit component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.mimelin.android.widget.SpannableTextView;
import ir.mimelin.android.R;

public abstract class SpannableBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView icon;

  public final ScrollView scrollView;

  public final SpannableTextView spannableText;

  /**
   * Stores each argument in its matching field without any null check, so a missing view only
   * shows up when its field is used.
   */
  public SpannableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, ScrollView scrollView, SpannableTextView spannableText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.scrollView = scrollView;
    this.spannableText = spannableText;
  }

  public static SpannableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static SpannableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on this layout resource being bound to a SpannableBinding subclass.
    return (SpannableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_change_user_role, root, attachToRoot, component);
  }
}
