/*
 * String keys for chat events, contact-list items and the message type. It extends EaseConstants,
 * so callers reach the inherited constants and these through one class.
 */
package com.mivazo.chat;

import com.mivazo.ease.utils.EaseConstants;

/**
 * 聊天相关的常量
 */
public class MessageKeys extends EaseConstants {
    public static final String CONFLICT = "conflict";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";

    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
    public static final String ITEM_NEW_FRIENDS = "item_new_friends";
    public static final String ITEM_GROUPS = "item_groups";
    public static final String ITEM_CHATROOM = "item_chatroom";
    public static final String ITEM_ROBOTS = "item_robots";
    /**
     * These are plain string values, so changing one changes the key that every user of this
     * constant writes and reads.
     */
    public static final String MSG_TYPE = "msgtype";

}
