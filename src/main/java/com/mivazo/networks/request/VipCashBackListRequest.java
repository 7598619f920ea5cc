package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.VipCashBackListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * VIP返现
 *
 */
public class VipCashBackListRequest extends PageLoader<VipCashBackListBean.ShouldPlayItemInfo>
		implements ResponseListener<VipCashBackListBean> {

	/**
	 * Sent with every page request and defaults to "1" until setGrade replaces it.
	 */
	private String grade = "1";

	private Context context;
	private BaseVolleyCallback<VipCashBackListBean> request;

	/**
	 * 接口返回结果
	 *
	 */
	public interface VipCashBackListCallback {
		public void onSuccess(VipCashBackListBean vipCashBackList, boolean isFirstPage);
		public void onError(int errCode, String errMsg);
	}

	private VipCashBackListCallback callback = null;

	public VipCashBackListRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<VipCashBackListBean.ShouldPlayItemInfo>();
		request = new com.mivazo.callbacks.VipCashBackListCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("grade", grade);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.vipCashBackListUrl, VipCashBackListBean.class, params, context);
	}

	/**
	 * Stores the grade for later page requests and at once fetches page 1 with it. pageInfo is
	 * started again at page 1 here, so the reply and the next requestData start from page 1.
	 */
	public void setGrade(String grade) {
		this.grade = grade;
		pageInfo.refresh();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("grade", grade);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.vipCashBackListUrl, VipCashBackListBean.class, params, context);
	}

	public void setListener(VipCashBackListCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(VipCashBackListBean response) {
		int totalPage = response.getResult().getTotalPage();
		// hasNext turns false past the last page: totalPage 2 gives false from page 3, and a
		// totalPage of 0 gives false on every page.
		boolean hasNext = pageInfo.getCurrentPage() > totalPage ? false : true;
		if(pageInfo.getCurrentPage() > totalPage && totalPage != 0){
			Log.i("lqi",	"----->加载完毕"+totalPage);
		}
		boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;
		// Only pages with hasNext reach the listener, and page 1 always does, while addData and the
		// bus post always run.
		if (callback != null && (hasNext || isFirstPage)) {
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
