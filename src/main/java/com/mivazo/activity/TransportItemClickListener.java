/*
 * Handles a pick from the transport list popup: it dismisses transportPopup, stores the chosen
 * entry's code in transportCode and shows its name in transportNameText.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class TransportItemClickListener implements AdapterView.OnItemClickListener {
    final InviteFirstActivity activity;

    TransportItemClickListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.transportPopup.dismiss();
        // Position i indexes transportList directly, so the list must be in the same order as the
        // adapter's rows.
        activity.transportCode = (String)((Map)activity.transportList.get(i)).get("code");
        activity.transportNameText.setText((CharSequence)((Map)activity.transportList.get(i)).get("name"));
    }
}
