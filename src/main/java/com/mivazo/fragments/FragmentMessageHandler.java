/*
 * Lets other code post messages to OrderFragment: what 1 calls updateUnread, what 2 refreshes the
 * adapter, and any other code is ignored.
 */
package com.mivazo.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Built with the no-argument Handler constructor, so messages run on the Looper of the thread that
 * creates it.
 */
class FragmentMessageHandler extends Handler {
    FragmentMessageHandler(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    final OrderFragment orderFragment;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                orderFragment.updateUnread();
                break;

            case 2:
                orderFragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
