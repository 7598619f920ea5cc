/*
 * Click handler on AgentOrderDetActivity that places a phone call to a number kept on the
 * activity. It uses orderTotal when isOwn is set and orderPrice otherwise. If the chosen field is
 * null or empty, it shows a fixed error toast instead of calling. Its body matches
 * CallPhoneClickListener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.util.ToastUtils;

class AgentOrderDetSettlementCallClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;

    AgentOrderDetSettlementCallClickListener(AgentOrderDetActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (activity.isOwn) {
            // Only null and the empty string are rejected; any other text, including spaces, is
            // passed to the tel: URI unchanged.
            if (activity.orderTotal != null && !activity.orderTotal.equals("")) {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer with the
                // number filled in.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + activity.orderTotal));
                activity.startActivity(intent);
            }
            else {
                ToastUtils.show(activity.getApplicationContext(), "电话有误，请稍候尝试");
            }

        }
        else {
            // Same check and call as the isOwn branch, applied to orderPrice.
            if (activity.orderPrice != null && !activity.orderPrice.equals("")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + activity.orderPrice));
                activity.startActivity(intent);
            }
            else {
                ToastUtils.show(activity.getApplicationContext(), "电话有误，请稍候尝试");
            }

        }
    }

}
