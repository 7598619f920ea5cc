// Stand-in for the Hyphenate SDK: conversations in memory per user; a sent message is stored on both sides and reaches the listeners if addressed to the logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    private synchronized Map<String, EMConversation> conversations(String owner) {
        Map<String, EMConversation> conversations = conversationsByUser.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            conversationsByUser.put(owner, conversations);
        }
        return conversations;
    }

    private synchronized EMConversation conversation(String owner, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> conversations = conversations(owner);
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private Map<String, EMConversation> conversations() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty here because conversations live only in memory, whereas the Hyphenate SDK loads them
     * from its local database.
     */
    public void loadAllConversations() {
    }

    /** Sent by its sender (the logged-in user, or another device's user set with setFrom). */
    public void sendMessage(EMMessage message) {
        // Runs synchronously: the status, error and callback are settled and the recipient's copy
        // is stored before sendMessage returns, whereas the Hyphenate SDK sends through its server
        // and reports later.
        String user = message.getFrom();
        EMConversation.EMConversationType type = EMConversation.EMConversationType.values()[message.getChatType().ordinal()];
        conversation(user, message.getTo(), type, true).addMessage(message);
        int error = user.length() == 0 ? 201
                : message.getChatType() == EMMessage.ChatType.Chat && EMClient.getInstance().contactManager().isBlocked(message.getTo(), user) ? 210 : 0;
        message.error = error;
        message.status = error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (message.callback != null) {
            if (error == 0) {
                message.callback.onSuccess();
            } else {
                message.callback.onError(error, error == 201 ? "user not logged in" : "blocked by the recipient");
            }
        }
        if (error == 0 && message.getChatType() == EMMessage.ChatType.Chat) {
            EMMessage received = message.receivedCopy();
            conversation(message.getTo(), user, EMConversation.EMConversationType.Chat, true).addMessage(received);
            if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(received));
                }
            }
        }
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, true);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, type, createIfNotExists);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<String, EMConversation>(conversations());
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored; the conversation drops out of memory either way, and nothing
        // is stored anywhere else.
        return conversations().remove(id) != null;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Marks a received message read on both sides. */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        EMMessage message = getMessage(msgId);
        if (message == null) {
            throw new HyphenateException(500, "message not found: " + msgId);
        }
        // Only flags change here; no listener's onMessageReadAckReceived is ever called, whereas
        // the Hyphenate SDK sends the read ack to the sender through its server.
        message.acked = true;
        if (message.source != null) {
            message.source.acked = true;
        }
    }

    public void downloadThumbnail(EMMessage message) {
        // Nothing is fetched: the status only records whether the local file exists, and it is set
        // before the method returns, whereas the Hyphenate SDK downloads the thumbnail from its
        // server.
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            body.thumbnailDownloadStatus = new File(body.getLocalUrl()).exists()
                    ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED;
        }
    }

    /** Copies remoteUrl (a file: or http: URL) to localPath on a worker thread. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(localPath);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total), "");
                        }
                    }
                    out.close();
                    in.close();
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(400, e.toString());
                }
            }
        }).start();
    }
}
