package com.mivazo.ease.utils;

import java.util.List;

/**
 * A set of emojis shown together in the emoji pager, with the icon of its tab.
 */
public class EmojiconGroup {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EmojiconGroup(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
