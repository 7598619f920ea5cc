/*
 * Loads VIP activities page by page for a list built on PageLoader. Each reply gets a has-more
 * flag worked out from totalPage and is passed to an optional listener. It is then appended to the
 * paged list with addData and posted to the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.VipActivityListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * VIP活动
 *
 */
public class VipActivityListRequest extends PageLoader<VipActivityListBean.ShouldPlayItemInfo>
		implements ResponseListener<VipActivityListBean> {

	private Context context;
	private BaseVolleyCallback<VipActivityListBean> request;

	/**
	 * 接口返回结果
	 *
	 */
	public interface VipActivityListCallback {
		public void onSuccess(VipActivityListBean vipActivity, boolean isFirstPage);
		public void onError(int errCode, String errMsg);
	}

	private VipActivityListCallback callback;

	public VipActivityListRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<VipActivityListBean.ShouldPlayItemInfo>();
		request = new com.mivazo.callbacks.VipActivityListCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.vipActivityListUrl, VipActivityListBean.class, params, context);
	}

	public void setListener(VipActivityListCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(VipActivityListBean response) {
		int totalPage = response.getResult().getTotalPage();
		boolean isFirstPage = false;
		// With totalPage 3, pages 1 to 3 give true and page 4 gives false. On page 1 an empty
		// result (totalPage 0) is forced to true below, so the first reply still counts as having
		// more.
		boolean hasNext = pageInfo.getCurrentPage() > totalPage ? false : true;
		if (pageInfo.getCurrentPage() == 1) {
			isFirstPage = true;
			hasNext = totalPage == 0 ? true : hasNext;
		}

		// Replies with hasNext false skip the listener, yet addData and the bus post below still
		// run for them.
		if (callback != null && hasNext) {
			callback.onSuccess(response, isFirstPage);
		}

		addData(response.getResult().getDatas(), hasNext);
		EventBusHelper.getBus().post(response);
	}

	@Override
	public void onError(int errCode, String errMsg) {
		if (callback != null) {
			callback.onError(errCode, errMsg);
		}
	}
}
