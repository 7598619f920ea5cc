/*
 * Routes a VideoListBean by retCode: 0 passes the bean to notifyCallback, and any other code
 * passes the code and message to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.VideoListBean;
import com.mivazo.networks.BaseVolleyCallback;

public class VideoListCallback extends BaseVolleyCallback<VideoListBean> {

    public VideoListCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(VideoListBean videoListBean) {
        int ret = videoListBean.getRetCode();
        String msg = videoListBean.getMessage();
        if (ret == 0) {
            notifyCallback(videoListBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so a VolleyError reaches neither callback path.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
