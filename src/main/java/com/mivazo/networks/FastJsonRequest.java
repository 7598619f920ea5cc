/*
 * Volley request that sends form parameters and parses the response body with fastjson into
 * responseClass. The listener given at construction gets the parsed object. Parse failures go to
 * the error listener as a ParseError. Before a request is sent, version and device fields are
 * added to its parameters.
 */
package com.mivazo.networks;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivazo.app.MyApplication;

import java.util.Map;

public class FastJsonRequest<T> extends Request<T> {

    private final Class<T>      responseClass;
    private Response.Listener<T> listener;

    private Priority priority = Priority.HIGH;
    private Map<String, String> params;

    public FastJsonRequest(int method, Class<T> responseClass, String url, Map<String, String> params,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.responseClass = responseClass;
        this.listener = listener;

        // to add version info everywhere
        if (null != params) {
            params.put("versionNo", MyApplication.versionCode + "");
            params.put("deviceType", "2");
        }

        this.params = params;


        // 30-second timeout, zero retries and a backoff multiplier of 1, so each request is tried
        // exactly once.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000,0,(float) 1));

    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return null != params ? this.params : super.getParams();
    };


    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i("http", "--1111-->" + parsed);
            return Response.success(JSON.parseObject(parsed, responseClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    };


}
