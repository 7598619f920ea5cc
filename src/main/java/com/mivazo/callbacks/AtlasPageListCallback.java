/*
 * Routes an AtlasPageListBean by retCode: a code of 0 reaches notifyCallback with the bean, and
 * any other code reaches onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class AtlasPageListCallback extends BaseVolleyCallback<AtlasPageListBean> {

    public AtlasPageListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(AtlasPageListBean atlasPageListBean) {
        int ret = atlasPageListBean.getRetCode();
        String msg = atlasPageListBean.getMessage();
        if (ret == 0) {
            notifyCallback(atlasPageListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError calls neither notifyCallback nor onFailure.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
