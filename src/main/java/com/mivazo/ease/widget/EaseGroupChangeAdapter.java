package com.mivazo.ease.widget;

import com.hyphenate.EMGroupChangeListener;

/**
 * Group listener that ignores every event; subclasses handle the ones they need.
 */
public class EaseGroupChangeAdapter implements EMGroupChangeListener {

    @Override
    public void onUserRemoved(String groupId, String groupName) {
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
    }
}
