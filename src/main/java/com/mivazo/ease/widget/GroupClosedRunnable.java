/*
 * Closes the chat when a group event names the open conversation. If groupId equals the fragment's
 * chatUserId, it shows the you_are_group toast and finishes the activity; other groups are
 * ignored.
 */
package com.mivazo.ease.widget;

import android.widget.Toast;

import com.mivazo.R;

class GroupClosedRunnable implements Runnable {
    final EaseChatFragment.GroupChangeAdapter group;
    final String groupId;

    GroupClosedRunnable(EaseChatFragment.GroupChangeAdapter group, String groupId) {
        this.group = group;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        if (group.fragment.chatUserId.equals(groupId)) {
            Toast.makeText(group.fragment.getActivity(), R.string.you_are_group, Toast.LENGTH_SHORT).show();
            group.fragment.getActivity().finish();
        }
    }
}
