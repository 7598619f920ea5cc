/*
 * Closes the chat when a group event names the open conversation. If groupId equals the fragment's
 * chatUserId, it shows the the_current_group toast and finishes the activity; otherwise it does
 * nothing.
 */
package com.mivazo.ease.widget;

import android.widget.Toast;

import com.mivazo.R;

class CurrentGroupRunnable implements Runnable {
    final EaseChatFragment.GroupChangeAdapter group;
    final String groupId;

    CurrentGroupRunnable(EaseChatFragment.GroupChangeAdapter group, String groupId) {
        this.group = group;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        if (group.fragment.chatUserId.equals(groupId)) {
            Toast.makeText(group.fragment.getActivity(), R.string.the_current_group, Toast.LENGTH_SHORT).show();
            group.fragment.getActivity().finish();
        }
    }
}
