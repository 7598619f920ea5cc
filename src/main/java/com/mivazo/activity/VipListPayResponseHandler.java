/*
 * Handles purchase responses for the VIP list. A retCode of 0 opens PayOrderActivity for a result
 * with the order id, the amount and a name built from tokenValue, or opens registration when no
 * MOBILE preference is stored.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.app.MyApplication;
import com.mivazo.bean.ConPayBean;
import com.mivazo.networks.request.PurchaseRequest.PurchaseListener;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class VipListPayResponseHandler implements PurchaseListener {
	final VipListActivity activity;
	VipListPayResponseHandler(VipListActivity activity){this.activity=activity;}

	@Override
	public void onSuccess(ConPayBean bean) {
		// A nonzero retCode in onSuccess does nothing here; only onFailure toasts the message.
		if(bean.getRetCode()==0){
			if (!PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")) {
				Intent intent = new Intent(activity.getApplicationContext(), PayOrderActivity.class);
				// The order id is concatenated with an empty string, so it travels as a String
				// extra whatever its type.
				intent.putExtra("orderId", bean.getResult().getOrderId() + "");
				intent.putExtra("price", bean.getResult().getAmount());
				intent.putExtra("name", "VIP会员：" + activity.tokenValue);
				activity.startActivityForResult(intent, 2001);
			} else {
				Intent intent = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public void onFailure(ConPayBean bean) {
		ToastUtils.show(activity.getApplicationContext(), bean.getMessage());
	}
}
