package com.mivazo.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.activity.VIPItemActivity;

/**
 * Tap on the VIP grid in the home header (written for HotListFragment, which names it; no
 * split-out class existed). Every cell, the closing one after the last item included, opens the
 * VIP zone (VIPItemActivity without "isvip", titled "VIP专享"); an item passes its style name.
 */
class HandItemClickListener implements AdapterView.OnItemClickListener {
    final HotListFragment hotListFragment;

    HandItemClickListener(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(hotListFragment.getActivity(), VIPItemActivity.class);
        intent.putExtra("isvip", false);
        if (position < hotListFragment.vipItems.size()) {
            intent.putExtra("name", hotListFragment.vipItems.get(position).getStyleName());
        } else {
            intent.putExtra("name", "");
        }
        hotListFragment.startActivity(intent);
    }
}
