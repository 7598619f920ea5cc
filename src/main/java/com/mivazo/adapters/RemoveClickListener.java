/*
 * Deletes the invite field behind a row's delete icon and refreshes the list; the captured
 * position is one past the item index because row 0 is the + cell.
 */
package com.mivazo.adapters;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    final InviteFieldAdapter adapter; final int position;
    RemoveClickListener(InviteFieldAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }
    @Override public void onClick(View v) {
        adapter.items.remove(position - 1);
        adapter.notifyDataSetChanged();
    }
}
