/*
 * Value object for one emoji. The icon and text code are fixed at construction, and EmojiUtil
 * reads both to replace the code in a message with the image. Name, identity code, big icon path
 * and type are extras, and the type starts as NORMAL.
 */
package com.mivazo.ease.utils;

/**
 * One emoji: its icon and the text that stands for it in a message.
 */
public class EaseEmojicon {
    public enum Type {NORMAL, BIG_EXPRESSION}

    private final int icon;
    private final String emojiText;
    private String name;
    private String identityCode;
    private String bigIconPath;
    private Type type = Type.NORMAL;

    /**
     * icon is a drawable resource id, which EmojiUtil hands to ImageSpan.
     */
    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public Type getType() {
        return type;
    }
}
