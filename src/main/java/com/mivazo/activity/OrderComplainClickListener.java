/*
 * Row button listener, created per position, that opens the complaint screen for that order,
 * passing its id and isend set to true.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class OrderComplainClickListener implements View.OnClickListener {
    final MyOrderListActivity.OrderListAdapter holder;
    final int position;

    OrderComplainClickListener(MyOrderListActivity.OrderListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity.getApplicationContext(), ComplainActivity.class);
        // The position is captured at creation, but the order is looked up at click time, so the
        // click uses whatever entry sits at that index then.
        intent.putExtra("id", holder.activity.orders.get(position).getId());
        intent.putExtra("isend", true);

        holder.activity.startActivity(intent);
    }
}
