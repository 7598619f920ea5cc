/*
 * Loads detail data from the join-user-detail endpoint through an XRankDetlCallback loader.
 * loadDetail sends an id and the stored token, and requestData sends a page number and token to
 * the same URL. Successful replies go to the listener's onDetailLoaded. onError does nothing and
 * DetailListener has no error method, so callers hear only about successful loads.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.XRankDetlBean;
import com.mivazo.callbacks.XRankDetlCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads rank detail data.
 */
public class XRankDetailRequest extends PageLoader<XRankDetlBean.PlayDetlResult>
		implements ResponseListener<XRankDetlBean> {

	private Context context;
	private DetailListener listener = null;
	private BaseVolleyCallback<XRankDetlBean> loader;

	public XRankDetailRequest(Context context) {
		this.context = context;
		this.pageInfo = new PagedList<>();

		loader = new XRankDetlCallback(context);
		loader.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<>();
		map.put("page", pageInfo.getCurrentPage() + "");
		String token = PrefsHelper.getString(context, "TOKEN");
		map.put("token", token);

		loader.get(ApiUrls.joinUserDetailUrl, XRankDetlBean.class, map, context);
	}

	/**
	 * Load detail for a specific id.
	 */
	public void loadDetail(String topicId) {
		Map<String, String> map = new HashMap<>();
		// The parameter is named topicId, but it is sent under the key id.
		map.put("id", topicId);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));

		loader.get(ApiUrls.joinUserDetailUrl, XRankDetlBean.class, map, context);
	}

	public void setListener(DetailListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(XRankDetlBean obj) {
		// Without a listener the reply is dropped, since nothing is appended or posted.
		if (listener != null) {
			listener.onDetailLoaded(obj);
		}
	}

	@Override
	public void onError(int errorType, String message) {
	}

	public interface DetailListener {
		void onDetailLoaded(XRankDetlBean object);
	}
}
