/*
 * Base class for callbacks that receive typed JSON responses from Volley. Each instance makes
 * FastJsonRequest objects and passes itself as both the success and the error listener, so Volley
 * calls back into onResponse and onErrorResponse. Subclasses handle the data in handleResponse and
 * handleError. They can pass results on to an optional ResponseListener through notifyCallback and
 * onFailure. Requests are queued with the given Context as their tag, and cancelRequests uses that
 * same Context to cancel them.
 */
package com.mivazo.networks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivazo.activity.LoginActivity;
import com.mivazo.listener.ResponseListener;

import java.util.Map;

public abstract class BaseVolleyCallback<T> implements Response.ErrorListener, Response.Listener<T> {

	private Context context;
	private ResponseListener<T> callback;

	public BaseVolleyCallback(Context context) {
		this.context = context;
	}

	protected Context getContext() {
		return this.context;
	}

	/**
	 * Method value 1 is Volley's Request.Method.POST. The FastJsonRequest constructor adds its
	 * version fields to the params map.
	 */
	protected FastJsonRequest createPostRequest(String url, Class<T> clazz, Map<String, String> params) {
        return new FastJsonRequest(1, clazz, url, params, this, this);
	}

	/**
	 * Method value 0 is Volley's Request.Method.GET.
	 */
	protected FastJsonRequest createGetRequest(String url, Class<T> clazz, Map<String, String> params) {
		return new FastJsonRequest(0, clazz, url, params, this, this);
	}

	/**
	 * Builds the request through createGetRequest and queues it tagged with c, so
	 * cancelRequests(c) can later remove it.
	 */
	public void post2(String url, Class<T> clazz, Map<String, String> params, Context c) {
		FastJsonRequest request = createGetRequest(url, clazz, params);
		VolleyQueueController.getInstance().addToRequestQueue(request, c);
	}

	/**
	 * Builds the request through createPostRequest and tags it with c, like post2.
	 */
	public void get(String url, Class<T> clazz, Map<String, String> params, Context c) {
		FastJsonRequest request = createPostRequest(url, clazz, params);
		VolleyQueueController.getInstance().addToRequestQueue(request, c);
	}

	public void cancelRequests(Context c) {
		VolleyQueueController.getInstance().cancelAll(c);
	}

	protected abstract void handleError(VolleyError error);

	protected abstract void handleResponse(T response);

	/**
	 * Subclass handling runs first. After that, a registered callback always gets code 404 and a
	 * fixed message, whatever the real VolleyError was.
	 */
	@Override
    public void onErrorResponse(VolleyError error) {
		Log.i("volley", "post error:" + error.getMessage());
		handleError(error);
        if (null != callback) {
            callback.onError(404, "网络链接异常");
        }
	}

	@Override
    public void onResponse(T response) {
		handleResponse(response);
	}

    public void setCallback(ResponseListener<T> callback) {
        this.callback = callback;
    }

    protected void notifyCallback(T response) {
        if (null != callback) {
            callback.onSuccess(response);
        }
    }

    /**
     * Does nothing when no callback is set, even for code 800. With a callback set, code 800 opens
     * LoginActivity instead of calling onError. Android requires FLAG_ACTIVITY_NEW_TASK when an
     * activity is started from a non-Activity context. CLEAR_TOP removes any activities above an
     * existing LoginActivity.
     */
    protected void onFailure(int code, String msg) {
        if (null != callback) {
            if (code == 800) {
                Intent loginIntent = new Intent(this.context, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(loginIntent);
            } else {
                callback.onError(code, msg);
            }
        }
    }

}
