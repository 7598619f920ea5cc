/*
 * Toggles one role row between its short and full rule text when the arrow is clicked. Both text
 * views come from the arrow's tags set in ActorRoleAdapter.getView. The item's isAll flag is
 * updated to match, and the arrow runs the down or up animation. After the switch, and only when
 * the adapter has a listener, the list is refreshed and the listener is told.
 */
package com.mivazo.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.mivazo.R;
import com.mivazo.widget.MyTextViewTwe;

class ExpandClickListener implements View.OnClickListener {
    final ActorRoleAdapter adapter; final int position;
    ExpandClickListener(ActorRoleAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }
    @Override public void onClick(View v) {
    	MyTextViewTwe textView = (MyTextViewTwe) v.getTag(R.id.tag_first);
    	MyTextViewTwe textView1 = (MyTextViewTwe) v.getTag(R.id.tag_second);
    	
        if ((textView1.getVisibility() == View.VISIBLE)
                && (textView.getVisibility() == View.GONE)) {
            adapter.items.get(position).setIsAll(false);
            textView.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
            v.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.xuanzhuan_anim_down));
        } else if ((textView1.getVisibility() == View.GONE)
                && (textView.getVisibility() == View.VISIBLE)) {
            adapter.items.get(position).setIsAll(true);
            textView.setVisibility(View.GONE);
            textView1.setVisibility(View.VISIBLE);
            v.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.xuanzhuan_anim_up));
        } else {
            adapter.items.get(position).setIsAll(false);
            textView.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
        }
        
		if(adapter.listener != null){
			adapter.notifyDataSetChanged();
			adapter.listener.onRoleChanged();
		}
    }
}
