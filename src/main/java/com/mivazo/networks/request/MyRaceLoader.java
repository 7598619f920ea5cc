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

/**
 * Serves both a paged request and a cooperation submission. They share one requester, so both
 * replies arrive in the same onDataLoaded.
 */
public class MyRaceLoader 
						extends PageLoader<MyRaceBean>
						implements ResponseListener<MyRaceBean>{
	private BaseVolleyCallback<MyRaceBean> requester;
	private Context context;
	
	public MyRaceLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<MyRaceBean>();
		requester = new MyRaceRequest(context);
		requester.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		// Same URL as submitCooperation; only the parameters differ (a page number here,
		// cooperation fields there).
		requester.get(ApiUrls.cooperationSaveUrl, MyRaceBean.class, map,
				context);
	}

	public void submitCooperation(String realName, String phone_num, String content){
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", content);
		map.put("contactor", realName);
		map.put("mobile", phone_num);
		// The object id is the stored user id, not a value passed in.
		map.put("objectId", PrefsHelper.getString(context, "USERID"));
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.cooperationSaveUrl, MyRaceBean.class, map,
				context);
	}
	
	/**
	 * @description 监听回调接口
	 */
	private MyRaceCallback listener;
	public void setListener(MyRaceCallback listener) {
		this.listener = listener;
	}
	/**
	 * @description 提交合作信息回调
	 */
	public interface MyRaceCallback{
		/**
		 * 请求成功后回调
		 */
		void onDataLoaded(MyRaceBean feedbackResp);
		void onError(int errorCode, String reason);
	}

	@Override
	public void onSuccess(MyRaceBean requestData) {
		// Nothing is added to pageInfo. Every result, paged or cooperation, goes straight to the
		// listener.
		if(listener != null){
			listener.onDataLoaded(requestData);
		}
	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
