/*
 * Thin wrapper that keeps a Context and one HttpRequestHelper and sends POST requests through it.
 * The helper exists only after setCallback has been called.
 */
package com.mivazo.networks;

import android.content.Context;

import java.util.Map;

public class NetworkClient {

	private Context           context;
    private HttpRequestHelper          requestHelper;
	
	public NetworkClient(Context context) {
		this.context = context;
	}

	/**
	 * Before setCallback, requestHelper is null and the request is silently not sent.
	 */
	public void post(int requestId, String url, Map<String, String> params) {
        if (null != requestHelper) {
			requestHelper.post(requestId, url, params, this.context);
		}
	}
	
	/**
	 * Each call makes a new helper. Requests already sent through the old helper still report to
	 * the old callback.
	 */
	public void setCallback(HttpCallback callback) {
        requestHelper = new HttpRequestHelper(this.context);
        requestHelper.setCallback(callback);
	}
	
	public void cancel(int requestId) {
        if (requestHelper != null) {
            requestHelper.cancel(requestId);
        }
	}
}
