/*
 * Reads and sends private letters through the one privateLetterUrl. requestData asks for
 * pageInfo's current page. postReview sends a recipient, the content and versionTag "1", with no
 * page number. Both go through one ReviewRequest requester, so both replies reach the listener's
 * onPageLoaded with isFirstPage false. No reply is added to pageInfo.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ReviewBean;
import com.mivazo.callbacks.ReviewRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ReviewPostLoader
							extends PageLoader<ReviewBean>
							implements ResponseListener<ReviewBean>{
	private BaseVolleyCallback<ReviewBean> requester;
	private Context context;
	
	public ReviewPostLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<ReviewBean>();
		requester = new ReviewRequest(context);
		requester.setCallback(this);
	}

	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		// Logs the page about to be requested, read from pageInfo just like the parameter below.
		Log.i("dev", "postPage:" + pageInfo.getCurrentPage());
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.privateLetterUrl, ReviewBean.class, map,
				context);
	}
	

	public void postReview(String recUserID, String content){
		Map<String, String> map = new HashMap<String, String>();
		map.put("recUserID", recUserID);
		map.put("content", content);
		// Sent as the fixed string "1" on every post; requestData does not send it.
		map.put("versionTag", "1");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		// Same URL as requestData. The server can only tell a post from a page request by the
		// parameters.
		requester.get(ApiUrls.privateLetterUrl, ReviewBean.class, map,
				context);
	}
	
	/**
	 * @description 监听回调接口
	 */
	private ReviewPostCallback listener;
	public void setListener(ReviewPostCallback listener) {
		this.listener = listener;
	}
	/**
	 * @description 留言回调
	 */
	public interface ReviewPostCallback{
		/**
		 * 获取成功回调
		 */
		void onPageLoaded(ReviewBean reviewResp, boolean isFirstPage);
		void onError(int errorCode, String reason);
	}


	@Override
	public void onSuccess(ReviewBean requestData) {
		// Always false, for page replies and post replies alike. The listener cannot tell them
		// apart or spot a first page.
		if(listener != null)
			listener.onPageLoaded(requestData, false);
	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
