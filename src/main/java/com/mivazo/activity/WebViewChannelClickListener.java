/*
 * Records the tapped payment channel: it becomes the only selected row, and its type and id are
 * stored on the activity.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Result of the operation by clicking item on the payment list.
 */
class WebViewChannelClickListener implements AdapterView.OnItemClickListener {
    final WebViewActivity activity;

    WebViewChannelClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside channelList are ignored, which keeps the earlier choice.
        if (position < activity.channelList.size()) {
            activity.channelAdapter.selectOnly(position);
            activity.channelAdapter.notifyDataSetChanged();
            activity.selectedIndex = activity.channelList.get(position).getType();
            activity.channelId = activity.channelList.get(position).getId();
        }
    }
}
