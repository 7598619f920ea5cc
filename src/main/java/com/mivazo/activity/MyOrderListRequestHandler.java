/*
 * Receives order-list pages for AgentOrderListActivity. A refresh replaces the shown orders;
 * otherwise the page is appended. The empty view is then shown or hidden, with text chosen by
 * whether a search keyword is set. Errors only close the loading dialog.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.networks.request.AgentOrderListRequest;

class MyOrderListRequestHandler implements AgentOrderListRequest.MyOrderListListener {
	final AgentOrderListActivity activity;

	MyOrderListRequestHandler(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MyOrderListBean bean, boolean refresh) {
		activity.loadingDialog.dismiss();
		// With refresh true the list is cleared first, so the first page replaces old rows while
		// later pages add to them.
		if (refresh) {
			activity.orders.clear();
		}
		activity.orders.addAll(bean.getResult().getDatas());
		activity.adapter.notifyDataSetChanged();
		if (activity.orders.size() > 0) {
			activity.emptyLayout.setVisibility(View.GONE);
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			// keyword must be non-null here; an empty keyword gives the no-orders-for-this-status
			// message, and any other value suggests trying another keyword.
			if (activity.keyword.equals("")) {
				activity.emptyText.setText("没有该状态的订单");
			} else {
				activity.emptyText.setText("无相关订单，请换个关键字试试");
			}
		}
	}

	@Override
	public void onError(int errorCode, String content) {
		activity.loadingDialog.dismiss();
	}

}
