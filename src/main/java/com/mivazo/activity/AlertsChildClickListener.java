/*
 * Handles a tap on a category child in the popup list by copying that child's name, hint text and
 * code into the form and then closing the popup.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.ExpandableListView;

class AlertsChildClickListener implements ExpandableListView.OnChildClickListener {
    final AlertsActivity activity;

    AlertsChildClickListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition and childPosition index activity.categories directly, so the list shown
        // must be built from that same list in the same order.
        activity.jsText.setText(activity.categories.get(groupPosition).getChildren().get(childPosition).getName());
        activity.yqEdit.setHint(activity.categories.get(groupPosition).getChildren().get(childPosition).getNoticeDesc());
        activity.jfIndex = activity.categories.get(groupPosition).getChildren().get(childPosition).getCode();
        activity.categoryPopup.dismiss();
        // Returning false reports the click as not consumed, so the list's default child-click
        // handling still runs.
        return false;
    }
}
