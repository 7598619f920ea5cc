/*
 * Holds the same six fields as MessageInfo, with plain getters and setters and no checks; it has
 * no row id, and nothing here converts between the two classes.
 */
package com.mivazo.message;

public class MessageRecord {
    private String userId;
    private String msgId;
    private String sendUserId;
    private String recipientUserId;
    /**
     * A long value that stays 0 when never set.
     */
    private long sendTime;
    /**
     * An int flag that stays 0 by default; nothing in this class limits its values.
     */
    private int readFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getRecipientUserId() {
        return recipientUserId;
    }

    public void setRecipientUserId(String recipientUserId) {
        this.recipientUserId = recipientUserId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

}
