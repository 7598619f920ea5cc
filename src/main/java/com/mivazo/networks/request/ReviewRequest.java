/*
 * Loads comment lists and submits new comments or replies. Page fetches and loadReview go through
 * one ReviewRequest callback built in the constructor; its replies arrive in onSuccess and onError
 * and are forwarded to an optional ReviewCallback. submitReview instead sends through a callback
 * supplied by the caller, so its reply goes wherever that callback is wired, not to this object's
 * listener.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ReviewBean;
import com.mivazo.bean.TopicInfoBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论
 */
public class ReviewRequest extends PageLoader<ReviewBean> implements ResponseListener<ReviewBean> {

	private Context context;
	private BaseVolleyCallback<ReviewBean> request;

	/**
	 * 接口返回结果
	 */
	public interface ReviewCallback {
		public void onSuccess(ReviewBean review, boolean isFirstPage);
		public void onError(int errCode, String errMsg);
	}

	private ReviewCallback callback = null;

	public ReviewRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<ReviewBean>();
		request = new com.mivazo.callbacks.ReviewRequest(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		// Page requests send only page and token; unlike loadReview, they carry no id or userId.
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.reviewQueryListUrl, ReviewBean.class, params, context);
	}

	/**
	 * 加载指定ID的评论列表
	 * 
	 * @param projectId id
	 */
	public void loadReview(String projectId) {
		// Fetches the list for one item in a single call with no page number, adding the saved
		// USERID next to the token.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		params.put("userId", PrefsHelper.getString(context,"USERID"));
		params.put("id", projectId);
		request.get(ApiUrls.reviewQueryListUrl, ReviewBean.class, params, context);
	}

	public void setListener(ReviewCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(ReviewBean response) {
		if (callback != null) {
			// isFirstPage is always false here, whatever call produced the reply. addData is never
			// called, so the inherited paged list stays empty.
			callback.onSuccess(response, false);
		}
	}

	@Override
	public void onError(int errCode, String errMsg) {
		if (callback != null) {
			callback.onError(errCode, errMsg);
		}
	}
	
	/**
	 * 提交评论
	 * 
	 * @param reviewInfo
	 * @param token
	 * @param request
	 */
	public void submitReview(TopicInfoBean.ReviewListInfo reviewInfo, String token, BaseVolleyCallback<ReviewBean> request) {
		Map<String, String> params = new HashMap<String, String>();
		// The token comes from the caller rather than from preferences, and reviewId is taken from
		// the review info's id.
		params.put("token", token);
		params.put("module", reviewInfo.getModule() + "");
		params.put("objectId", reviewInfo.getObjectId());
		params.put("scene", "" + reviewInfo.getScene());
		params.put("content", reviewInfo.getContent());
		params.put("reviewId", reviewInfo.getId());
		// Each submitted field is written to the Android log before the request is sent.
		Log.i("lqi", "-----------module------" + reviewInfo.getModule());
		Log.i("lqi", "-----------objectId------" + reviewInfo.getObjectId());
		Log.i("lqi", "-----------scene------" + reviewInfo.getScene());
		Log.i("lqi", "-----------content------" + reviewInfo.getContent());
		Log.i("lqi", "-----------reviewId------" + reviewInfo.getId());
		// The request is sent with the caller's request object, while context still comes from
		// this instance.
		request.get(ApiUrls.authReviewIssueUrl, ReviewBean.class, params, context);
	}
	
}
