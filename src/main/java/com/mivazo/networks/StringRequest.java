/*
 * Volley request that returns the response body as a String and sends an optional map of form
 * parameters. It tries each request once. The body is decoded with the charset from the response
 * headers, or with the platform default if that charset is unsupported.
 */
package com.mivazo.networks;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends Request {

    private Response.Listener<String> listener;
    private Map<String, String>     params;

    public StringRequest(int method, String url, Map<String, String> params,
                                   Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;

        // 30-second timeout and no retries, the same policy as FastJsonRequest.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000,0,(float) 1));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return null != params ? this.params : super.getParams();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

    }

    protected void deliver(String response) {
        listener.onResponse(response);
    }

	/**
	 * The class extends raw Request, so Volley passes the result as Object. The value is the
	 * String made by parseNetworkResponse, so the cast holds.
	 */
	@Override
	protected void deliverResponse(Object arg0) {
		deliver((String)arg0);
	}
}
