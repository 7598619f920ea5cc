package com.mivazo.activity;

import com.mivazo.adapters.FinishedOrderAdapter;

/**
 * Records which row was acted on before calling showDeleteConfirmDialog. The delete confirmation and its
 * callback later read that index from scene.
 */
class OrderItemActionListener implements FinishedOrderAdapter.OnItemActionListener {
	final AgentOrderListActivity activity;

	OrderItemActionListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see com.mivazo.adapters.FinishedOrderAdapter.OnItemActionListener#onItemAction(int)
	 */
	@Override
	public void onItemAction(int index) {
		activity.scene = index;
		activity.showDeleteConfirmDialog();
	}

}
