/*
 * Maps a ChannelAttListBean's retCode onto the base callback: 0 delivers the bean through
 * notifyCallback, and any other value goes to onFailure with the bean's message.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ChannelAttListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class ChannelAttListCallback extends BaseVolleyCallback<ChannelAttListBean> {

    public ChannelAttListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(ChannelAttListBean channelAttListBean) {
        int ret = channelAttListBean.getRetCode();
        String msg = channelAttListBean.getMessage();
        if (ret == 0) {
            notifyCallback(channelAttListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError reaches neither notifyCallback nor onFailure.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
