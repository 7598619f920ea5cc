/*
 * Pages through an address list. requestData sends the current page number and the stored token to
 * the address-list endpoint through an AddressListCallback. Replies come back to onSuccess and
 * onError because the constructor registers this object as that loader's callback. A successful
 * reply goes first to the optional listener. Its address list is then appended to the inherited
 * paged data, and finally the whole bean is posted on the shared event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.AddressListBean;
import com.mivazo.callbacks.AddressListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles address list loading.
 */
public class AddressListRequest extends PageLoader<AddressListBean.ShouldPlayItemInfo>
		implements ResponseListener<AddressListBean> {

	private Context context;
	private AddressListListener listener = null;
	private BaseVolleyCallback<AddressListBean> loader;

	public AddressListRequest(Context context) {
		this.context = context;
		this.pageInfo = new PagedList<>();

		loader = new AddressListCallback(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		// The token is read from preferences on every request, so a token changed elsewhere is
		// used from the next page on.
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.queryAddressListUrl, AddressListBean.class, map, context);
	}

	public void setListener(AddressListListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(AddressListBean obj) {
		obj.getResult().getTotalPage();

		if (listener != null) {
			// The second argument is always false here, whatever page was loaded.
			listener.onSuccess(obj, false);
		}

		addData(obj.getResult().getAddressList(), true);

		// Posting comes after addData, so subscribers receive the bean once its page has been
		// appended.
		EventBusHelper.getBus().post(obj);
	}

	@Override
	public void onError(int errorType, String message) {
	}

	public interface AddressListListener {
		void onSuccess(AddressListBean object, boolean clearData);
	}
}
