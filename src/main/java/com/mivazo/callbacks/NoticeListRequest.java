/*
 * Splits a parsed NoticeListBean into success or failure by its return code, calling
 * notifyCallback or onFailure; Volley errors get no handling in this class.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class NoticeListRequest extends BaseVolleyCallback {


    public NoticeListRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        NoticeListBean obj = (NoticeListBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(NoticeListBean response) {
        // Success requires exactly 0; retCode 7 becomes onFailure(7, message) with the server's
        // text.
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
