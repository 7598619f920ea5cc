/*
 * Turns an OwnHomeListBean response into a callback: notifyCallback when its return code equals
 * zero, onFailure carrying that code and the bean's message otherwise.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.OwnHomeListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class OwnHomeListRequest extends BaseVolleyCallback {


    public OwnHomeListRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        // Throws ClassCastException if the parsed response is not an OwnHomeListBean, before any
        // callback runs.
        OwnHomeListBean obj = (OwnHomeListBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(OwnHomeListBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
