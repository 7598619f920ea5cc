/*
 * Handles a tap on a payment channel row of the VIP screen. It marks only that row as selected,
 * redraws the list, and stores the channel's type and id in selectedPayType and channelId.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.ChannelBean;

class BecomeVipChannelItemClickListener implements AdapterView.OnItemClickListener {
    final BecomeVipActivity activity;

    BecomeVipChannelItemClickListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.payAdapter.selectOnly(position);
        activity.payAdapter.notifyDataSetChanged();
        // Reads the entry at the same position in channels, so the adapter's rows must match that
        // list one to one and in order.
        activity.selectedPayType = ((ChannelBean.ChannelInfo) activity.channels.get(position)).getType();
        activity.channelId = ((ChannelBean.ChannelInfo) activity.channels.get(position)).getId();
    }
}
