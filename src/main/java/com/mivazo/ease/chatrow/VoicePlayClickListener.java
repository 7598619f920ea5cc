/*
 * Plays a voice message's local file with MediaPlayer when its row is clicked. Three static
 * fields, shared by every listener, record the one clip that is playing. A click first stops that
 * clip and returns if it was the same message, so a second tap toggles playback off. Starting a
 * clip also publishes the player in RecorderConfig, animates the icon, and for received messages
 * marks the message listened and sends a read ack in one-to-one chats. stopPlayVoice runs on
 * completion or from another click; it releases the player, resets all shared state and refreshes
 * the adapter.
 */
package com.mivazo.ease.chatrow;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.mivazo.R;
import com.mivazo.ease.model.RecorderConfig;

import java.io.File;

/**
 * Plays a voice message on tap, animating its icon; a tap on the clip that plays stops it. One clip
 * plays at a time.
 */
public class VoicePlayClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * These three fields are set together only at the end of a successful onClick and cleared
     * together only in stopPlayVoice. So currentPlayListener is non-null whenever isPlaying is
     * true.
     */
    public static boolean isPlaying;
    public static String playingMsgId;
    public static VoicePlayClickListener currentPlayListener;

    private final EMMessage message;
    private final ImageView voiceIcon;
    private final ImageView unreadIcon;
    private final BaseAdapter adapter;
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(EMMessage message, ImageView voiceIcon, ImageView unreadIcon, BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // The comparison happens before stopping because stopPlayVoice sets playingMsgId to
            // null.
            boolean same = message.getMsgId().equals(playingMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        File file = new File(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
        // isFile is false for a path that is missing or is a directory. In that case a toast is
        // shown and nothing starts.
        if (!file.isFile()) {
            Toast.makeText(activity, "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.start();
        isPlaying = true;
        playingMsgId = message.getMsgId();
        currentPlayListener = this;
        RecorderConfig.playing = true;
        RecorderConfig.playback = mediaPlayer;
        // These drawables are cast to AnimationDrawable on the next line, so they must stay
        // animation resources. stopPlayVoice later swaps in the still icons.
        voiceIcon.setImageResource(message.direct() == EMMessage.Direct.RECEIVE ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        ((AnimationDrawable) voiceIcon.getDrawable()).start();

        // The unread dot and the listened flag apply only to received messages. Sent clips skip
        // this whole block.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (!message.isListened()) {
                message.setListened(true);
                if (unreadIcon != null) {
                    unreadIcon.setVisibility(View.INVISIBLE);
                }
            }
            // Read acks go out only for one-to-one chats and only once. A failed ack is just
            // logged, and playback continues.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayVoice();
    }

    public void stopPlayVoice() {
        // The drawable's type is checked before the cast here, whereas onClick casts directly.
        if (voiceIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) voiceIcon.getDrawable()).stop();
        }
        voiceIcon.setImageResource(message.direct() == EMMessage.Direct.RECEIVE ?
                R.drawable.ease_chatfrom_voice_playing : R.drawable.ease_chatto_voice_playing);
        // The null check allows stopPlayVoice to run even when no player was ever created.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playingMsgId = null;
        currentPlayListener = null;
        RecorderConfig.playing = false;
        RecorderConfig.playback = null;
        // Refreshing the adapter makes the visible rows redraw with the playing state now cleared.
        adapter.notifyDataSetChanged();
    }
}
