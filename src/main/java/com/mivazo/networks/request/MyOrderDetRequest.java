/*
 * Fetches one order's detail. requestData sends the orderId fixed at construction, plus the stored
 * token, to the order-detail endpoint, with no page number. The MyOrderDetailRequest loader
 * returns the reply to onSuccess, which passes it to the listener and then posts it on the event
 * bus. Nothing is added to the inherited paged data.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyOrderDetBean;
import com.mivazo.callbacks.MyOrderDetailRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads detail of a single order.
 */
public class MyOrderDetRequest extends PageLoader<MyOrderDetBean.ShouldPlayItemInfo>
		implements ResponseListener<MyOrderDetBean> {

	private Context context;
	private MyOrderDetListener listener = null;
	private BaseVolleyCallback<MyOrderDetBean> loader;
	private String orderId;

	public MyOrderDetRequest(Context context, String orderId) {
		this.context = context;
		this.orderId = orderId;
		this.pageInfo = new PagedList<>();

		loader = new MyOrderDetailRequest(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		// The order is chosen by orderId alone, so calling this again fetches the same order.
		map.put("orderId", orderId);
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.csOrderDetailUrl, MyOrderDetBean.class, map, context);
	}

	public void setListener(MyOrderDetListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(MyOrderDetBean obj) {
		if (listener != null) {
			listener.onSuccess(obj);
		}
		// The bean is posted even when no listener is set, so event-bus subscribers still receive
		// the detail.
		EventBusHelper.getBus().post(obj);
	}

	@Override
	public void onError(int errorType, String message) {
		if (listener != null) {
			listener.onError(errorType, message);
		}
	}

	public interface MyOrderDetListener {
		void onSuccess(MyOrderDetBean object);
		void onError(int errorType, String message);
	}
}
