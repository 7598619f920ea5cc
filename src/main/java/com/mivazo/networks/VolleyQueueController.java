package com.mivazo.networks;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 自己写的网络请求队列
 */
public class VolleyQueueController extends Application {
	public static final String TAG = "app_VolleyPatterns";
	
	private static VolleyQueueController instance;
	
	private RequestQueue requestQueue;
	
	@Override
	public void onCreate() {
		instance = this;
	}
	
	public static VolleyQueueController getInstance() {
		if (instance == null) {
			instance = new VolleyQueueController();
		}
		return instance;
	}
	
	public RequestQueue getRequestQueue(Context c) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(c);
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, Context c) {
		req.setTag(c);
		Log.d("http----", req.getUrl());
		getRequestQueue(c).add(req);
	}

	public <T> void addToRequestQueueWithTag(int requestId, Request<T> req, Context c) {
		req.setTag(requestId);
		Log.d("http----", req.getUrl());
		getRequestQueue(c).add(req);
	}

	public void cancelAll(Object context) {
		if (requestQueue != null) {
			// Tags are compared with equals, not by identity as Volley's cancelAll(Object) does, so a
			// request id boxed again on cancel still matches the Integer it was tagged with.
			requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return context.equals(request.getTag());
				}
			});
		}
	}	
}
