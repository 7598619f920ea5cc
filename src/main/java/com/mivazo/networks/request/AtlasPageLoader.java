/*
 * Loads a paged list for one user. requestData sends the current page number from pageInfo, the
 * userId and the stored token to homeImgsUrl through an AtlasPageListCallback requester. The
 * requester reports back to this object as its ResponseListener. onSuccess decides whether the
 * page still counts, tells the AtlasPageCallback, and hands the items to addData. pageInfo is
 * built in the constructor, before any request, because requestData and onSuccess both read its
 * current page.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.callbacks.AtlasPageListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class AtlasPageLoader 
							extends PageLoader<AtlasPageListBean.ShouldPlayItemInfo>
							implements ResponseListener<AtlasPageListBean>{

	private String userId;
	private BaseVolleyCallback<AtlasPageListBean> requester;
	private Context context;


	public AtlasPageLoader(Context context, String userId){
		this.context = context;
		this.userId = userId;
		pageInfo = new PagedList<AtlasPageListBean.ShouldPlayItemInfo>();
		requester = new AtlasPageListCallback(context);
		// Registers this object with the requester, so its replies come back through onSuccess and
		// onError below.
		requester.setCallback(this);
	}


	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("userId", userId);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.homeImgsUrl, AtlasPageListBean.class, map,
				context);
	}

	/**
	 * @description 取消该 Context 下的请求
	 */
	public void checkInitialized(){
		requester.cancelRequests(context);
	}

	/**
	 * @description 监听回调接口
	 */
	private AtlasPageCallback listener;
	public void setListener(AtlasPageCallback listener) {
		this.listener = listener;
	}
	/**
	 * @description 图集分页回调
	 */
	public interface AtlasPageCallback{
		void onPageLoaded(AtlasPageListBean sswItemList, boolean isFirstPage);
		void onError(int errorCode, String reason);
	}


	@Override
	public void onSuccess(AtlasPageListBean requestData) {
		int totalPage = requestData.getResult().getTotalPage();
		boolean needJump = true;
		// Asking past the last page turns needJump off. For example, page 3 with totalPage 2 means
		// the listener is not called and addData gets false.
		if(pageInfo.getCurrentPage() > totalPage){
			Log.i("dev", "----->加载完毕"+totalPage);
			needJump = false;
		}
		boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;
		if(isFirstPage){
			// An empty result on page 1 (totalPage 0) would fail the test above, since 1 > 0. It
			// is forced back to true so the listener still hears about the empty first page.
			if(totalPage == 0){
				needJump = true;
			}
		}
		if(listener != null && needJump)
			listener.onPageLoaded(requestData, isFirstPage);
		// needJump is passed on, so addData learns whether this page was past the end.
		addData(requestData.getResult().getDatas(), needJump);
	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
