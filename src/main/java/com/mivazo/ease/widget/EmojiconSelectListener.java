/*
 * Handles the emoji panel for the input menu. Ordinary emojis are turned into a spannable by
 * EmojiUtil and inserted into the text box. Big expressions go to the menu's listener to be sent,
 * and the delete key removes text from the box.
 */
package com.mivazo.ease.widget;

import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.ease.widget.emojicon.EaseEmojiconMenuBase;

//底部表情菜单栏
class EmojiconSelectListener implements EaseEmojiconMenuBase.EmojiconMenuListener {
    final EaseChatInputMenu menu;

    EmojiconSelectListener(EaseChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onEmojiconSelected(EaseEmojicon emojicon) {
        if(emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
            // insert emoji
            if(emojicon.getEmojiText() != null)
                menu.primaryMenu.insertText(EmojiUtil.toSpannable(menu.context, emojicon.getEmojiText()));
        } else {
            // send big expression
            if(menu.listener != null) {
                menu.listener.onEmojiSelected(emojicon);
            }
        }
    }

    @Override
    public void onDeleteClicked() {
        menu.primaryMenu.deleteText();
    }
    
}
