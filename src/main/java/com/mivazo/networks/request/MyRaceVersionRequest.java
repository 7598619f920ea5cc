/*
 * Queries the latest-version endpoint. requestData sends the current page and the stored token,
 * while loadVersion sends category "1" and the given version number. Both go through the same
 * MyRaceRequest loader, so either reply arrives at onSuccess or onError. It is forwarded unchanged
 * to the listener, without touching the paged data or the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.callbacks.MyRaceRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests version information, returned as MyRaceBean.
 */
public class MyRaceVersionRequest extends PageLoader<MyRaceBean>
		implements ResponseListener<MyRaceBean> {

	private Context context;
	private MyRaceVersionListener listener = null;
	private BaseVolleyCallback<MyRaceBean> loader;

	public MyRaceVersionRequest(Context context) {
		this.context = context;
		this.pageInfo = new PagedList<>();

		loader = new MyRaceRequest(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.latestVersionUrl, MyRaceBean.class, map, context);
	}

	/**
	 * Sends category "1" with the given version number.
	 */
	public void loadVersion(int versionNo) {
		Map<String, String> map = new HashMap<>();
		// Unlike requestData, no token is added here. For example, version 12 yields a query with
		// category=1 and versionNo=12.
		map.put("category", "1");
		map.put("versionNo", versionNo + "");

		loader.get(ApiUrls.latestVersionUrl, MyRaceBean.class, map, context);
	}

	public void setListener(MyRaceVersionListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(MyRaceBean obj) {
		// Without a listener the reply is dropped, since nothing else is done with it.
		if (listener != null) {
			listener.onSuccess(obj);
		}
	}

	@Override
	public void onError(int errorType, String message) {
		if (listener != null) {
			listener.onError(errorType, message);
		}
	}

	public interface MyRaceVersionListener {
		void onSuccess(MyRaceBean object);
		void onError(int errorType, String message);
	}
}
