/*
 * Shows a message in resultTxt of the mpl_otpresult_view layout and closes when dismissBtn is
 * tapped.
 */
package app.bankcard.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.lib.mpl.R;

public final class OtpResultDialog extends Dialog implements android.view.View.OnClickListener {
	public String message;
	
    public OtpResultDialog(Context context, String message) {
        super(context);
        // The message is only applied to the view in onCreate, so changing this field after the
        // dialog is created does not update the text.
        this.message = message;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mpl_otpresult_view);
	    RelativeLayout dismiss = (RelativeLayout) findViewById(R.id.dismissBtn);
	    TextView resultView = (TextView) findViewById(R.id.resultTxt);
	    // A null message leaves the TextView empty, since setText treats null as an empty text.
	    resultView.setText(message);
	    dismiss.setOnClickListener(this);
    }
    
}
