/*
 * Sends string requests whose results all go to one HttpCallback, each with the caller's int
 * request id. Each request gets its own pair of success and error listener objects that hold this
 * helper and the id. When Volley calls them, they read the helper's callback field. The id is also
 * the request's tag in the shared queue, so cancel(requestId) can find every request queued with
 * that id.
 */
package com.mivazo.networks;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class HttpRequestHelper{

	private Context context;
    /**
     * Package-private so the four listener classes can read it when a response arrives.
     */
    HttpCallback callback;

	public HttpRequestHelper(Context context) {
		this.context = context;
	}

	protected Context getContext() {
		return this.context;
	}

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

	/**
	 * c is used only to create the shared queue the first time. The Integer tag lets cancel match
	 * the request later.
	 */
	public void post(int requestId, String url, Map<String, String> params, Context c) {
        StringRequest request = createPostRequest(requestId, url, params);

        VolleyQueueController.getInstance().addToRequestQueueWithTag(requestId, request, c);
	}

	public void get(int requestId, String url, Map<String, String> params, Context c) {
		StringRequest request = createGetRequest(requestId, url, params);
		VolleyQueueController.getInstance().addToRequestQueueWithTag(requestId, request, c);
	}

	protected StringRequest createPostRequest(int requestId, String url, Map<String, String> params) {
        return new StringRequest(1, url, params, new PostSuccessListener(this, requestId), new PostErrorListener(this,
                requestId));
	}

	protected StringRequest createGetRequest(int requestId, String url, Map<String, String> params) {
		String requestUrl = url;
		if (params != null && !params.isEmpty()) {
			Uri.Builder builder = Uri.parse(url).buildUpon();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.appendQueryParameter(entry.getKey(), entry.getValue());
			}
			requestUrl = builder.build().toString();
		}
		return new StringRequest(0, requestUrl, params, new GetSuccessListener(this, requestId), new GetErrorListener(this,
                requestId));
	}

    /**
     * Cancels every queued request tagged with an Integer equal to requestId, whatever helper
     * queued it.
     */
    public void cancel(int requestId) {
        VolleyQueueController.getInstance().cancelAll(requestId);
    }
	
}
