/*
 * Deletes an image on a long press.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class StillListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StillListActivity activity;

    StillListItemLongClickListener(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        params.put("id", activity.id);
        // The image is chosen by the pressed position in the displayed list, and its
        // original-image value is sent as imgIds. Each press sends one delete request, with no
        // confirmation step.
        params.put("imgIds", activity.displayedItems.get(position).getOriginalImg());
        activity.deleteRequest.requestUrlWithParams(ApiUrls.homeShowImgDeleteUrl, params);
        // Returning true marks the long press as handled, so the list does not also treat it as a
        // click.
        return true;
    }
}
