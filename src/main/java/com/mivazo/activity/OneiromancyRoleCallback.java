package com.mivazo.activity;

import com.mivazo.widget.ImagePicker;

import java.util.Map;

/**
 * Receives a newly added role from the picker.
 */
class OneiromancyRoleCallback implements ImagePicker.MapResultCallback {
    final OneiromancyItemClickListener owner;

    OneiromancyRoleCallback(OneiromancyItemClickListener itemClickListener) {
        owner = itemClickListener;
    }

    @Override
    public void onRoleAdded(Map<String, String> role) {
        owner.activity.inviteList.add(role);
        owner.activity.inviteAdapter.notifyDataSetChanged();
    }
}
