package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.WelfareListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 福利列表
 *
 */
public class WelfareListRequest extends PageLoader<WelfareListBean.ShouldPlayItemInfo>
		implements ResponseListener<WelfareListBean> {

	private Context context;
	private BaseVolleyCallback<WelfareListBean> request;

	/**
	 * 接口返回结果
	 *
	 */
	public interface WelfareListCallback {
		public void onSuccess(WelfareListBean vipWelfareList, boolean isFirstPage);
	}

	private WelfareListCallback callback = null;

	public WelfareListRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<WelfareListBean.ShouldPlayItemInfo>();
		request = new com.mivazo.callbacks.WelfareListCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.welfareListUrl, WelfareListBean.class, params, context);
	}

	public void setListener(WelfareListCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(WelfareListBean response) {
		int totalPage = response.getResult().getTotalPage();
		// Same as "page at most totalPage". For example, totalPage 2 gives true
		// on pages 1 and 2 and false on 3, while totalPage 0 gives false on every page.
		boolean hasNext = pageInfo.getCurrentPage() > totalPage ? false : true;
		boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;

		// Only pages with hasNext reach the listener, and page 1 always does, so an empty list
		// (totalPage 0) still ends the refresh and clears the rows.
		if (callback != null && (hasNext || isFirstPage)) {
			callback.onSuccess(response, isFirstPage);
		}

		// Items come from getShowList, while addData and the bus post run regardless of hasNext.
		addData(response.getResult().getShowList(), hasNext);
		EventBusHelper.getBus().post(response);
	}

	@Override
	public void onError(int errCode, String errMsg) {
	}
}
