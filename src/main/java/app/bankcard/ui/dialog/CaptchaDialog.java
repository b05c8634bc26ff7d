/*
 * Shows a picture captcha that cannot be cancelled. Five slots hold images: one slot, chosen at
 * random, shows a random correct image, and the other four all show a single different image.
 * Tapping the slot at correctPosition shows the success layer and schedules CaptchaTimerTask 500
 * ms later; that task sends the stored CaptchaRequest. Any other slot shows the failure layer,
 * plays the wrong_field animation and reveals a refresh button that redraws the images. The
 * getters let CaptchaTimerTask reach the request, listener and views. regenerateCaptcha needs
 * captchaImages and imageArr, which onCreate fills.
 */
package app.bankcard.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telnono.lib.mpl.R;

import app.callback.ItemActionListener;
import app.payment.captcha.CaptchaRequest;

import java.util.Random;
import java.util.Timer;

public final class CaptchaDialog extends Dialog implements android.view.View.OnClickListener {
	public RelativeLayout successLayout, failLayout, animationLayout;
	public ProgressBar loadingBar;
	public LinearLayout captchaLayout;
	public Context context;
	public CaptchaRequest request;
	public ItemActionListener resultListener;
	 public ImageView[] captchaImages;
	 public ImageView refresh;
	 /**
	  * correctIndex and wrongIndex index imageArr (0 to 9); correctPosition indexes captchaImages
	  * (0 to 4).
	  */
	 public int correctIndex, correctPosition, wrongIndex;
	 public int imageArr[];
    	
    public CaptchaDialog(Context context, CaptchaRequest request, ItemActionListener listener) {
        super(context);
        this.context = context;
        this.request = request;
        this.resultListener = listener;
        // ColorDrawable(0) is a fully transparent colour, so only the layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public Context contextOf() {
    	return context;
    }

    public CaptchaRequest getRequest() {
    	return request;
    }

    public ItemActionListener getResultListener() {
    	return resultListener;
    }

    public LinearLayout getCaptchaLayout() {
    	return captchaLayout;
    }

    public ProgressBar getLoadingBar() {
    	return loadingBar;
    }

    @Override
    public final void onClick(View v) { }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mpl_captcha_view);
        // Back presses and outside touches do not close the dialog; it closes through the result
        // callback's dismiss in CaptchaTimerTask.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        
	    successLayout = (RelativeLayout) findViewById(R.id.successCaptcha);
	    failLayout = (RelativeLayout) findViewById(R.id.failCaptcha);
	    refresh = (ImageView) findViewById(R.id.refreshCaptcha);
	    animationLayout = (RelativeLayout) findViewById(R.id.layoutForAnimation);
	    loadingBar = (ProgressBar) findViewById(R.id.loading);
	    captchaLayout = (LinearLayout) findViewById(R.id.captcha);
	    
	    // The order c1 to c5 sets the slot indices that the click listeners below compare with
	    // correctPosition.
	    captchaImages = new ImageView[] {(ImageView) findViewById(R.id.c1), (ImageView) findViewById(R.id.c2),
	    		(ImageView) findViewById(R.id.c3), (ImageView) findViewById(R.id.c4), (ImageView) findViewById(R.id.c5)};
	    imageArr = new int[] {R.drawable.mplc1,  R.drawable.mplc2, R.drawable.mplc3, R.drawable.mplc4, R.drawable.mplc5, R.drawable.mplc6, R.drawable.mplc7, R.drawable.mplc8, R.drawable.mplc9, R.drawable.mplc10};
	    
	    regenerateCaptcha();
	    
	    successLayout.setOnClickListener(this);
	    failLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { }
		});
	    
	    // Each listener compares its fixed slot index with correctPosition at tap time, so a
	    // refresh changes the answer without registering listeners again.
	    captchaImages[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (correctPosition == 0) showSuccessThenVerify();
				else showFailure();
			}
		});
	    
	    captchaImages[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (correctPosition == 1) showSuccessThenVerify();
				else showFailure();
			}
		});
	    
	    captchaImages[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (correctPosition == 2) showSuccessThenVerify();
				else showFailure();
			}
		});
	    
	    captchaImages[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (correctPosition == 3) showSuccessThenVerify();
				else showFailure();
			}
		});
	    
	    captchaImages[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (correctPosition == 4) showSuccessThenVerify();
				else showFailure();
			}
		});
	 
	    
	    refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				regenerateCaptcha();
				// After redrawing, the failure and success layers and the refresh button are
				// hidden again.
				failLayout.setVisibility(View.GONE);
				successLayout.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
			}
		});
    }
    
    // Shows the correct image at one random position and a single other image at the remaining four
    public final void regenerateCaptcha() {
    	Random rd = new java.util.Random();
    	// For example, correctIndex 3, correctPosition 1 and wrongIndex 7 put mplc4 in slot 1 and
    	// mplc8 in slots 0, 2, 3 and 4.
    	correctIndex = rd.nextInt(10);
    	correctPosition = rd.nextInt(5);
    	// The draw repeats until wrongIndex differs from correctIndex, so the correct image
    	// appears in exactly one slot.
    	while ((wrongIndex = rd.nextInt(10)) == correctIndex) { }
    	for (int i = 0; i<5; i++) {
    		if (i == correctPosition) {
    			captchaImages[i].setImageResource(imageArr[correctIndex]);
    		}
    		else {
    			captchaImages[i].setImageResource(imageArr[wrongIndex]);
    		}
    	}
    	
	}
    
    private void showSuccessThenVerify() {
    	successLayout.setVisibility(View.VISIBLE);
		// Timer runs the task on its own background thread after 500 ms, which leaves the success
		// layer visible for that delay; the task then switches back to the UI thread.
		new Timer().schedule(new CaptchaTimerTask(CaptchaDialog.this), 500);
	}
    
    private void showFailure() {
        failLayout.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        // The animation is loaded from context on each failure and played on animationLayout.
        final Animation myAnim=AnimationUtils.loadAnimation(context, R.anim.wrong_field);
        animationLayout.startAnimation(myAnim); 
	}
    
 }
