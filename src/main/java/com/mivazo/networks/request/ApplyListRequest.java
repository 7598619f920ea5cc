/*
 * Pages through an ApplyListBean list from whichever endpoint URL the caller passes to the
 * constructor, sending only the page number and the stored token. Replies return through the
 * ApplyListCallback loader to onSuccess, which uses the same page-bound rules as the other list
 * loaders. It notifies the listener only while the bound is not passed, appends the rows and posts
 * the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ApplyListBean;
import com.mivazo.callbacks.ApplyListCallback;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads an ApplyListBean list from the endpoint URL given at construction.
 */
public class ApplyListRequest extends PageLoader<ApplyListBean.ShouldPlayItemInfo>
		implements ResponseListener<ApplyListBean> {

	private Context context;
	private ApplyListListener listener = null;
	private BaseVolleyCallback<ApplyListBean> loader;
	private String type; // endpoint URL to request

	public ApplyListRequest(Context context, String type) {
		this.context = context;
		this.type = type;
		this.pageInfo = new PagedList<>();

		loader = new ApplyListCallback(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		// The field named type is used directly as the request URL, so the constructor argument
		// has to be a full endpoint address rather than a type code.
		loader.get(type, ApplyListBean.class, map, context);
	}

	public void setListener(ApplyListListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(ApplyListBean obj) {
		boolean loadMore = true;
		// The bound comes from getCurrPage(). For example, page one with a bound of 0 still counts
		// as loaded, while page 3 with a bound of 2 ends the list.
		int totalPage = obj.getResult().getCurrPage();

		boolean isHasAll;
		if (pageInfo.getCurrentPage() > totalPage) {
			Log.i("lqi", "----->加载完毕" + totalPage);
			isHasAll = false;
		} else {
			isHasAll = true;
		}

		if (pageInfo.getCurrentPage() == 1) {
			if (totalPage == 0) {
				isHasAll = true;
			}
		} else {
			loadMore = false;
		}

		if (listener != null && isHasAll) {
			listener.onSuccess(obj, loadMore);
		}

		addData(obj.getResult().getDatas(), isHasAll);

		EventBusHelper.getBus().post(obj);
	}

	@Override
	public void onError(int errorType, String message) {
		if (listener != null) {
			listener.onError(errorType, message);
		}
	}

	public interface ApplyListListener {
		void onSuccess(ApplyListBean object, boolean clearData);
		void onError(int errorType, String message);
	}
}
