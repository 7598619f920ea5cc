/*
 * Sends a password change and reports the outcome. changePassword sends the stored token and the
 * new password to updatePwdUrl through a MyRaceRequest requester, which also produces MyRaceBean
 * replies. The reply comes back through onSuccess, goes to the listener and is posted on the event
 * bus. The object is a PageLoader, but it never pages.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.callbacks.MyRaceRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PasswordChangeLoader 
						extends PageLoader<MyRaceBean>
						implements ResponseListener<MyRaceBean>{
	private BaseVolleyCallback<MyRaceBean> requester;
	private Context context;
	
	public PasswordChangeLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<MyRaceBean>();
		requester = new MyRaceRequest(context);
		requester.setCallback(this);
	}

	/**
	 * Left empty: any paging that PageLoader starts through requestData sends no request.
	 */
	@Override
	protected void requestData() {
	}

	public void changePassword(String password){
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		map.put("newPassword", password);
		// The request goes out through get, with the new password and token in the parameter map.
		requester.get(ApiUrls.updatePwdUrl, MyRaceBean.class, map,
				context);
	}
	
	/**
	 * @description 监听回调接口
	 */
	private PasswordChangeCallback listener;
	public void setListener(PasswordChangeCallback listener) {
		this.listener = listener;
	}
	/**
	 * @description 修改密码回调
	 */
	public interface PasswordChangeCallback{
		/**
		 * 请求成功后回调
		 */
		void onPageLoaded(MyRaceBean feedbackResp, boolean isFirst);
		/**
		 * 请求失败后回调
		 */
		void onError(int errorCode, String reason);
	}

	@Override
	public void onSuccess(MyRaceBean requestData) {
		if(listener != null){
			// isFirst is always false because there are no pages here. Nothing is added to
			// pageInfo.
			listener.onPageLoaded(requestData, false);
		}
		// Posted even when no listener is set, so bus subscribers get every successful reply.
		EventBusHelper.getBus().post(requestData);
	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
