/*
 * Loads the user's followed-channel list from channelMineAttentionUrl. requestData asks for
 * pageInfo's current page. checkInitialized resets pageInfo and asks for page 1 directly. Both use
 * the same requester, so both replies go through onSuccess, and onSuccess reads pageInfo's page to
 * judge the reply. The reset must come before the request, or a reply to the page-1 request could
 * be judged against a later page number.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ChannelAttListBean;
import com.mivazo.callbacks.ChannelAttListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ChannelAttListLoader 
							extends PageLoader<ChannelAttListBean.ShouldPlayItemInfo>
							implements ResponseListener<ChannelAttListBean>{

	private BaseVolleyCallback<ChannelAttListBean> requester;
	private Context context;


	/**
	 * pageInfo and the requester callback are set here because every request method and onSuccess
	 * depend on them.
	 */
	public ChannelAttListLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<ChannelAttListBean.ShouldPlayItemInfo>();
		requester = new ChannelAttListCallback(context);
		requester.setCallback(this);
	}


	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.channelMineAttentionUrl, ChannelAttListBean.class, map,
				context);
	}

	/**
	 * @description 请求第一页
	 */
	public void checkInitialized(){
		// Starts pageInfo over at page 1 before requesting page 1, so the reply arrives with
		// isFirstPage true.
		pageInfo.refresh();
		Map<String, String> map = new HashMap<String, String>();
		// The page is hard-coded to "1" instead of read from pageInfo, so the request matches the
		// reset above.
		map.put("page", "1");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.channelMineAttentionUrl, ChannelAttListBean.class, map,
				context);
	}

	/**
	 * @description 监听回调接口
	 */
	private ChannelAttListListener listener;
	public void setListener(ChannelAttListListener listener) {
		this.listener = listener;
	}
	/**
	 * @description 频道关注回调
	 */
	public interface ChannelAttListListener{
		void onPageLoaded(ChannelAttListBean sswItemList, boolean isFirstPage);
		void onError(int errorCode, String reason);
	}


	@Override
	public void onSuccess(ChannelAttListBean requestData) {
		int totalPage = requestData.getResult().getTotalPage();
		boolean needJump = true;
		// Once the current page passes totalPage, needJump turns off. For example, page 4 with
		// totalPage 3 means the listener is not called and addData gets false.
		if(pageInfo.getCurrentPage() > totalPage){
			Log.i("dev", "----->加载完毕"+totalPage);
			needJump = false;
		}
		boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;
		if(isFirstPage){
			// An empty first page (totalPage 0) would fail the check above. It is turned back on
			// so the listener still gets a first-page callback with no items.
			if(totalPage == 0){
				needJump = true;
			}
		}
		if(listener != null && needJump)
			listener.onPageLoaded(requestData, isFirstPage);
		addData(requestData.getResult().getDatas(), needJump);
		// Posted on every successful reply, after addData, whether or not the listener was called.
		EventBusHelper.getBus().post(requestData);
	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
