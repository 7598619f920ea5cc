/*
 * Toggles two text views stored as tags on the clicked view. If the first is hidden it is shown,
 * the second is hidden and the down rotation plays; otherwise the reverse happens with the up
 * rotation. The adapter's context loads the animation, and the adapter is notified afterwards.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivazo.R;

class AddInviteExpandListener implements View.OnClickListener {
    final AddInviteActivity.InviteFieldAdapter adapter;

    AddInviteExpandListener(AddInviteActivity.InviteFieldAdapter inviteFieldAdapter) {
        adapter = inviteFieldAdapter;
    }

    @Override
    public void onClick(View v) {
        // Both tag slots must hold TextViews before any click, or the cast or the visibility check
        // fails.
        TextView txt1 = (TextView) v.getTag(R.id.tag_first);
        TextView txt2 = (TextView) v.getTag(R.id.tag_second);
        if (txt1.getVisibility() == View.GONE) {
            txt1.setVisibility(View.VISIBLE);
            txt2.setVisibility(View.GONE);
            v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.xuanzhuan_anim_down));
        } else {
            txt1.setVisibility(View.GONE);
            txt2.setVisibility(View.VISIBLE);
            v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.xuanzhuan_anim_up));
        }
        // 更新adapter
        adapter.notifyDataSetChanged();
    }
}
