/*
 * Binds one extend-menu cell to its item. A click looks up the item at the stored position in the
 * adapter and, when that item has a click listener, reports the item's itemId and the clicked
 * view.
 */
package com.mivazo.ease.widget;

import android.view.View;

class ExtendMenuClickListener implements View.OnClickListener {

    final EaseChatExtendMenu.MenuItemAdapter adapter;
    final int position;

    ExtendMenuClickListener(EaseChatExtendMenu.MenuItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getItem(position).clickListener != null) {
            adapter.getItem(position).clickListener.onMenuItemClick(
                    adapter.getItem(position).itemId, v);
        }
    }
}
