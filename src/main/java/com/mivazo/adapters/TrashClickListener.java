package com.mivazo.adapters;

import android.view.View;

/**
 * Deletes through the adapter's callback. It needs at least one open swipe item, since get(0) on
 * an empty list throws, and uses the first one when several are open.
 */
class TrashClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;

    TrashClickListener(MyOrderListAdapter myOrderListAdapter) {
        adapter = myOrderListAdapter;
    }

    @Override
    public void onClick(View view) {
        // the item to delete is the currently opened swipe item
        int position = adapter.getOpenItems().get(0);
        if (adapter.deleteListener != null)
            adapter.deleteListener.onDelete(position);
    }
}
