/*
 * Loads the wish list page by page for a PageLoader list, optionally filtered by the static
 * filterKey of WishMineActivity, read at request time. Each reply gets a has-more flag from
 * totalPage and goes to an optional WishListCallback. It is then appended with addData and posted
 * on the event bus; errors are ignored.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.activity.WishMineActivity;
import com.mivazo.bean.WishListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * WishListRequest
 */
public class WishListRequest extends PageLoader<WishListBean.WishCusResult> implements ResponseListener<WishListBean> {

	private Context context;
	private BaseVolleyCallback<WishListBean> request;

	/**
	 * 接口返回结果
	 * 
	 */
	public interface WishListCallback {
		public void onSuccess(WishListBean myRaceBean, boolean isFirstPage);
	}

	private WishListCallback callback = null;

	public WishListRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<WishListBean.WishCusResult>();
		request = new com.mivazo.callbacks.WishListCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		// An empty filterKey sends no tags; a null one would make equals throw.
		if (!WishMineActivity.filterKey.equals("")) {
			params.put("tags", "" + WishMineActivity.filterKey);
		}
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.wishListUrl, WishListBean.class, params, context);
	}

	public void setListener(WishListCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(WishListBean response) {
		int totalPage = response.getResult().getTotalPage();
		// totalPage 2 gives true on pages 1 and 2 and false on page 3. totalPage 0 gives false on
		// every page, page 1 included.
		boolean hasNext = pageInfo.getCurrentPage() > totalPage ? false : true;
		boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;

		// Pages past the last skip the listener, so with totalPage 0 even page 1 is not reported.
		// addData and the bus post still run for those pages.
		if (callback != null && hasNext) {
			callback.onSuccess(response, isFirstPage);
		}

		addData(response.getResult().getList(), hasNext);
		EventBusHelper.getBus().post(response);
	}

	@Override
	public void onError(int errCode, String errMsg) {
	}
}
