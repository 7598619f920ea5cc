/*
 * Loads wish customization pages in one of two modes fixed at construction. With type 2, the
 * request targets one project on wishCusListUrl with both search filters set to 0. Any other type,
 * including the default 0 from the first constructor, asks wishCusPageUrl instead. Replies are
 * appended with addData and posted on the event bus, and only errors reach the optional
 * WishCusPageCallback.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.WishCusBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * WishCus分页
 */
public class WishCusPageRequest extends PageLoader<WishCusBean.WishCusResult> implements
		ResponseListener<WishCusBean> {

	private Context context;
	private BaseVolleyCallback<WishCusBean> request;
	private int type = 0;
	private String projectId = "";

	/**
	 * 接口返回结果
	 * 
	 */
	public interface WishCusPageCallback {
		public void onError(int errCode, String errMsg);
	}

	private WishCusPageCallback callback = null;

	/**
	 * Leaves type at 0 and projectId empty, so requestData takes the wishCusPageUrl branch.
	 */
	public WishCusPageRequest(Context context, int wishflag, int wishStatus) { // 通用
		this.context = context;
		pageInfo = new PagedList<WishCusBean.WishCusResult>();
		request = new com.mivazo.callbacks.WishCusCallback(context);
		request.setCallback(this);
	}

	public WishCusPageRequest(Context context, int type, String projectId) { // 获取指定项目的
		this.context = context;
		this.type = type;
		this.projectId = projectId;
		pageInfo = new PagedList<WishCusBean.WishCusResult>();
		request = new com.mivazo.callbacks.WishCusCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		// Every request carries the module code requestCodeSix, in either mode.
		params.put("module", "" + ApiUrls.requestCodeSix);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		// Only a type of exactly 2 selects the project query; any other number falls through to
		// the general page URL.
		if (type == 2) { // 如果是获取指定项目信息
			params.put("projectId", projectId);
			params.put("searchFlag", "0");
			params.put("searchStatus", "0");
			request.get(ApiUrls.wishCusListUrl, WishCusBean.class, params, context);
		} else {
			request.get(ApiUrls.wishCusPageUrl, WishCusBean.class, params, context);
		}
	}

	@Override
	public void onSuccess(WishCusBean response) {
		int totalPage = response.getResult().getTotalPage();
		// With totalPage 3, pages 1 to 3 give true and page 4 gives false.
		boolean hasNext = pageInfo.getCurrentPage() <= totalPage;
		addData(response.getResult().getDatas(), hasNext);
		EventBusHelper.getBus().post(response);
	}

	public void setListener(WishCusPageCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		if (callback != null) {
			callback.onError(errCode, errMsg);
		}
	}
}
