/*
 * Checks a HotHeadItmeBean's retCode for the base callback: 0 delivers the bean through
 * notifyCallback, and any other code goes to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.HotHeadItmeBean;
import com.mivazo.networks.BaseVolleyCallback;

public class HotHeadItmeCallback extends BaseVolleyCallback<HotHeadItmeBean> {

    public HotHeadItmeCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(HotHeadItmeBean hotHeadItmeBean) {
        int ret = hotHeadItmeBean.getRetCode();
        String msg = hotHeadItmeBean.getMessage();
        // Only an exact 0 succeeds; for example, code 2 goes to onFailure with the bean's message.
        if (ret == 0) {
            notifyCallback(hotHeadItmeBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
