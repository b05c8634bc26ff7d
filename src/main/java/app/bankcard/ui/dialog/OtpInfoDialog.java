/*
 * Shows the mpl_otpinfo_view layout in an untitled dialog with a transparent window; tapping
 * dismissBtn closes it through onClick.
 */
package app.bankcard.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.telnono.lib.mpl.R;

public final class OtpInfoDialog extends Dialog implements android.view.View.OnClickListener {
	
    public OtpInfoDialog(Context context) {
        super(context);
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, the order Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mpl_otpinfo_view);
	    RelativeLayout dismiss = (RelativeLayout) findViewById(R.id.dismissBtn);
	    dismiss.setOnClickListener(this);
    }
    
}
