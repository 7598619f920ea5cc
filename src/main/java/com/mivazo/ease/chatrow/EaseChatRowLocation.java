/*
 * Renders a location message as a chat row showing its address, and a tap opens EaseAmapActivity
 * with the latitude, longitude and address. For sent messages setupContent maps the send status to
 * the visibility of the progress spinner and the status icon. For received one-to-one messages
 * that are not yet acked, setupContent sends a read ack.
 */
package com.mivazo.ease.chatrow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.EaseAmapActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;

public class EaseChatRowLocation extends EaseChatRow{

	private TextView addressText;
	/**
	 * Kept from setupContent so that onBubbleClick can read the coordinates; it is null until
	 * setupContent runs.
	 */
	private EMLocationMessageBody locationBody;

	public EaseChatRowLocation(Context context, EMMessage message, int position, BaseAdapter baseAdapter) {
		super(context, message, position, baseAdapter);
	}

	@Override
	protected void inflateView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
				R.layout.ease_row_received_location : R.layout.ease_row_sent_location, this);
	}

	@Override
	protected void findViews() {
		addressText = (TextView) findViewById(R.id.tv_location);
	}

	@Override
	protected void setupContent() {
		locationBody = (EMLocationMessageBody) message.getBody();
		addressText.setText(locationBody.getAddress());
		if (message.direct() == EMMessage.Direct.SEND) {
			addStatusCallback();
			// CREATE and FAIL both show the status icon, INPROGRESS shows only the spinner,
			// SUCCESS hides both, and any other status leaves visibility unchanged.
			switch (message.status()) {
				case CREATE:
					progressBar.setVisibility(View.GONE);
					statusView.setVisibility(View.VISIBLE);
					break;
				case SUCCESS:
					progressBar.setVisibility(View.GONE);
					statusView.setVisibility(View.GONE);
					break;
				case FAIL:
					progressBar.setVisibility(View.GONE);
					statusView.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS:
					progressBar.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
					break;
			}
		} else {
			// Group chats never send a read ack here, and ack errors are logged and otherwise
			// ignored.
			if (!message.isAcked()) {
				if (message.getChatType() == EMMessage.ChatType.Chat) {
					try {
						EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
					} catch (HyphenateException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void refreshAdapter() {
		// Redraws the whole list rather than this row alone.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onBubbleClick() {
		Intent i = new Intent(context, EaseAmapActivity.class);
		i.putExtra("latitude", locationBody.getLatitude());
		i.putExtra("longitude", locationBody.getLongitude());
		i.putExtra("address", locationBody.getAddress());
		// Started through the row's activity rather than its context.
		activity.startActivity(i);
	}

	@Override
	protected void onBubbleLongClick() {

	}

	protected class LocationClickListener implements OnClickListener{
		LatLng latLng;
		String address;
		public LocationClickListener(LatLng latLng, String address){
			this.latLng = latLng;
			this. address = address;
		}
		@Override
		public void onClick(View showMap) {

		}
	}
}
