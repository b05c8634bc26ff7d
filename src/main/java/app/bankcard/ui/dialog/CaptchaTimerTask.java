/*
 * Runs the step after a correct captcha tap. On the Timer thread, run() moves work to the UI
 * thread through the dialog's context, which must therefore be an Activity. CaptchaVerifyTask
 * hides the captcha, shows the loading bar and sends the request through PaymentManager with
 * itself as callback. onResult then dismisses the dialog and forwards the result and state to the
 * dialog's listener.
 */
package app.bankcard.ui.dialog;

import android.app.Activity;
import android.view.View;

import app.payment.PaymentManager;
import app.payment.listener.ResultCallback;

import java.util.TimerTask;

public final class CaptchaTimerTask extends TimerTask {
	public final CaptchaDialog captchaDialog;
	
	public CaptchaTimerTask(CaptchaDialog dialog) {
		captchaDialog = dialog;
	}

	private final class CaptchaVerifyTask implements ResultCallback, Runnable {
		private CaptchaTimerTask timerTask;
		
		public CaptchaVerifyTask(CaptchaTimerTask timerTask) {
			this.timerTask = timerTask;
		}
		
		@Override
		public void onResult(String result, int state)
		{
			timerTask.captchaDialog.dismiss();
			timerTask.captchaDialog.getResultListener().onItemAction(result, state);
		}
		
		@Override
		public void run()
		{
			timerTask.captchaDialog.getCaptchaLayout().setVisibility(View.GONE);
			timerTask.captchaDialog.getLoadingBar().setVisibility(View.VISIBLE);
			PaymentManager.getInstance(timerTask.captchaDialog.contextOf())
				.sendPayment(timerTask.captchaDialog.getRequest(), this);
		}
	}
	
    @Override
	public void run() {
		((Activity)captchaDialog.contextOf()).runOnUiThread(new CaptchaVerifyTask(this));
	}
}
