/*
 * Fetches the list of pay channels from getPaychannelAltUrl in one request carrying only the
 * stored token. pageInfo is created, but no page number is sent. Each reply goes to the listener
 * with isFirstPage false, is added through addData and is posted on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MivaZoPayListBean;
import com.mivazo.callbacks.MivaZoPayListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MivaZoPayListLoader
							extends PageLoader<MivaZoPayListBean.ShouldPlayItemInfo>
							implements ResponseListener<MivaZoPayListBean>{
	private BaseVolleyCallback<MivaZoPayListBean> requester;
	private Context context;
	
	public MivaZoPayListLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<MivaZoPayListBean.ShouldPlayItemInfo>();
		requester = new MivaZoPayListCallback(context);
		requester.setCallback(this);
	}

	
	@Override
	protected void requestData() {
		// No page parameter is sent, so every call asks for the same data whatever pageInfo's
		// current page is.
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.getPaychannelAltUrl, MivaZoPayListBean.class, map,
				context);
	}
	
	/**
	 * @description 监听回调接口
	 */
	private MivaZoPayListListener listener;
	public void setListener(MivaZoPayListListener listener) {
		this.listener = listener;
	}
	/**
	 * @description 支付渠道回调
	 */
	public interface MivaZoPayListListener{
		void onPageLoaded(MivaZoPayListBean requestData, boolean isFirstPage);
	}


	@Override
	public void onSuccess(MivaZoPayListBean requestData) {
		if(listener != null)
			listener.onPageLoaded(requestData, false);
		// getResult() is handed to addData directly, unlike the paged loaders, which pass
		// getResult().getDatas(). needJump is always true here.
		addData(requestData.getResult(), true);
		
		EventBusHelper.getBus().post(requestData);
	}

	@Override
	public void onError(int errorCode, String reason) {
	}

}
