/*
 * Holds references to five views of the dialog_no_internet_connection layout: three buttons, a
 * scroll container and a message text. A concrete subclass fills these fields from its
 * constructor. Callers get an instance through inflate, and the three-argument form forwards to
 * the four-argument form with the default data binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public abstract class ButtonsBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final ScrollView scrollView;

  public final TextView messageText;

  public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Guideline guideline,
      ImageView icon, ScrollView scrollView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; with false, root only supplies
   * layout parameters and the caller attaches getRoot() itself.
   */
  public static ButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static ButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the base ViewDataBinding type, so this cast holds only if the layout
    // is bound to a ButtonsBinding subclass.
    return (ButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_no_internet_connection, root, attachToRoot, component);
  }
}
