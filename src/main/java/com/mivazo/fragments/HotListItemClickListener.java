package com.mivazo.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.activity.HotHeadActivity;

/**
 * Opens the HotHeadActivity of the tapped user in the hot list.
 */
class HotListItemClickListener implements AdapterView.OnItemClickListener {
    final HotListFragment hotListFragment;

    HotListItemClickListener(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long index) {
        // list position is offset by two header rows
        int i = position - 2;
        // Header rows and rows beyond shouldPlayItems start nothing.
        if (i >= 0 && i < this.hotListFragment.shouldPlayItems.size()) {
            Intent intent = new Intent(this.hotListFragment.getActivity(), HotHeadActivity.class);
            intent.putExtra("id", this.hotListFragment.shouldPlayItems.get(i).getUser().getUserId());
            // FLAG_ACTIVITY_CLEAR_TOP, the same as for the banner path to HotHeadActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.hotListFragment.startActivity(intent);
        }
    }
}
