package ir.mimelin.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The screens' toolbar: an action icon at the start (right, in the app's Persian layout) and a
 * title. The change* methods swap the icon or title in with a short slide, from the left when
 * isReverse (going back) and from the right otherwise.
 */
public class CustomToolbar extends FrameLayout {

    /** The action icon was tapped (usually back or close). */
    public interface OnActionIconClickListener {
        void onActionIconClick();
    }

    /** The same callback under the name some screens use. */
    public interface ActionIconClickListener extends OnActionIconClickListener {
    }

    private final ImageView icon;
    private final TextView title;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        addView(icon, new LayoutParams(size, size, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        params.rightMargin = size;
        addView(title, params);
    }

    public void setOnActionIconClickListener(OnActionIconClickListener listener) {
        icon.setOnClickListener(listener == null ? null : v -> listener.onActionIconClick());
    }

    public void setIcon(int drawableRes) {
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setTitle(int stringRes) {
        title.setText(stringRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitleColor(int colorRes) {
        title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void changeIcon(int drawableRes, boolean isReverse) {
        setIcon(drawableRes);
        slideIn(icon, isReverse);
    }

    public void changeTitle(int stringRes, boolean isReverse) {
        setTitle(stringRes);
        slideIn(title, isReverse);
    }

    public void changeTitleText(String text, boolean isReverse) {
        setTitle(text);
        slideIn(title, isReverse);
    }

    private void slideIn(android.view.View view, boolean isReverse) {
        view.setTranslationX((isReverse ? -1 : 1) * view.getResources().getDisplayMetrics().density * 24);
        view.setAlpha(0f);
        view.animate().translationX(0).alpha(1f).setDuration(200).start();
    }
}
