/*
 * Expands or collapses one row of InviteFieldActivity's item adapter by swapping which of two text
 * views is visible and rotating the clicked view.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivazo.R;

class InviteFieldToggleListener implements View.OnClickListener {
    final InviteFieldActivity.ItemAdapter adapter;
    InviteFieldToggleListener(InviteFieldActivity.ItemAdapter a) { adapter = a; }

    @Override
    public void onClick(View v) {
        // The row must have stored its remark view under tag_first and the other text view under
        // tag_second, or these casts fail.
        TextView remarkTextView = (TextView) v.getTag(R.id.tag_first);
        TextView textView = (TextView) v.getTag(R.id.tag_second);
        // A hidden remark means collapsed, so the click expands it with the down rotation; a
        // visible one collapses with the up rotation.
        if (remarkTextView.getVisibility() == View.GONE){
            remarkTextView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.xuanzhuan_anim_down));
        } else {
            remarkTextView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.xuanzhuan_anim_up));
        }
        adapter.notifyDataSetChanged();
    }
}
