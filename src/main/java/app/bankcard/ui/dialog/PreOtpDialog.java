/*
 * Confirmation dialog: its submit button calls verifier.onRefresh and then closes, while the
 * dismiss button only closes. In gift-card mode the same layout becomes a one-button notice. The
 * submit label and width change, its listener is replaced so it only closes, the dismiss button is
 * hidden, and the content comes from the harimGiftCard string.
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

import app.callback.RefreshListener;

public final class PreOtpDialog extends Dialog implements android.view.View.OnClickListener {
	
	public RefreshListener verifier;
	public boolean giftCardMode;
	
    public PreOtpDialog(Context context, boolean giftCard, RefreshListener callback) {
        super(context);
        this.verifier = callback;
        this.giftCardMode = giftCard;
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
        setContentView(R.layout.mpl_preotp_view);
        // Inside the anonymous listeners below, this would be the listener, so the dialog is
        // captured here.
        final PreOtpDialog dialog = this;
        RelativeLayout dismiss = (RelativeLayout) findViewById(R.id.dismissBtn);
		RelativeLayout submit = (RelativeLayout) findViewById(R.id.submitBtn);
	    dismiss.setOnClickListener(this);
	    submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onRefresh runs before dismiss, while the dialog is still showing.
				verifier.onRefresh();
		 	  	dialog.dismiss();
			}
		});
	    
	    if (giftCardMode) {
	    	TextView submitText = (TextView) findViewById(R.id.submitTxt);
	    	TextView contentText = (TextView) findViewById(R.id.dialog_content);
	    	submitText.setText("خُب");
	    	// Layout params widths are in pixels, so 280 is a pixel width, not a density-scaled
	    	// one.
	    	submit.getLayoutParams().width = 280;
	    	// setOnClickListener replaces the listener set above, so in this mode verifier is
	    	// never called.
	    	submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	    	dismiss.setVisibility(View.GONE);
	    	contentText.setText(R.string.harimGiftCard);
	    }
    }
    
}
