/*
 * Fills the payment channel list from a ChannelBean and animates payInfoList. A null result shows
 * a toast instead.
 */
package com.mivazo.activity;

import android.widget.Toast;

import com.mivazo.bean.ChannelBean;
import com.mivazo.listener.ResponseListener;
import com.mivazo.widget.ListViewAnimator;

/**
 * Payment requests callback. Returns the result of payment list request to the UI.
 */
class WebViewChannelCallback implements ResponseListener<ChannelBean> {
    final WebViewActivity activity;

    WebViewChannelCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChannelBean obj) {
        if (obj.getResult() != null) {
            // Items are appended, so each success adds to what channelList already holds.
            activity.channelList.addAll(obj.getResult());
            activity.channelAdapter.notifyDataSetChanged();
            new ListViewAnimator().animate(activity.payInfoList);
        } else {
            Toast.makeText(activity.getApplicationContext(), "获取支付列表失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Errors are ignored and the list stays as it was.
     */
    @Override
    public void onError(int errorCode, String error) {

    }
}
