/*
 * Forwards a click to the adapter's refundListener when one is set, passing no row information.
 */
package com.mivazo.adapters;

import android.view.View;

class RefundClickListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;

    RefundClickListener(OrderDetailAdapter orderDetailAdapter) {
        adapter = orderDetailAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.refundListener != null) {
            adapter.refundListener.onRefund();
        }
    }
}
