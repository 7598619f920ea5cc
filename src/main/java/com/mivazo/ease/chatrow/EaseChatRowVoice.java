/*
 * Renders a voice message with its length, a play icon and, for received messages, an unread dot.
 * Playback state lives in static fields of VoicePlayClickListener. setupContent restarts the icon
 * animation when this message is the one playing, and each tap builds a new VoicePlayClickListener
 * for this message. Received rows show the spinner while the voice file is pending or downloading.
 * Detaching any voice row from the window stops whatever voice is playing.
 */
package com.mivazo.ease.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;

public class EaseChatRowVoice extends EaseChatRowFile {

	/**
	 * Holds either a static drawable or, while this message plays, an animation drawable.
	 */
	private ImageView voiceIcon;
	private TextView durationText;
	/**
	 * Used only by received messages, to mark audio that has not been listened to yet.
	 */
	private ImageView unreadIcon;

	public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter baseAdapter) {
		super(context, message, position, baseAdapter);
	}

	@Override
	protected void inflateView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
				R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
	}
	
	@Override
	protected void findViews() {
		voiceIcon = (ImageView) findViewById(R.id.iv_voice);
		durationText = (TextView) findViewById(R.id.tv_length);
		unreadIcon = (ImageView) findViewById(R.id.iv_unread_voice);
	}

	@Override
	protected void setupContent() {

		EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();

		int len = voiceBody.getLength();
		// A length of 0 or less hides the duration but keeps its space; a length of 7 shows 7
		// followed by a double quote.
		if(len>0){
			durationText.setText(voiceBody.getLength() + "\"");
			durationText.setVisibility(View.VISIBLE);
		}else{
			durationText.setVisibility(View.INVISIBLE);
		}

		// Compares the shared playing id with this message's id, so a row built again during
		// playback resumes the animation.
		if (VoicePlayClickListener.playingMsgId != null && VoicePlayClickListener.playingMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				voiceIcon.setImageResource(R.drawable.voice_from_icon);
			} else {
				voiceIcon.setImageResource(R.drawable.voice_to_icon);
			}
			// The cast relies on the voice_from_icon and voice_to_icon drawables being animation
			// drawables; start() runs their frames.
			AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
			voiceAnimation.start();
		} else {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
			} else {
				voiceIcon.setImageResource(R.drawable.ease_chatto_voice_playing);
			}
		}


		// isListened decides whether the unread dot shows; INVISIBLE keeps its layout space.
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			if (message.isListened()) {
				// hide the unread icon
				unreadIcon.setVisibility(View.INVISIBLE);
			} else {
				unreadIcon.setVisibility(View.VISIBLE);
			}
			EMLog.d(TAG, "it is receive msg");
            // Only a pending or downloading voice file shows the spinner and registers
            // addReadCallback; any other download status hides the spinner.
            if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING || 
                    voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) { 
				progressBar.setVisibility(View.VISIBLE);
				addReadCallback();
			} else{
				progressBar.setVisibility(View.INVISIBLE);
			}
		} else {

			// until here, deal with send voice msg
			initView();
		}

	}

	@Override
	protected void refreshAdapter() {
		super.refreshAdapter();
	}

	@Override
	protected void onBubbleClick() {
        // The listener is created for each tap and invoked directly with the bubble view rather
        // than being attached to it.
        VoicePlayClickListener playTask = new VoicePlayClickListener(message, voiceIcon, unreadIcon, adapter, activity);

		playTask.onClick(bubbleView);
	}

    @Override
    protected void onDetachedFromWindow() {

	    super.onDetachedFromWindow();

        // currentPlayListener is shared, so detaching this row stops any voice that is playing,
        // not only this row's.
        if (VoicePlayClickListener.currentPlayListener != null && VoicePlayClickListener.isPlaying) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }
}
