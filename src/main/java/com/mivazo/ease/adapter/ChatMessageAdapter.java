/*
 * Feeds chat messages into a ListView and picks a row view for each message by its kind and
 * direction. Messages come from a local MessageStore when chatType is non-zero and from the chat
 * SDK conversation when it is zero. The list is filled only by ChatMessageHandler, which the
 * refresh and scroll methods here post requests to. The handler writes the messages field and
 * calls notifyDataSetChanged, and then getCount, getItemViewType and getView read that list.
 * Display options and the row listener are kept here for rows to read back.
 */
package com.mivazo.ease.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mivazo.app.MyApplication;
import com.mivazo.ease.chatrow.ChatRowProvider;
import com.mivazo.ease.chatrow.EaseChatRow;
import com.mivazo.ease.chatrow.EaseChatRowBigExpression;
import com.mivazo.ease.chatrow.EaseChatRowFile;
import com.mivazo.ease.chatrow.EaseChatRowImage;
import com.mivazo.ease.chatrow.EaseChatRowLocation;
import com.mivazo.ease.chatrow.EaseChatRowText;
import com.mivazo.ease.chatrow.EaseChatRowVoice;
import com.mivazo.ease.utils.ChatTypeUtils;
import com.mivazo.ease.widget.EaseChatMessageList;
import com.mivazo.message.MessageStore;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    private final static String messageKey = "msg";

    private final static int viewTypeBase0 = 0;
    private final static int viewTypeBase1 = 1;
    private final static int viewTypeBase2 = 2;

    /**
     * Built-in view type numbers run from 0 to 13 with no gaps: received text is 0, sent text is
     * 1, and the others count up from 2 to 13 for received big expressions. getViewTypeCount and
     * the custom-type shift rely on 13 being the highest built-in value.
     */
    private final static int viewTypeTxtReceived = viewTypeBase0 + 0;
    private final static int viewTypeTxtSent = viewTypeBase1 + 0;
    private final static int viewTypeImageSent = viewTypeBase1 + 1;
    private final static int viewTypeLocationSent = viewTypeBase1 + 2;
    private final static int viewTypeLocationReceived = viewTypeBase1 + 3;
    private final static int viewTypeImageReceived = viewTypeBase1 + 4;
    private final static int viewTypeVoiceSent = viewTypeBase1 + 5;
    private final static int viewTypeVoiceReceived = viewTypeBase1 + 6;
    private final static int viewTypeVideoSent = viewTypeBase1 + 7;
    private final static int viewTypeVideoReceived = viewTypeBase1 + 8;
    private final static int viewTypeFileSent = viewTypeBase1 + 9;
    private final static int viewTypeFileReceived = viewTypeBase1 + 10;
    private final static int viewTypeBigExpressionSent = viewTypeBase1 + 11;
    private final static int viewTypeBigExpressionReceived = viewTypeBase1 + 12;

    /**
     * Zero makes the SDK conversation the message source, and any other value makes the
     * MessageStore the source.
     */
    int chatType;
    public int position;
    EMConversation conversation;

    /**
     * Only ChatMessageHandler fills this list. It is null until the first load, and getCount and
     * getMessage treat that as an empty list.
     */
    List<EMMessage> messages = null;
    ListView listView;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread. The adapter
     * must therefore be built on a thread with a Looper, and every load and scroll then runs on
     * that thread.
     */
    Handler handler = new ChatMessageHandler(this);

    private Context context;
    private EaseChatMessageList.EaseMessageListener itemListener;
    private ChatRowProvider customRowProvider;
    MessageStore messageStore;
    private boolean showSenderName;
    private boolean showReadStatus;
    private Drawable sendBubble;
    private Drawable receiveBubble;
    private String conversationId;
    private String selfName, selfAvatar;

    @Override
    public Object getItem(int i) {
        return getMessage(i);
    }

    /**
     * conversationType is mapped through ChatTypeUtils to the SDK conversation type, while
     * chatType picks the message source. Nothing is loaded here, so a load must be posted through
     * refreshMessages or another request method before any rows appear.
     */
    public ChatMessageAdapter(final Context context, String selfName, String selfAvatar, final String conversationId, final String userId, int conversationType, int chatType, final ListView listView) {
        this.context = context;
        this.listView = listView;
        this.chatType = chatType;
        this.conversationId = conversationId;
        this.selfAvatar = selfAvatar;
        this.selfName = selfName;

        // With chatType 0, messageStore stays null; the handler then reads from the conversation
        // and never touches the store.
        if (chatType != 0) {
            // The store is set up for the logged-in user id read from preferences, the
            // conversation id and the peer userId passed in.
            String userID = PrefsHelper.getString(context, "USERID");
            messageStore = MessageStore.getInstance(MyApplication.appContext)
                    .initForConversation(MyApplication.appContext, userID, this.conversationId, userId);
        }
        // The conversation is fetched in both modes because the handler marks it read after every
        // load, whichever source supplied the messages.
        this.conversation = EMClient.getInstance().chatManager().getConversation(this.conversationId, ChatTypeUtils.getConversationType(conversationType), true);
    }

    /**
     * A load request (what 0) is queued only when none is pending, so a burst of calls collapses
     * into one reload.
     */
    public void refreshMessages() {
        if (!handler.hasMessages(0)) {
            Message msg = handler.obtainMessage(0);
            handler.sendMessage(msg);
        }
    }

    /**
     * Pending loads and bottom scrolls are dropped, and both are sent again with the same 100 ms
     * delay. The load is queued first, so the list is reloaded before the scroll to its last row
     * runs.
     */
    public void reloadAndScrollToBottom() {
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 100);
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Queues a load, then a scroll (what 2) with the target in arg1. Unlike refreshMessages, it
     * sends the load even when one is pending, and the scroll runs after it, so the position
     * refers to the reloaded list.
     */
    public void scrollToPosition(int position) {
        handler.sendMessage(handler.obtainMessage(0));
        Message msg = handler.obtainMessage(2);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * get the message at the given position, or null if there is none
     */
    public EMMessage getMessage(int position) {
        return messages != null && position < messages.size() ? messages.get(position) : null;
    }

    /**
     * The position itself serves as the id, so ids shift whenever the list is reloaded.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getViewTypeCount() {
        // Built-in types use 0 to 13, which is 14 slots, and a provider with n types adds n more.
        // For example, n = 3 gives 17, which covers provider types mapped to 14, 15 and 16.
        return customRowProvider != null && customRowProvider.getViewTypeCount() > 0 ?
                customRowProvider.getViewTypeCount() + viewTypeBigExpressionReceived + 1 : viewTypeBigExpressionReceived + 1;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getMessage(position);
        // A position past the list returns -1, which Android treats as the ignore type, so that
        // view is not recycled.
        if (message == null) {
            return -1;
        }

        // A provider type above zero is shifted past the built-in range, so provider type 1
        // becomes 14. Zero or less falls through to the built-in mapping.
        if (customRowProvider != null && customRowProvider.getViewType(message) > 0) {
            return customRowProvider.getViewType(message) + viewTypeBigExpressionReceived;
        } else if (message.getType() == EMMessage.Type.TXT) {
            // Text messages flagged em_is_big_expression get their own type, so they never reuse a
            // plain text row.
            if (message.getBooleanAttribute("em_is_big_expression", false))
                return message.direct() == EMMessage.Direct.RECEIVE ? viewTypeBigExpressionReceived
                        : viewTypeBigExpressionSent;
            return message.direct() == EMMessage.Direct.RECEIVE ? viewTypeTxtReceived : viewTypeTxtSent;
        }

        // Each remaining kind splits by direction, and any other message type yields -1.
        return message.getType() == EMMessage.Type.IMAGE ? message.direct() == EMMessage.Direct.RECEIVE ? viewTypeImageReceived
                : viewTypeImageSent :
                message.getType() == EMMessage.Type.LOCATION ? message.direct() == EMMessage.Direct.RECEIVE ? viewTypeLocationReceived :
                        viewTypeLocationSent :
                        message.getType() == EMMessage.Type.VOICE ? message.direct() == EMMessage.Direct.RECEIVE ? viewTypeVoiceReceived : viewTypeVoiceSent :
                                message.getType() == EMMessage.Type.VIDEO ? message.direct() == EMMessage.Direct.RECEIVE ? viewTypeVideoReceived : viewTypeVideoSent :
                                        message.getType() == EMMessage.Type.FILE ? message.direct() == EMMessage.Direct.RECEIVE ? viewTypeFileReceived : viewTypeFileSent :
                                                -1;
    }

    /**
     * A non-null custom row from the provider takes precedence. Otherwise the row class follows
     * the message type, and a type with no case here, video among them, returns null.
     */
    protected EaseChatRow createRow(Context context, EMMessage message, int position) {
        EaseChatRow row = null;
        if (customRowProvider != null && customRowProvider.getCustomRow(message, position, this) != null) {
            return customRowProvider.getCustomRow(message, position, this);
        }

        switch (message.getType()) {
            case LOCATION: {
                row = new EaseChatRowLocation(context, message, position, this);
            }
            break;
            case FILE: {
                row = new EaseChatRowFile(context, message, position, this);
            }
            break;
            case IMAGE: {
                row = new EaseChatRowImage(context, message, position, this);
            }
            break;
            case VOICE: {
                row = new EaseChatRowVoice(context, message, position, this);
            }
            break;
            case TXT: {
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    row = new EaseChatRowBigExpression(context, message, position, this);
                } else {
                    row = new EaseChatRowText(context, message, position, this);
                }
            }
            break;
            default: {
            }
        }

        return row;
    }

    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled convertView is reused as it is. ListView recycles views only within one view
        // type, so it already has the row class for this message.
        final EMMessage message = getMessage(position);
        if (convertView == null) {
            convertView = createRow(context, message, position);
            if (convertView == null) {
                // No row exists for this message type, so an empty placeholder view is shown.
                convertView = new View(context);
            }
        }
        // Only EaseChatRow views are bound. Each call, new or recycled, passes this position's
        // message, the own name and avatar, and the item listener, while any other view is
        // returned blank.
        if (!(convertView instanceof EaseChatRow)) {
            return convertView;
        }

        ((EaseChatRow) convertView).setUpView(selfName, selfAvatar, message, position, itemListener);
        return convertView;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * These four display values are only stored here and handed out by the getters further down;
     * this class does not apply them itself.
     */
    public void setShowSenderName(boolean showSenderName) {
        this.showSenderName = showSenderName;
    }

    public void setShowReadStatus(boolean showReadStatus) {
        this.showReadStatus = showReadStatus;
    }

    public void setReceiveBubble(Drawable drawable) {
        this.receiveBubble = drawable;
    }

    public void setSendBubble(Drawable drawable) {
        this.sendBubble = drawable;
    }

    /**
     * set item click listener
     *
     * @param listener
     */
    public void setItemListener(EaseChatMessageList.EaseMessageListener listener) {
        this.itemListener = listener;
    }

    /**
     * set custom chat row provider
     *
     * @param rowProvider
     */
    public void setCustomRowProvider(ChatRowProvider rowProvider) {
        // Set the provider before the adapter is attached to the list. ListView reads
        // getViewTypeCount when the adapter is set, and a provider added later can produce type
        // numbers beyond that count.
        this.customRowProvider = rowProvider;
    }

    public boolean isShowSenderName() {
        return showSenderName;
    }

    public boolean isShowReadStatus() {
        return showReadStatus;
    }

    public Drawable getReceiveBubble() {
        return receiveBubble;
    }

    public Drawable getSendBubble() {
        return sendBubble;
    }
}
