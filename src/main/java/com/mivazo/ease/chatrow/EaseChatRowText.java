/*
 * Renders a plain text message and turns emoji codes in the body into spans through EmojiUtil.
 * initView then either maps the send status to the spinner and status icon for sent messages, or
 * sends a read ack for received one-to-one messages that are not yet acked. The bubble tap and
 * long-press hooks here are empty.
 */
package com.mivazo.ease.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.ease.utils.EmojiUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatRowText extends EaseChatRow{
	private TextView messageText;

	public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter baseAdapter) {
		super(context, message, position, baseAdapter);
	}

	@Override
	protected void inflateView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
				R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
	}

	@Override
	protected void findViews() {
		messageText = (TextView) findViewById(R.id.tv_chatcontent);
	}

	@Override
	public void setupContent() {
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

		Spannable span = EmojiUtil.toSpannable(context, txtBody.getMessage());

		// The SPANNABLE buffer type keeps the emoji spans in the TextView's text.
		messageText.setText(span, TextView.BufferType.SPANNABLE);
		
		initView();
	}

	/**
	 * The status and ack step that setupContent calls last, once the text is set.
	 */
	protected void initView(){
		if (message.direct() == EMMessage.Direct.SEND) {
			addStatusCallback();
			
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
					// A FAIL status with error code 0 hides both indicators, so that row looks the
					// same as a SUCCESS row.
					if (message.getError() == 0) {
						progressBar.setVisibility(View.GONE);
						statusView.setVisibility(View.GONE);
					}
					break;
				case INPROGRESS:
					progressBar.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
					break;
                default:
                    break;
			}
		} else {
			// Group messages are never acked here, and ack errors are only logged.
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

	}

	@Override
	protected void onBubbleLongClick() {

	}

}
