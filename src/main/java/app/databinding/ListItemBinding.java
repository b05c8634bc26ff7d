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
 * Only text is kept as a field. The other view arguments given to the constructor are not stored.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  public final TextView text;

  /**
   * The first six view arguments are accepted but never assigned to any field.
   */
  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout layout, ListItemView safeTrade,
      AppCompatTextView separator, ListItemView settings, Toolbar toolbar, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
