/*
 * Closes HaveGiftActivity when any row of its list is tapped, whichever row it is. Per-row actions
 * are handled by HaveGiftActionClickListener.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

class HaveGiftItemClickListener implements AdapterView.OnItemClickListener {
    final HaveGiftActivity activity;

    HaveGiftItemClickListener(HaveGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        activity.finish();
    }
}
