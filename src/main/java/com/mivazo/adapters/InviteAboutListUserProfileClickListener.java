/*
 * Opens the profile screen for a tapped avatar, passing the row user's id as "id". On the
 * logged-in user's own row it only shows a toast, and no login check is made.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

final class InviteAboutListUserProfileClickListener implements View.OnClickListener {
	final int position;
	final InviteAboutListAdapter adapter;

	InviteAboutListUserProfileClickListener(InviteAboutListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!PrefsHelper.getString(adapter.context, "USERID").equals(
				adapter.items.get(position).getUser().getUserId())) {
			// 去主页
			Intent intent = new Intent(adapter.context, HotHeadActivity.class);
			intent.putExtra("id", adapter.items.get(position).getUser()
					.getUserId());
			// NEW_TASK allows the launch from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		} else {
			ToastUtils.show(adapter.context, "不能查看自己");
		}
	}
}
