/*
 * Abstract input bar that holds the single listener for its button events and requires subclasses
 * to insert and delete text. EaseChatInputMenu sets the listener in its init and calls insertText.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the chat input bar; it reports its buttons to a PrimaryMenuListener.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    /**
     * Null until setChatPrimaryMenuListener runs, so subclasses check it before use.
     */
    protected PrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatPrimaryMenuListener(PrimaryMenuListener listener) {
        this.listener = listener;
    }

    public abstract void insertText(CharSequence text);

    public abstract void deleteText();

    public interface PrimaryMenuListener {
        /**
         * EaseChatPrimaryMenu calls this only with non-empty text, after clearing the field.
         */
        void onSend(String text);

        void onEmojiconToggle();

        void onVoiceToggle();

        void onExtendToggle();

        void onTextToggle();

        /**
         * Touches of the press-to-talk button.
         */
        boolean onEditTouch(View v, MotionEvent event);
    }
}
