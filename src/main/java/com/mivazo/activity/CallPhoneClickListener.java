/*
 * Click handler on AgentOrderDetActivity that calls a phone number taken from orderTotal when
 * isOwn is set, or from orderPrice otherwise. A null or empty value produces a fixed toast instead
 * of a call. It behaves the same as AgentOrderDetSettlementCallClickListener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.util.ToastUtils;

class CallPhoneClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;

    CallPhoneClickListener(AgentOrderDetActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (activity.isOwn) {
            // Equality with "" is the only emptiness test, so whitespace-only text still reaches
            // the tel: URI.
            if (activity.orderTotal != null && !activity.orderTotal.equals("")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The tel: URI is built by plain concatenation, so the stored string must already
                // be a dialable number.
                intent.setData(Uri.parse("tel:" + activity.orderTotal));
                activity.startActivity(intent);
            }
            else {
                ToastUtils.show(activity.getApplicationContext(), "电话有误，请稍候尝试");
            }

        }
        else {
            // Mirror of the branch above for the case where isOwn is false.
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
