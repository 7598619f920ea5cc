/*
 * The common frame of one chat message row, with subclasses filling in layout and content. The
 * constructor calls inflateView, looks up the shared child views by id, then calls findViews.
 * setUpView rebinds the row to a message: it decides whether to show a timestamp from the previous
 * adapter item, picks the avatar and nick, wires click listeners and finally calls setupContent.
 * Send and download progress are followed by setting a status callback on the message.
 */
package com.mivazo.ease.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.mivazo.R;
import com.mivazo.ease.adapter.ChatMessageAdapter;
import com.mivazo.ease.utils.EaseCurrentUserCache;
import com.mivazo.ease.widget.EaseChatMessageList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the chat rows: time, avatar, nick, bubble and send status; subclasses inflate their
 * layout and show the content.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = "EaseChatRow";

    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView userNickView;
    protected View bubbleView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView percentageView;

    protected EaseChatMessageList.EaseMessageListener itemListener;

    /**
     * The error code of the last failed send.
     */
    int index;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // kept for runOnUiThread.
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // inflateView and findViews run inside this super constructor, before a subclass's own
        // field initializers have run.
        inflateView();
        // Any of these may be null if the subclass layout lacks the id. setUpView checks each one
        // it touches before use.
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        userNickView = (TextView) findViewById(R.id.tv_userid);
        bubbleView = findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        percentageView = (TextView) findViewById(R.id.percentage);
        findViews();
    }

    /**
     * Binds the row to a message; selfAvatar is shown beside sent messages and userAvatar beside
     * received ones, unless the message carries its sender's avatar.
     */
    public void setUpView(String selfAvatar, String userAvatar, EMMessage message, int position,
                          EaseChatMessageList.EaseMessageListener itemListener) {
        this.message = message;
        this.position = position;
        this.itemListener = itemListener;

        if (timeStampView != null) {
            // The previous row is read from the adapter, so timestamps depend on the adapter's
            // order.
            EMMessage previous = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
            // A time is shown for the first row or after a gap of over a minute. For example,
            // messages at 10:00:00 and 10:00:45 are 45000 ms apart, so the time is hidden, while
            // 10:02:00 shows it.
            if (previous == null || message.getMsgTime() - previous.getMsgTime() > DateUtils.MINUTE_IN_MILLIS) {
                timeStampView.setText(DateUtils.formatDateTime(context, message.getMsgTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                timeStampView.setVisibility(View.GONE);
            }
        }
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        if (userAvatarView != null) {
            // Sent messages use selfAvatar, or the cached current user's URL when it is null, and
            // received ones use userAvatar. A "userAvatar" attribute on the message then overrides
            // either choice.
            String avatar = sent ? (selfAvatar != null ? selfAvatar : EaseCurrentUserCache.getInstance().getAvatarUrl()) : userAvatar;
            ImageLoader.getInstance().displayImage(message.getStringAttribute("userAvatar", avatar), userAvatarView);
            userAvatarView.setOnClickListener(new AvatarClickListener(this));
            userAvatarView.setOnLongClickListener(new AvatarLongClickListener(this));
        }
        if (userNickView != null) {
            // A nick is shown only for received messages, and only when the adapter is a
            // ChatMessageAdapter that asks for sender names.
            boolean showNick = !sent && adapter instanceof ChatMessageAdapter && ((ChatMessageAdapter) adapter).isShowSenderName();
            // The text falls back to the sender id when the message has no "userNick" attribute,
            // and it is set even when hidden.
            userNickView.setText(message.getStringAttribute("userNick", message.getFrom()));
            userNickView.setVisibility(showNick ? View.VISIBLE : View.GONE);
        }
        if (bubbleView != null) {
            bubbleView.setOnClickListener(new ItemClickListener(this));
            bubbleView.setOnLongClickListener(new ItemLongClickListener(this));
        }
        if (statusView != null) {
            statusView.setOnClickListener(new ItemActionClickListener(this));
        }
        // This runs last, so subclasses see the new message, position and listener.
        setupContent();
    }

    /**
     * Follows the sending of this row's message.
     */
    protected void addStatusCallback() {
        message.setMessageStatusCallback(new ErrorCodeCallback(this));
    }

    /**
     * Follows the download of this row's received message.
     */
    protected void addReadCallback() {
        message.setMessageStatusCallback(new ProgressCallback(this));
    }

    void notifyMessageSent() {
        // This runs on the UI thread, so it may be called from the chat SDK's callback threads.
        activity.runOnUiThread(new StatusToastRunnable(this));
    }

    /**
     * This must put the row's layout into this view, because the shared ids are looked up right
     * after it returns.
     */
    protected abstract void inflateView();

    protected abstract void findViews();

    protected abstract void setupContent();

    protected abstract void refreshAdapter();

    protected abstract void onBubbleClick();

    protected abstract void onBubbleLongClick();
}
