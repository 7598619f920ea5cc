/*
 * Loads the cast list for projectCastListUrl. It has two ways in: requestData sends the current
 * page plus any stored projectId, and loadByProject sends a projectId without a page. Both share
 * one requester, so every reply lands in onSuccess. onSuccess does no end-of-list check. It always
 * reports isFirstPage false, always adds the items, and posts the bean on the event bus. Errors
 * are dropped.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.CastListBean;
import com.mivazo.callbacks.CastListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class CastListLoader
							extends PageLoader<CastListBean.ShouldPlayItemInfo>
							implements ResponseListener<CastListBean>{
	
	/**
	 * Starts empty rather than null, so requestData leaves projectId out until loadByProject
	 * stores one.
	 */
	private String projectId = "";
	private BaseVolleyCallback<CastListBean> requester;
	private Context context;
	
	public CastListLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<CastListBean.ShouldPlayItemInfo>();
		requester = new CastListCallback(context);
		requester.setCallback(this);
	}

	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage() + "");
		// A null or empty projectId sends no projectId parameter at all.
		if (projectId != null && projectId.length() > 0)
			map.put("projectId", projectId);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.projectCastListUrl, CastListBean.class, map,
				context);
	}
	
	/**
	 * Sends projectId but no page number, while requestData sends the page number and the
	 * stored projectId.
	 */
	public void loadByProject(String projectId){
		// Stored first, so later requestData calls for further pages carry the same project.
		this.projectId = projectId;
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectId", projectId);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.projectCastListUrl, CastListBean.class, map,
				context);
	}
	
	/**
	 * @description 监听回调接口
	 */
	private CastListListener listener;
	public void setListener(CastListListener listener) {
		this.listener = listener;
	}
	/**
	 * @description 参赛人回调
	 */
	public interface CastListListener{
		void onPageLoaded(CastListBean requestData, boolean isFirstPage);
	}


	@Override
	public void onSuccess(CastListBean requestData) {
		// totalPage is read but not kept. Unlike the other loaders, this one never stops paging
		// here.
		requestData.getResult().getTotalPage();
		if(listener != null)
			listener.onPageLoaded(requestData, false);
		addData(requestData.getResult().getDatas(), true);
		
		EventBusHelper.getBus().post(requestData);
	}

	@Override
	public void onError(int errorCode, String reason) {
	}

}
