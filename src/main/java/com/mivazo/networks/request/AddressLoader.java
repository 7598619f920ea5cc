/*
 * Sends address-book requests to separate endpoints: the paged list, delete, add and update, each
 * carrying the saved TOKEN. All of them share one request object whose callback is this loader,
 * and every response is parsed as MyRaceBean. The listener's onDataLoaded therefore receives list
 * and write results through the same method, with no indication of which call produced them. With
 * no listener set, responses and errors are dropped.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.callbacks.MyRaceRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class AddressLoader extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean>{
	private AddressListener addressListener = null;
	private Context context;
	private BaseVolleyCallback<MyRaceBean> requester;

	public AddressLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<MyRaceBean>();
		requester = new MyRaceRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.queryAddressListUrl, MyRaceBean.class, map, context);
	}
	
	/**
	 * Sends no page; the id goes out exactly as given.
	 */
	public void deleteAddress(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("addressId", id);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.delAddressUrl, MyRaceBean.class, map, context);
	}
	public void addAddress(String consignee, String phoneNum, String area,
			String detailedAddress, String postalCode) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("consignee", consignee);
		map.put("phoneNum", phoneNum);
		map.put("area", area);
		map.put("detailedAddress", detailedAddress);
		map.put("postalCode", postalCode);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.addAddressUrl, MyRaceBean.class, map, context);
	}
	/**
	 * isDefault goes out as its decimal text, so 1 is sent as "1"; the other fields are sent as
	 * given.
	 */
	public void updateAddress(String addressId, int isDefault, String consignee, String phoneNum, String area,
			String detailedAddress, String postalCode) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("addressId", addressId);
		map.put("isDefault", isDefault+"");
		map.put("consignee", consignee);
		map.put("phoneNum", phoneNum);
		map.put("area", area);
		map.put("detailedAddress", detailedAddress);
		map.put("postalCode", postalCode);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.updateAddressUrl, MyRaceBean.class, map, context);
	}

	
	public static interface AddressListener {
		public void onError(int flag, String msg);
		public void onDataLoaded(MyRaceBean mbean);
	}
	/**
	 * Overloads PageLoader.setListener with a different parameter type.
	 */
	public void setListener(AddressListener listener) {
		addressListener = listener;
	}

	@Override
	public void onSuccess(MyRaceBean mbean) {
		// If no listener has been set, the response is ignored.
		if (addressListener != null) {
			addressListener.onDataLoaded(mbean);
		}
	}
	@Override
	public void onError(int flag, String msg) {
		if (addressListener != null) {
			addressListener.onError(flag, msg);
		}
	}
}
