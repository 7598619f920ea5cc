/*
 * Loads wish customization pages filtered by static fields of WishMineActivity, which are read
 * each time a page is requested. Successful replies are appended with addData and posted on the
 * helper's bus. An error instead posts an empty EventItem on the default EventBus, carrying no
 * error code or message.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.activity.WishMineActivity;
import com.mivazo.bean.WishCusBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.EventItem;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * WishCus分页列表
 */
public class WishCusListRequest extends PageLoader<WishCusBean.WishCusResult>
		implements ResponseListener<WishCusBean> {

	private Context context;
	private BaseVolleyCallback<WishCusBean> request;

	public WishCusListRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<WishCusBean.WishCusResult>();
		request = new com.mivazo.callbacks.WishCusCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		Log.i("lqi", "postPage:" + pageInfo.getCurrentPage());
		// searchFlag and searchStatus take cusPage and myPage as they stand at request time, so
		// changing those fields changes the next page fetched.
		params.put("searchFlag", WishMineActivity.cusPage + "");
		params.put("searchStatus", WishMineActivity.myPage + "");
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		// An empty filterKey leaves tags out entirely. filterKey must not be null, or equals would
		// throw.
		if (!WishMineActivity.filterKey.equals("")) {
			params.put("tags", WishMineActivity.filterKey);
		}
		params.put("page", "" + pageInfo.getCurrentPage());
		request.get(ApiUrls.wishCusListUrl, WishCusBean.class, params, context);
	}

	@Override
	public void onSuccess(WishCusBean response) {
		int totalPage = response.getResult().getTotalPage();
		// hasNext stays true up to and including the last page: totalPage 4 gives false only from
		// page 5.
		boolean hasNext = pageInfo.getCurrentPage() <= totalPage;

		addData(response.getResult().getDatas(), hasNext);
		EventBusHelper.getBus().post(response);
	}

	@Override
	public void onError(int errCode, String errMsg) {
		EventBus.getDefault().post(new EventItem());
	}
}
