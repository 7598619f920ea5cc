package com.mivazo.ease.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivazo.ease.utils.EaseEmojicon;

/**
 * Base of the emoji panels; it reports picked emojis and the delete key to an EmojiconMenuListener.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    protected EmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EmojiconMenuListener {
        void onEmojiconSelected(EaseEmojicon emojicon);

        void onDeleteClicked();
    }
}
