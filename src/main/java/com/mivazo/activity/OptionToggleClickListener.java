/*
 * Toggles one child-type option at a fixed index. The adapter's activity holds childTypeChecked, a
 * list of 0/1 flags, and each click flips the flag at index and restyles the clicked view to
 * match.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

class OptionToggleClickListener implements android.view.View.OnClickListener {
    final int index;
    final com.mivazo.activity.InviteFieldAddActivity.ChildTypeAdapter adapter;

    OptionToggleClickListener(com.mivazo.activity.InviteFieldAddActivity.ChildTypeAdapter childtypeadapter, int i) {
        adapter = childtypeadapter;
        index = i;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView)view;
        // Only 0 counts as unselected; any other stored value is treated as selected and reset to
        // 0.
        if (adapter.getActivity().childTypeChecked.get(index).intValue() == 0) {
            adapter.getActivity().childTypeChecked.set(index, Integer.valueOf(1));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.mivazo_atlas_6);
            return;
        } else {
            adapter.getActivity().childTypeChecked.set(index, Integer.valueOf(0));
            textView.setTextColor(Color.parseColor("#8c8c8c"));
            textView.setBackgroundResource(R.drawable.mivazo_atlas_5);
            return;
        }
    }
}
