/*
 * Inflates the input bar layout and routes its button clicks, by view id, to the
 * PrimaryMenuListener of the base class. Touches of the press-to-talk button, focus changes and
 * text changes go to separate listener objects built with this bar. The voice and keyboard mode
 * buttons swap visibility so that one of them shows. Inserting and deleting text act at the cursor
 * of the single text field.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mivazo.R;

/**
 * The chat input bar: voice/keyboard switch, text field, press-to-talk button, emoji, more and
 * send buttons.
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {

    /**
     * Package-visible so that listener objects in this package can read and change them.
     */
    EditText inputText;
    View sendButton;
    View extendButton;
    private final View voiceModeButton;
    private final View keyboardModeButton;

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        inputText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        extendButton = findViewById(R.id.btn_more);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);

        // Every click lands in onClick, which branches on the view id.
        sendButton.setOnClickListener(this);
        extendButton.setOnClickListener(this);
        voiceModeButton.setOnClickListener(this);
        keyboardModeButton.setOnClickListener(this);
        findViewById(R.id.rl_face).setOnClickListener(this);
        findViewById(R.id.btn_press_to_speak).setOnTouchListener(new InputTouchListener(this));
        inputText.setOnFocusChangeListener(new InputFocusListener(this));
        inputText.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every tap is ignored, including send, and the text stays in the
        // field.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_send) {
            String text = inputText.getText().toString();
            // Only zero-length text is skipped; whitespace-only text is sent.
            if (!TextUtils.isEmpty(text)) {
                // Cleared before the callback, so the listener gets the text only through its
                // argument.
                inputText.setText("");
                listener.onSend(text);
            }
        } else if (id == R.id.btn_set_mode_voice) {
            // This branch only swaps the two mode buttons and leaves the text field and
            // press-to-talk button as they are.
            voiceModeButton.setVisibility(View.GONE);
            keyboardModeButton.setVisibility(View.VISIBLE);
            listener.onVoiceToggle();
        } else if (id == R.id.btn_set_mode_keyboard) {
            keyboardModeButton.setVisibility(View.GONE);
            voiceModeButton.setVisibility(View.VISIBLE);
            // Restores the text field, hides press-to-talk and focuses the field before telling
            // the listener.
            findViewById(R.id.edittext_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_press_to_speak).setVisibility(View.GONE);
            inputText.requestFocus();
            listener.onTextToggle();
        } else if (id == R.id.btn_more) {
            // Opening the actions also leaves voice mode, showing the voice button again.
            keyboardModeButton.setVisibility(View.GONE);
            voiceModeButton.setVisibility(View.VISIBLE);
            listener.onExtendToggle();
        } else if (id == R.id.rl_face) {
            listener.onEmojiconToggle();
        }
    }

    @Override
    public void insertText(CharSequence text) {
        // Inserts at the selection start; any selected text is kept, and the new text goes in
        // front of it.
        inputText.getEditableText().insert(inputText.getSelectionStart(), text);
    }

    @Override
    public void deleteText() {
        if (!TextUtils.isEmpty(inputText.getText())) {
            // Sends a DEL key-down as if typed, so the field removes what a key press would; an
            // empty field is skipped.
            inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }
}
