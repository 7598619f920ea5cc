/*
 * Routes a ChannelListBean by retCode: 0 hands the bean to notifyCallback, and any other code
 * hands the code and the bean's message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ChannelListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class ChannelListCallback extends BaseVolleyCallback<ChannelListBean> {

    public ChannelListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(ChannelListBean channelListBean) {
        int ret = channelListBean.getRetCode();
        String msg = channelListBean.getMessage();
        if (ret == 0) {
            notifyCallback(channelListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so no callback runs on a VolleyError.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
