/*
 * Checks an XRankDetlBean's retCode for the base callback: 0 delivers the bean via notifyCallback,
 * and nonzero codes go to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.XRankDetlBean;
import com.mivazo.networks.BaseVolleyCallback;

public class XRankDetlCallback extends BaseVolleyCallback<XRankDetlBean> {

    public XRankDetlCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(XRankDetlBean xRankDetlBean) {
        int ret = xRankDetlBean.getRetCode();
        String msg = xRankDetlBean.getMessage();
        if (ret == 0) {
            notifyCallback(xRankDetlBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so VolleyErrors produce no callback from this class.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
