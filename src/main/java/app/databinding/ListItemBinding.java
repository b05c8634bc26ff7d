package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.mimelin.android.widget.ListItemView;

/**
 * The title text and the two rows (settings, safeTrade) are kept as fields.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  public final TextView text;
  public final ListItemView settings;
  public final ListItemView safeTrade;

  /**
   * The icon, layout, separator and toolbar arguments are accepted but not stored.
   */
  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout layout, ListItemView safeTrade,
      AppCompatTextView separator, ListItemView settings, Toolbar toolbar, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.settings = settings;
    this.safeTrade = safeTrade;
  }
}
