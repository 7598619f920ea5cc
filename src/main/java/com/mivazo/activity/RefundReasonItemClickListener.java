/*
 * Applies a tapped refund reason. It shows the reason's name, stores its code in the activity's
 * reason field and closes the reason popup.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class RefundReasonItemClickListener implements AdapterView.OnItemClickListener {

    final RefunActivity refundActivity;

    RefundReasonItemClickListener(RefunActivity refundActivity) {
        this.refundActivity = refundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reasons directly, so the popup list must be in the same order as
        // reasons.
        refundActivity.reasonText.setText((CharSequence) ((Map) refundActivity.reasons.get(position)).get("name"));
        refundActivity.reason = (String) ((Map) refundActivity.reasons.get(position)).get("code");
        refundActivity.reasonPopup.dismiss();
    }
}
