/*
 * Holds one flat set of values with no nesting: sender id, nickname and head icon, gift name,
 * image, count and type, a message type, an invite status, an object id and two tag or id fields,
 * all reached through getters and setters.
 */
package com.mivazo.bean;

public class JpushExtraBean {
    private String csUserId;
    /**
     * cstag, giftType and msgType are ints with no allowed values declared here, and each is 0
     * when unset.
     */
    private int cstag;
    private String giftImg;
    private String giftName;
    /**
     * The gift count is a string, so arithmetic on it needs parsing by the caller.
     */
    private String giftNum;
    private int giftType;
    /**
     * The invite status is text rather than an int code, unlike msgType.
     */
    private String inviteStatus;
    private int msgType;
    private String objectId;
    private String senderHeadIcon;
    private String senderId;
    private String senderNickName;
    /**
     * A string rather than a boolean, so callers decide which text values mean that a gift is
     * shown.
     */
    private String showGift;

    public String getCsUserId() {
        return csUserId;
    }

    public void setCsUserId(String csUserId) {
        this.csUserId = csUserId;
    }

    public int getCstag() {
        return cstag;
    }

    public void setCstag(int cstag) {
        this.cstag = cstag;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(String inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getSenderHeadIcon() {
        return senderHeadIcon;
    }

    public void setSenderHeadIcon(String senderHeadIcon) {
        this.senderHeadIcon = senderHeadIcon;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getShowGift() {
        return showGift;
    }

    public void setShowGift(String showGift) {
        this.showGift = showGift;
    }
}
