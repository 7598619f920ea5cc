/*
 * Pages through the review list of one user. requestData sends the page, the userId given at
 * construction and the stored token to the invite-review endpoint through an AppRaiseListCallback
 * registered to report back to this object. onSuccess decides from the current page and a bound
 * read from the reply whether to notify the listener. It then appends the rows with the same flag
 * and posts the bean on the event bus. onError only forwards to the listener when one is set.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.AppRaiseListBean;
import com.mivazo.callbacks.AppRaiseListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the AppRaiseListBean list for a specific user.
 */
public class AppRaiseListRequest extends PageLoader<AppRaiseListBean.ShouldPlayItemInfo>
		implements ResponseListener<AppRaiseListBean> {

	private Context context;
	private AppRaiseListener listener = null;
	private BaseVolleyCallback<AppRaiseListBean> loader;
	private String userId;

	public AppRaiseListRequest(Context context, String userId) {
		this.context = context;
		this.userId = userId;
		this.pageInfo = new PagedList<>();

		loader = new AppRaiseListCallback(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("userId", userId);
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.inviteReviewListUrl, AppRaiseListBean.class, map, context);
	}

	public void setListener(AppRaiseListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(AppRaiseListBean obj) {
		boolean loadMore = true;
		// The bound is read from getCurrPage(). If the reply gives 0 on page one, the first test
		// yields false, but the page-one rule below turns it back to true, so an empty first page
		// still reaches the listener with true.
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

	public interface AppRaiseListener {
		void onSuccess(AppRaiseListBean object, boolean clearData);
		void onError(int errorType, String message);
	}
}
