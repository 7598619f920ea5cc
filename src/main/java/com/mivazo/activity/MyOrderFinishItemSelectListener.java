/*
 * Connects the adapter's trash button to the activity. It records the row position in
 * selectedPosition, which the delete path reads later, then shows the delete confirm dialog.
 */
package com.mivazo.activity;

import com.mivazo.adapters.MyOrderListAdapter;

class MyOrderFinishItemSelectListener implements MyOrderListAdapter.OnTrashClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishItemSelectListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        this.activity.selectedPosition = position;
        this.activity.showDeleteConfirmDialog();
    }
}
