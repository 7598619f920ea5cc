package com.mivazo.ease.chatrow;

import android.widget.Toast;

import com.mivazo.R;
import com.hyphenate.chat.EMMessage;

/**
 * Shows a send-failure toast for a message whose status is FAIL, then refreshes the row's adapter.
 * The message's error code picks the reason string: 501 and 602 each get a specific reason. Any
 * other code gets the connection-failure reason unless row.index, which ErrorCodeCallback writes,
 * is 210.
 */
class StatusToastRunnable implements Runnable {
	final EaseChatRow row;

	StatusToastRunnable(EaseChatRow row) {
		this.row = row;
	}

	@Override
	public void run() {
		if (row.message.status() == EMMessage.Status.FAIL) {
			if (row.message.getError() == 501) {
				Toast.makeText(row.activity,
						row.activity.getString(R.string.send_fail) + row.activity.getString(R.string.error_send_invalid_content),
						Toast.LENGTH_SHORT).show();
			} else if (row.message.getError() == 602) {
				Toast.makeText(row.activity,
						row.activity.getString(R.string.send_fail) + row.activity.getString(R.string.error_send_not_in_the_group),
						Toast.LENGTH_SHORT).show();
			} else if (row.index != 210) {
				Toast.makeText(row.activity, row.activity.getString(R.string.send_fail) + row.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
			}

		}
		// The refresh runs for every status, not only for failures.
		row.refreshAdapter();
	}
}
