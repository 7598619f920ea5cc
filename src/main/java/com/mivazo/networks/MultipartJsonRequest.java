/*
 * Volley request that uploads a ProgressMultipartEntity and parses the JSON reply with fastjson
 * into responseClass. The entity is written into an in-memory buffer to form the request body, and
 * its content type gives the request's content type. The parsed object goes to the listener given
 * at construction.
 */
package com.mivazo.networks;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MultipartJsonRequest<T> extends Request<T> {
	ProgressMultipartEntity body;  
    private Map<String,String> headers;  
    private Response.Listener<T> listener;
    private Class<T> responseClass;
    
    public MultipartJsonRequest(int method, String url,Class<T> responseClass,
                                      Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        super(method, url, errorListener);  
        this.listener = listener;
        this.responseClass = responseClass;
    }  
    
    /**
     * Must be called before the request is queued, because getBody and getBodyContentType both use
     * body directly.
     */
    public void setBody(ProgressMultipartEntity body) {  
        this.body = body;  
    }  
  
    @Override  
    public byte[] getBody() throws AuthFailureError {  
        ByteArrayOutputStream bos = new ByteArrayOutputStream();  
        try {  
            body.writeTo(bos);  
        } catch (IOException e) {  
            Log.e("", "IOException writing to ByteArrayOutputStream");  
            throw new AuthFailureError("IOException writing to ByteArrayOutputStream", e);
        }  
        return bos.toByteArray();  
    }  
  
    @Override  
    public String getBodyContentType() {  
        return body.getContentType().getValue();  
    }  
    
    /**
     * If the header charset is not supported, the body is decoded with the platform default. A
     * JSON parse exception here leaves this method unwrapped; it is not turned into a ParseError.
     */
    @Override
    protected Response parseNetworkResponse(
                           NetworkResponse response) {
    	String parsed;
    	try {
    		parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    	} catch (UnsupportedEncodingException e) {
    		parsed = new String(response.data);
    	}
    	Log.i("app", "parsed: "+parsed);

    	return Response.success(JSON.parseObject(parsed, responseClass),
            HttpHeaderParser.parseCacheHeaders(response));
    }

	@Override
	protected void deliverResponse(T response) {
		this.listener.onResponse(response);
	}
}
