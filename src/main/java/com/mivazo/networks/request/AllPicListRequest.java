/*
 * Pages through one user's pictures. requestData sends the page, the userId fixed at construction
 * and the stored token to the all-images endpoint, and the AllPicListCallback loader returns
 * replies to onSuccess or onError. onSuccess compares the current page with the bound it reads
 * from the reply and notifies the listener only while that bound is not passed, passing true only
 * on page one. It then appends the items with the same flag and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.AllPicListBean;
import com.mivazo.callbacks.AllPicListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the picture list for a user.
 */
public class AllPicListRequest extends PageLoader<AllPicListBean.ShouldPlayItemInfo>
		implements ResponseListener<AllPicListBean> {

	private Context context;
	private AllPicListener listener = null;
	private BaseVolleyCallback<AllPicListBean> loader;
	private String userId;

	public AllPicListRequest(Context context, String userId) {
		this.context = context;
		this.userId = userId;
		this.pageInfo = new PagedList<>();

		loader = new AllPicListCallback(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("userId", userId);
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.homeShowImgsAllUrl, AllPicListBean.class, map, context);
	}

	public void setListener(AllPicListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(AllPicListBean obj) {
		boolean loadMore = true;
		// The page bound here is taken from getCurrPage() of the result. With page 2 and a
		// returned value of 1, isHasAll becomes false, the listener is not called and addData
		// receives false.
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

	public interface AllPicListener {
		void onSuccess(AllPicListBean object, boolean clearData);
		void onError(int errorType, String message);
	}
}
