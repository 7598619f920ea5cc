/*
 * Forwards a ShouldPlayListBean to notifyCallback or onFailure by its return code, and also turns
 * a VolleyError into a failure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class ShouldPlayListRequest extends BaseVolleyCallback {


    public ShouldPlayListRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        ShouldPlayListBean obj = (ShouldPlayListBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {
        // Every network error maps to the same 404 code and fixed message, whatever the
        // VolleyError actually holds.
        onFailure(404, "网络连接错误");
    }

    protected void deliverResult(ShouldPlayListBean response) {
        if (response.getRetCode() == 0) {
            notifyCallback(response);
        } else {
            onFailure(response.getRetCode(), response.getMessage());
        }
    }
}
