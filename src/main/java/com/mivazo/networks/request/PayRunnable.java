/*
 * Runs the blocking Alipay payV2 call off the calling thread and hands its result Map to the
 * helper's handler as message 1, where PayResultHandler reports the outcome.
 */
package com.mivazo.networks.request;

import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class PayRunnable implements Runnable {

	final AlipayHelper helper;

	/**
	 * the order info passed to the Alipay SDK
	 */
	final String orderInfo;

	PayRunnable(AlipayHelper owner, String orderInfo) {
		helper = owner;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		try {
			PayTask alipay = new PayTask(helper.activity);
			Map<String, String> result = alipay.payV2(orderInfo, true);

			Message msg = new Message();
			// The value 1 matches the pay-result case in PayResultHandler.
			msg.what = 1;
			msg.obj = result;
			helper.handler.sendMessage(msg);
		} catch (Exception e) {
			Toast.makeText(helper.activity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
