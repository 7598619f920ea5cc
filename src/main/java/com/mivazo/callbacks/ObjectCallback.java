/*
 * Forwards any Object response unchanged to notifyCallback with no status check; a VolleyError
 * triggers nothing, because handleError is empty.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.networks.BaseVolleyCallback;

/**
 * 一般Object返回 处理
 */
public class ObjectCallback  extends BaseVolleyCallback<Object> {

    public ObjectCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleError(VolleyError error) {

    }

    @Override
    protected void handleResponse(Object response) {
            notifyCallback(response);
    }

}
