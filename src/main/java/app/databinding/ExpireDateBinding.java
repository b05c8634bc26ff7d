/*
 * Exposes twelve views as final fields, so callers can read and fill a form without view lookups:
 * three text inputs, four labels, two buttons, an icon, an amount text and a hint text. A subclass
 * supplies the views through the constructor. inflate creates the binding from a layout resource
 * that is given as a numeric literal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.mimelin.android.widget.ExpireDateEditText;

public abstract class ExpireDateBinding extends ViewDataBinding {
  public final Button submitButton;

  public final MaterialButton confirmButton;

  public final AppCompatEditText cardNumberEdit;

  public final ExpireDateEditText expireDateEdit;

  public final AppCompatEditText cvvEdit;

  public final ImageView iconImage;

  public final TextView cardNumberLabel;

  public final TextView expireDateLabel;

  public final TextView nameLabel;

  public final TextView cvvLabel;

  public final TextView amountText;

  public final TextView hintText;

  /**
   * The parameter order is fixed, and a subclass must pass views in exactly this sequence. Several
   * parameters share a type, for example amountText and hintText are both TextView, so a swapped
   * pair still compiles but lands in the wrong fields.
   */
  public ExpireDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, MaterialButton confirmButton, CardView cardview,
      ConstraintLayout layout, AppCompatEditText cardNumberEdit,
      ExpireDateEditText expireDateEdit, AppCompatEditText cvvEdit, ImageView iconImage,
      TextView cardNumberLabel, TextView expireDateLabel, TextView nameLabel, TextView cvvLabel,
      TextView amountText, TextView hintText, ImageView hintIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.confirmButton = confirmButton;
    this.cardNumberEdit = cardNumberEdit;
    this.expireDateEdit = expireDateEdit;
    this.cvvEdit = cvvEdit;
    this.iconImage = iconImage;
    this.cardNumberLabel = cardNumberLabel;
    this.expireDateLabel = expireDateLabel;
    this.nameLabel = nameLabel;
    this.cvvLabel = cvvLabel;
    this.amountText = amountText;
    this.hintText = hintText;
  }

  /**
   * Forwards with DataBindingUtil's default component, so binding adapters use whatever component
   * is registered there.
   */
  public static ExpireDateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static ExpireDateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The literal is passed as the layout argument of inflateInternal. The cast holds only if the
    // binding created for that resource extends ExpireDateBinding.
    return (ExpireDateBinding) ViewDataBinding.inflateInternal(inflater, 2131558544, root, attachToRoot, component);
  }
}
