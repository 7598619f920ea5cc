/*
 * Checks the retCode of a parsed AllPicListBean and reports to the base class: 0 passes the bean
 * on, other codes go to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.AllPicListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class AllPicListCallback extends BaseVolleyCallback<AllPicListBean> {

    public AllPicListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(AllPicListBean allPicListBean) {
        int ret = allPicListBean.getRetCode();
        String msg = allPicListBean.getMessage();
        // Only an exact 0 counts as success; negative and positive codes alike take the failure
        // path with the bean's message.
        if (ret == 0) {
            notifyCallback(allPicListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    @Override
    protected void handleError(VolleyError error) {

    }
}
