/*
 * Loads order pages from the order-list endpoint, filtered by type, keyword, conUserId and
 * inviteUserId. loadOrders stores the filters and sends the first request itself, while
 * requestData rebuilds the same query for later pages from the stored fields, so the two must keep
 * the same keys. Replies reach onSuccess or onError through the MyOrderListRequest loader
 * registered in the constructor. onSuccess uses the current page and the reply's total page count
 * to decide whether to notify the listener and which flag to pass to addData, then posts the bean
 * on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.callbacks.MyOrderListRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the order list, filtered by type, keyword, conUserId and inviteUserId.
 */
public class AgentOrderListRequest extends PageLoader<MyOrderListBean.ShouldPlayItemInfo>
		implements ResponseListener<MyOrderListBean> {

	private Context context;
	private MyOrderListListener listener = null;
	private BaseVolleyCallback<MyOrderListBean> loader;
	/**
	 * These are the filter defaults: a requestData call made before loadOrders sends type 0 and
	 * empty strings.
	 */
	private int type = 0;
	private String keyword = "";
	private String conUserId = "";
	private String inviteUserId = "";

	public AgentOrderListRequest(Context context) {
		this.context = context;
		this.pageInfo = new PagedList<>();

		loader = new MyOrderListRequest(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("type", type + "");
		map.put("conUserId", conUserId);
		map.put("inviteUserId", inviteUserId);
		map.put("keyword", keyword);
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.csOrderListUrl, MyOrderListBean.class, map, context);
	}

	public void loadOrders(int type, String keyword, String conUserId, String inviteUserId) {
		// The filters are stored so that later pages fetched through requestData carry the same
		// filter values.
		this.type = type;
		this.keyword = keyword;
		this.conUserId = conUserId;
		this.inviteUserId = inviteUserId;
		// refresh runs before the page number is read, so the query below carries whatever page
		// pageInfo holds after it.
		pageInfo.refresh();

		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("type", type + "");
		map.put("conUserId", conUserId);
		map.put("inviteUserId", inviteUserId);
		map.put("keyword", keyword);
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.csOrderListUrl, MyOrderListBean.class, map, context);
	}

	public void setListener(MyOrderListListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(MyOrderListBean obj) {
		boolean loadMore = true;
		int totalPage = obj.getResult().getTotalPage();

		boolean isHasAll;
		// A page past the last one is treated as the end. For example, page 4 with totalPage 3
		// leaves isHasAll false, so the listener is skipped and addData receives false.
		if (pageInfo.getCurrentPage() > totalPage) {
			Log.i("lqi", "----->加载完毕" + totalPage);
			isHasAll = false;
		} else {
			isHasAll = true;
		}

		// On page one an empty result (totalPage 0) still counts as loaded, because the test 1 > 0
		// above would otherwise have marked it finished. On any later page loadMore becomes false,
		// so the listener's second argument is true only for page one.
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

	public interface MyOrderListListener {
		void onSuccess(MyOrderListBean object, boolean clearData);
		void onError(int errorType, String message);
	}
}
