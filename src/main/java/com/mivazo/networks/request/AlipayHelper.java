package com.mivazo.networks.request;

import android.app.Activity;
import android.os.Handler;

/**
 * Wraps the Alipay SDK payment call and reports the result to a callback.
 */
public class AlipayHelper {

	private static final int MSG_PAY_RESULT = 1;
	private static final int MSG_CHECK_RESULT = 2;

	private String payInfo = "";
	Activity activity;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this helper.
	 * Create the helper on the main thread; results and toasts are then handled there.
	 */
	Handler handler = new PayResultHandler(this);

	PayCallback callback = null;

	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	/**
	 * pay — initiates Alipay payment on a background thread
	 */
	public void pay(String payInfo) {
		// payV2 blocks until the payment screen returns, so it runs off the calling thread. Each
		// call starts a new thread.
		PayRunnable payRunnable = new PayRunnable(this, payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	/**
	 * Callback interface notifying the caller of payment result
	 */
	public interface PayCallback {
		void onPaySuccess();
		void onPayFinished();
	}
}
