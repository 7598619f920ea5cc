/*
 * Handles a tap on a dial control of the order detail screen by taking a value from
 * AgentOrderDetActivity and starting an activity with it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.util.ToastUtils;

class AgentOrderDetAppealDialClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    AgentOrderDetAppealDialClickListener(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        // isOwn chooses orderTotal; otherwise orderPrice is used. A null or empty value only shows
        // a toast and starts nothing.
        if (activity.isOwn) {
            if(activity.orderTotal==null||activity.orderTotal.equals("")){ToastUtils.show(activity.getApplicationContext(), "");}else{
                Intent intent = new Intent();
                intent.setAction("");
                intent.setData(Uri.parse("" + activity.orderTotal));
                activity.startActivity(intent);
            }
        }else{
            if(activity.orderPrice==null||activity.orderPrice.equals("")){ToastUtils.show(activity.getApplicationContext(), "");}else{
                Intent intent = new Intent();
                intent.setAction("");
                intent.setData(Uri.parse("" + activity.orderPrice));
                activity.startActivity(intent);
            }
        }
    }
}
