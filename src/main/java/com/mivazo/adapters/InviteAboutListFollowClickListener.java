/*
 * Sends a follow request for a tapped row's user. It first checks that someone is logged in and
 * that the row is not their own, and otherwise shows a toast or opens the login screen.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

final class InviteAboutListFollowClickListener implements View.OnClickListener {
	final int position;
	final InviteAboutListAdapter adapter;

	InviteAboutListFollowClickListener(InviteAboutListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isLoggedIn(adapter.context)) {
			if (!PrefsHelper.getString(adapter.context, "USERID").equals(
					adapter.items.get(position).getUser().getUserId())) {
				// Must be stored before the request is sent, because the adapter's onSuccess reads
				// attentionPosition to decide which row to update.
				adapter.attentionPosition = position;
				adapter.attentionRequester.followUser(adapter.items.get(
						position).getUser().getUserId(),
						ApiUrls.requestCodeOne);
			} else {
				ToastUtils.show(adapter.context, "不能关注自己");
			}
		} else {
			// 去登陆
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
