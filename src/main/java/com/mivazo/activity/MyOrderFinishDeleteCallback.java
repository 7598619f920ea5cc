/*
 * Handles the reply to a delete request. On success it removes the item at selectedPosition from
 * items, closes every swiped row and redraws the list. On error it shows the message. The delete
 * dialog is dismissed in both cases.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

class MyOrderFinishDeleteCallback implements RaceLoader.RaceListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishDeleteCallback(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        this.activity.items.remove(this.activity.selectedPosition);
        // Rows are closed before notifyDataSetChanged, so the redraw shows every row closed after
        // the positions shift.
        this.activity.orderAdapter.closeAllItems();
        this.activity.orderAdapter.notifyDataSetChanged();
        this.activity.deleteDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        com.mivazo.util.ToastUtils.show(this.activity.getApplicationContext(), errorMessage);
        this.activity.deleteDialog.dismiss();
    }
}
