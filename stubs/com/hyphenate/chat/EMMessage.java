// Stand-in for the Hyphenate SDK: a chat message kept in memory; parcels carry only its id.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EMMessage implements Parcelable {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private static long lastId;

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final Map<String, Object> attributes;
    Direct direct = Direct.SEND;
    Status status = Status.CREATE;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    int error;
    boolean acked;
    boolean listened;
    boolean unread;
    EMMessage source;
    EMCallBack callback;

    private EMMessage(Type type, EMMessageBody body, Map<String, Object> attributes) {
        synchronized (EMMessage.class) {
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            msgId = String.valueOf(lastId);
        }
        this.type = type;
        this.body = body;
        this.attributes = attributes;
    }

    private static EMMessage send(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type, body, new HashMap<String, Object>());
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return send(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        File file = new File(imagePath);
        // sendOriginalImage is ignored; the file is used as it is, whereas the Hyphenate SDK may
        // send a compressed copy when it is false.
        return file.exists() ? send(Type.IMAGE, new EMImageMessageBody(file), to) : null;
    }

    public static EMMessage createVoiceSendMessage(String voicePath, int length, String to) {
        File file = new File(voicePath);
        return file.exists() ? send(Type.VOICE, new EMVoiceMessageBody(file, length), to) : null;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return send(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        File file = new File(videoPath);
        // thumbPath and length are ignored, and the body is a plain file body rather than a video
        // body with a thumbnail as in the Hyphenate SDK.
        return file.exists() ? send(Type.VIDEO, new EMFileMessageBody(file), to) : null;
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        File file = new File(filePath);
        return file.exists() ? send(Type.FILE, new EMFileMessageBody(file), to) : null;
    }

    /** The copy that the recipient's side holds. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, body, new HashMap<String, Object>(attributes));
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.source = this;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    /** The sender; a message made on another device names its own user here. */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The other side of a one-to-one chat, or the group or room id. */
    public String getUserName() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public int getError() {
        return error;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            return EMClient.getInstance().chatManager().getMessage(source.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
