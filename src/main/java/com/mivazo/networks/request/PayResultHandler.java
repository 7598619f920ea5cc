/*
 * Turns the payment results posted by PayRunnable into toasts and PayCallback calls. The
 * no-argument Handler constructor binds it to the Looper of the thread creating it, and
 * AlipayHelper creates it in a field initializer, so the messages are handled on the thread that
 * constructed the helper.
 */
package com.mivazo.networks.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mivazo.bean.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {

	final AlipayHelper helper;

	PayResultHandler(AlipayHelper owner) {
		super();
		helper = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		Log.i("lqi", "msg what: " + "----->" + msg.what);
		switch (msg.what) {
			case 1: // pay result
				// The cast relies on PayRunnable putting the Map returned by payV2 into msg.obj
				// for message 1.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);

				payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(helper.activity, "支付成功", Toast.LENGTH_SHORT).show();
					if (helper.callback != null) {
						helper.callback.onPaySuccess();
					}

				} else {
					// Every status other than 9000 ends in onPayFinished, with 8000 and 4000 each
					// getting their own message first. onPaySuccess is reached only on 9000.
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(helper.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(helper.activity, "您没有打开支付宝或者还未安装，请检查后重试~", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(helper.activity, "支付失败", Toast.LENGTH_SHORT).show();
					}

					if (helper.callback != null) {
						helper.callback.onPayFinished();
					}

				}
				break;
			case 2: // check result
				// Message 2 only shows msg.obj in a toast and calls no callback.
				Toast.makeText(helper.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
