/*
 * Click handler with the same logic as OrderDetCallListener: it hands the other party's number to
 * the system as a URI intent. On the own side it reads orderNo, filled from getConMobile.
 * Otherwise it reads orderDesc, filled from getMobile.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.util.ToastUtils;

class OrderDetContactListener implements View.OnClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetContactListener(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // isOwn is true when the stored USERID matches the order user's id. The flag is decided in
        // OrderDetResponseCallback.
        if (orderDetActivity.isOwn) {
            // A null or empty number only shows a toast; no intent is built or started.
            if (orderDetActivity.orderNo == null || orderDetActivity.orderNo.equals("")) {
                ToastUtils.show(orderDetActivity.getApplicationContext(), "");
            } else {
                Intent intent = new Intent();
                intent.setAction("");
                intent.setData(Uri.parse("" + orderDetActivity.orderNo));
                orderDetActivity.startActivity(intent);
            }
        } else {
            if (orderDetActivity.orderDesc == null || orderDetActivity.orderDesc.equals("")) {
                ToastUtils.show(orderDetActivity.getApplicationContext(), "");
            } else {
                // Only the number varies; the action and the URI prefix are fixed literals.
                Intent intent = new Intent();
                intent.setAction("");
                intent.setData(Uri.parse("" + orderDetActivity.orderDesc));
                orderDetActivity.startActivity(intent);
            }
        }
    }
}
