/*
 * Merges cash-back pages into the activity's items. isShowDialog true replaces the list and false
 * appends to it. emptyLayout is shown exactly when items end up empty, and errors only toast the
 * server message.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.VipCashBackListBean;
import com.mivazo.networks.request.VipCashBackListRequest;
import com.mivazo.util.ToastUtils;

class VipCashBackResponseHandler implements VipCashBackListRequest.VipCashBackListCallback {
	final VipCashBackActivity activity;
	VipCashBackResponseHandler(VipCashBackActivity activity){this.activity=activity;}

	@Override
	public void onSuccess(VipCashBackListBean t, boolean isShowDialog) {
		if (isShowDialog) {
			activity.items.clear();
		}
		activity.items.addAll(t.getResult().getDatas());
		activity.adapter.notifyDataSetChanged();
		if (activity.items.size() == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}else{
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(int code, String message) {
		ToastUtils.show(activity.getApplicationContext(), message);
	}
}
