/*
 * Handles the delete-order reply on the order list. On success it removes the order at index
 * scene, closes swiped rows, refreshes the adapter and dismisses the dialog. On error it shows the
 * server text and dismisses the dialog, leaving the list unchanged.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class DeleteOrderCallback implements RaceLoader.RaceListener {
	final AgentOrderListActivity activity;

	DeleteOrderCallback(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRaceLoaded(MyRaceBean raceDetBean) {
		// Removal uses the index saved when the row action started, so scene must not change
		// between the request and this reply.
		activity.orders.remove(activity.scene);
		activity.adapter.closeAllItems();
		activity.adapter.notifyDataSetChanged();
		activity.dialog.dismiss();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.mivazo.networks.request.RaceLoader.RaceListener#onError(int, java.lang.String)
	 */
	@Override
	public void onError(int errorCode, String content) {
		ToastUtils.show(activity.getApplicationContext(), content);
		activity.dialog.dismiss();
	}

}
