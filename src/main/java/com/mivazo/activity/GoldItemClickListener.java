/*
 * Starts a coin purchase for the tapped list row. It first records the row's name so the payment
 * callback can label the order.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.JGoldListBean;
import com.mivazo.config2.ApiUrls;

class GoldItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final JGoldListActivity activity;

    GoldItemClickListener(JGoldListActivity jgoldlistactivity) {
        activity = jgoldlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // payTitle must be set before the request, because GoldPayCallback reads it when it builds
        // the order name.
        activity.payTitle = ((JGoldListBean.ShouldPlayItemInfo)activity.items.get(position)).getName();
        // The position indexes activity.items directly, so the adapter must list the items in the
        // same order with no header rows.
        activity.goldListRequest.requestPurchase(((JGoldListBean.ShouldPlayItemInfo)activity.items.get(position)).getId(), ApiUrls.requestCodeFortyFour, "", 1);
    }
}
