/*
 * Applies a tap on PayOrderActivity's payment channel list: it marks the chosen channel as the
 * only selected one and records its type and id in payType and remark.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.ChannelBean;

/**
 * 支付选择列表项绑定类
 *
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    private final PayOrderActivity activity;

    /*package*/ ChannelItemClickListener(final PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one: position 1 selects channels[0]. Position 0, or anything
        // past channels.size(), is ignored and leaves the current choice unchanged.
        if (position > 0 && position <= activity.channels.size()) {
            activity.channelAdapter.selectOnly(position - 1);
            activity.channelAdapter.notifyDataSetChanged();
            activity.payType = ((ChannelBean.ChannelInfo) activity.channels.get(position - 1)).getType();
            activity.remark = ((ChannelBean.ChannelInfo) activity.channels.get(position - 1)).getId();
        }
    }
}
