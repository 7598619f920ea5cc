/*
 * Opens a one-to-one chat with the user of a tapped row, or the login screen when nobody is logged
 * in. Tapping one's own row only shows a toast.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

final class InviteAboutListChatClickListener implements View.OnClickListener {
	final int position;
	final InviteAboutListAdapter adapter;

	InviteAboutListChatClickListener(InviteAboutListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isLoggedIn(adapter.context)) {
			if (!PrefsHelper.getString(adapter.context, "USERID").equals(
					adapter.items.get(position).getUser().getUserId())) {

				// 跳转到单聊聊天室
				Intent intent = new Intent(adapter.context, ChatActivity.class);
				// When cstag is 1, the chat target is the row's csUserId with userType 1, and the
				// row's own user id is passed as userTypeId. Otherwise the row's user id is the
				// chat target.
				if (adapter.items.get(position).getUser().getCstag() == 1) {
					intent.putExtra("userId", adapter.items.get(position)
							.getUser().getCsUserId());
					intent.putExtra("userType", 1);// 客服
					intent.putExtra("userTypeId", adapter.items.get(position)
							.getUser().getUserId());
				} else
					intent.putExtra("userId", adapter.items.get(position)
							.getUser().getUserId());
				intent.putExtra("userNick", adapter.items.get(position)
						.getUser().getNickName());
				intent.putExtra("userAvatar", adapter.items.get(position)
						.getUser().getHeadIcon());
				intent.putExtra("chatType", 1);
				// NEW_TASK lets startActivity run from the adapter's context even when that
				// context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				adapter.context.startActivity(intent);
			} else {
				ToastUtils.show(adapter.context, "不能私信自己");
			}
		} else {
			// 去登陆
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
