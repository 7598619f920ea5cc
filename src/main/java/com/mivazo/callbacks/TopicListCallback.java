/*
 * Routes TopicListBean replies to the base callback and also fails on transport errors, using
 * StateFlags.stateOff as the failure code for a VolleyError.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.TopicListBean;
import com.mivazo.config2.StateFlags;
import com.mivazo.networks.BaseVolleyCallback;

public class TopicListCallback extends BaseVolleyCallback<TopicListBean> {

    public TopicListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleError(VolleyError error) {
        // Used when error is null, so onFailure still receives a non-null message.
        String errorMsg = "NULL";
        if (error != null) {
            errorMsg = error.getMessage();
        }
        onFailure(StateFlags.stateOff, errorMsg);
    }

    @Override
    protected void handleResponse(TopicListBean topicListBean) {
        // A null bean ends the call with neither notifyCallback nor onFailure.
        if (topicListBean != null) {
            int ret = topicListBean.getRetCode();
            String msg = topicListBean.getMessage();
            if (ret == 0) {
                notifyCallback(topicListBean);
            } else {
                onFailure(ret, msg);
            }
        }
    }
}
