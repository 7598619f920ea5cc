/*
 * Picks where a tapped row of OrderActivity's list leads, based on the activity's source field.
 * With source 1 the row opens PlayDetlOneActivity for the item's id. With source 2, an order with
 * status 0 opens PayOrderActivity with its order id, amount and title, and any other status opens
 * WishCusInfoActivity for its wish id. Other source values do nothing.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.OrderListBean;

/**
 * 列表点击事件
 *
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    private final OrderActivity activity;

    /*package*/ OrderItemClickListener(final OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.source == 1) {
            //跳转到节目详情
            Intent intent = new Intent(activity, PlayDetlOneActivity.class);
            // position indexes orders directly, which only lines up while the list view has no
            // header rows above the orders.
            intent.putExtra("id", ((OrderListBean.ShouldPlayItemInfo) activity.orders.get(position)).getId());
            // If a PlayDetlOneActivity is already in the task, CLEAR_TOP clears the activities
            // above it rather than stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (activity.source == 2) {
            //订单待支付支付
            if (((OrderListBean.ShouldPlayItemInfo) activity.orders.get(position)).getStatus() == 0) {
                Intent intent = new Intent(activity.getApplicationContext(), PayOrderActivity.class);
                // Appending "" turns the numeric order id into a String extra, so PayOrderActivity
                // must read it as a string.
                intent.putExtra("orderId", ((OrderListBean.ShouldPlayItemInfo) activity.orders.get(position)).getOrderId() + "");
                intent.putExtra("price", ((OrderListBean.ShouldPlayItemInfo) activity.orders.get(position)).getAmount());
                intent.putExtra("name", ((OrderListBean.ShouldPlayItemInfo) activity.orders.get(position)).getTitle());
                activity.startActivity(intent);
            } else {
                //跳转到心愿单详情
                Intent intent = new Intent(activity.getApplicationContext(), WishCusInfoActivity.class);
                intent.putExtra("objectId", ((OrderListBean.ShouldPlayItemInfo) activity.orders.get(position)).getWishCustId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }
    }
}
