/*
 * Talks to the join-wish endpoint through one MyRaceRequest loader. joinWish sends the wish id,
 * the content text and the stored token, and requestData sends a page number and token to the same
 * URL. Replies from either call arrive at onSuccess or onError and are forwarded to the listener
 * as they are, with no paged data appended and no event posted.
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

/**
 * Loads wish data and sends requests to join a wish.
 */
public class WishReplyRequest extends PageLoader<MyRaceBean>
		implements ResponseListener<MyRaceBean> {

	private Context context;
	private WishReplyListener listener = null;
	private BaseVolleyCallback<MyRaceBean> loader;

	public WishReplyRequest(Context context) {
		this.context = context;
		this.pageInfo = new PagedList<>();

		loader = new MyRaceRequest(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.joinWishUrl, MyRaceBean.class, map, context);
	}

	/**
	 * Asks to join the wish wishId, sending content as the introduction.
	 */
	public void joinWish(String wishId, String content) {
		Map<String, String> map = new HashMap<>();
		map.put("content", content);
		// The key is sent as "WishId" with a capital W, exactly as written here.
		map.put("WishId", wishId);
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.joinWishUrl, MyRaceBean.class, map, context);
	}

	public void setListener(WishReplyListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(MyRaceBean obj) {
		// Both request kinds share this path, so the listener cannot tell a page reply from a join
		// reply.
		if (listener != null) {
			listener.onSuccess(obj);
		}
	}

	@Override
	public void onError(int errorType, String message) {
		if (listener != null) {
			listener.onError(errorType, message);
		}
	}

	public interface WishReplyListener {
		void onSuccess(MyRaceBean object);
		void onError(int errorType, String message);
	}
}
