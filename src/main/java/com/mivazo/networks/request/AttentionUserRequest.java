/*
 * Sends user-related requests through one ReviewRequest loader. requestData asks attentionUserUrl
 * for the current page, followUser sends a user and a module to the same URL, and checkInitialized
 * queries the channel-authority endpoint. All three replies reach the same onSuccess and onError,
 * which only forward to the listener, with no paged data appended and no event posted, so a
 * listener cannot tell which call answered. submitReview is separate: it uses the caller's token
 * and callback, so its reply never passes through this object's listener.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ReviewBean;
import com.mivazo.bean.TopicInfoBean;
import com.mivazo.callbacks.ReviewRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows a user through attentionUserUrl; the reply is parsed as ReviewBean.
 */
public class AttentionUserRequest extends PageLoader<ReviewBean>
		implements ResponseListener<ReviewBean> {

	private Context context;
	private ReviewListener listener = null;
	private BaseVolleyCallback<ReviewBean> loader;

	public AttentionUserRequest(Context context) {
		this.context = context;
		this.pageInfo = new PagedList<>();

		loader = new ReviewRequest(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		Log.i("lqi", "postPage:" + pageInfo.getCurrentPage());
		map.put("page", pageInfo.getCurrentPage() + "");
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.attentionUserUrl, ReviewBean.class, map, context);
	}

	/**
	 * Follow a user, in a module.
	 */
	public void followUser(String userId, int module) {
		// Unlike requestData, this sends no page number, and the module travels as its decimal
		// string.
		Map<String, String> map = new HashMap<>();
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);
		map.put("module", module + "");
		map.put("userId", userId);

		loader.get(ApiUrls.attentionUserUrl, ReviewBean.class, map, context);
	}

	public void checkInitialized() {
		Map<String, String> map = new HashMap<>();
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		// This call shares the loader with the other requests, so if it runs alongside followUser
		// the listener receives both replies with nothing marking which is which.
		loader.get(ApiUrls.channelAuthorityCheckUrl, ReviewBean.class, map, context);
	}

	public void setListener(ReviewListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(ReviewBean obj) {
		if (listener != null) {
			// The second argument is always false here.
			listener.onSuccess(obj, false);
		}
	}

	@Override
	public void onError(int errorType, String message) {
		if (listener != null) {
			listener.onError(errorType, message);
		}
	}

	/**
	 * Submit a review through the given callback.
	 */
	public void submitReview(TopicInfoBean.ReviewListInfo info,
							 String token,
							 BaseVolleyCallback<ReviewBean> callback) {
		Map<String, String> map = new HashMap<>();
		// The token comes from the argument rather than from preferences, and the reviewId key
		// takes the value of info.getId().
		map.put("token", token);
		map.put("module", info.getModule() + "");
		map.put("objectId", info.getObjectId());
		map.put("scene", info.getScene() + "");
		map.put("content", info.getContent());
		map.put("reviewId", info.getId());
		Log.i("lqi", "-----------module------" + info.getModule());
		Log.i("lqi", "-----------objectId------" + info.getObjectId());
		Log.i("lqi", "-----------scene------" + info.getScene());
		Log.i("lqi", "-----------content------" + info.getContent());
		Log.i("lqi", "-----------reviewId------" + info.getId());

		// The reply goes to the callback passed in, not to this object's onSuccess or listener.
		callback.get(ApiUrls.authReviewUrl, ReviewBean.class, map, context);
	}

	public interface ReviewListener {
		void onSuccess(ReviewBean object, boolean clearData);
		void onError(int errorType, String message);
	}
}
