/*
 * Loads MyRaceBean replies through a single MyRaceRequest loader. They come either page by page
 * from the attention-content endpoint through requestData, or from any URL and parameters given to
 * loadUrl. Both paths answer through the same onSuccess and onError, which only forward to the
 * listener. No data is appended and nothing is posted on the event bus.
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
 * Loads MyRaceBean data, either paged or from an arbitrary URL.
 */
public class MyRaceAttentionContentRequest extends PageLoader<MyRaceBean>
		implements ResponseListener<MyRaceBean> {

	private Context context;
	private MyRaceListener listener = null;
	private BaseVolleyCallback<MyRaceBean> loader;

	public MyRaceAttentionContentRequest(Context context) {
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

		loader.get(ApiUrls.attentionContentUrl, MyRaceBean.class, map, context);
	}

	/**
	 * Custom load with arbitrary params and URL.
	 */
	public void loadUrl(Map<String, String> map, String url) {
		// The map is sent exactly as given, with no token or page added, so callers must include
		// any such keys themselves.
		loader.get(url, MyRaceBean.class, map, context);
	}

	public void setListener(MyRaceListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(MyRaceBean obj) {
		// Replies to loadUrl and to requestData arrive here alike.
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

	public interface MyRaceListener {
		void onSuccess(MyRaceBean object);
		void onError(int errorType, String message);
	}
}
