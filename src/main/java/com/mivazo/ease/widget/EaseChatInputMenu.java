/*
 * Vertical container that stacks the input bar, the action grid and the emoji panel, with at most
 * one of the two lower panels visible. init wires the emoji panel and the input bar to listener
 * objects built with this menu. The toggle methods keep the two panels mutually exclusive. Until
 * init runs, the input bar has no listener, so its buttons do nothing; callers also register
 * action items and set an InputListener.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mivazo.R;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EmojiconGroup;
import com.mivazo.ease.widget.emojicon.EaseEmojiconMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat input: the input bar and, under it, the grid of extra actions.
 */
public class EaseChatInputMenu extends LinearLayout {

    Context context;
    InputListener listener;
    EaseChatPrimaryMenu primaryMenu;
    /**
     * The same view as primaryMenu.
     */
    View inputBar;
    View textInput;
    View voiceInput;
    private final EaseChatExtendMenu extendMenu;
    EaseEmojiconMenu emojiconMenu;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Built in code with no attributes. Children are added in the order input bar, grid, emoji
        // panel, so both panels sit below the bar.
        primaryMenu = new EaseChatPrimaryMenu(context, null);
        addView(primaryMenu);
        inputBar = primaryMenu;
        // The bar's text field layout and press-to-talk button, kept so code in this package can
        // switch between them.
        textInput = primaryMenu.findViewById(R.id.edittext_layout);
        voiceInput = primaryMenu.findViewById(R.id.btn_press_to_speak);
        extendMenu = new EaseChatExtendMenu(context);
        // Both panels start hidden.
        extendMenu.setVisibility(View.GONE);
        addView(extendMenu);
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(View.GONE);
        addView(emojiconMenu);
    }

    /**
     * Without emoji groups the emoji panel shows the default set.
     */
    public void init(List<EmojiconGroup> emojiconGroups) {
        // A null list is replaced by one group with the ee_1 drawable as tab icon and every emoji
        // from EmojiconData; an empty list is passed on unchanged.
        if (emojiconGroups == null) {
            emojiconGroups = new ArrayList<EmojiconGroup>();
            emojiconGroups.add(new EmojiconGroup(R.drawable.ee_1, Arrays.asList(EmojiconData.getData())));
        }
        emojiconMenu.init(emojiconGroups);
        emojiconMenu.setEmojiconMenuListener(new EmojiconSelectListener(this));
        primaryMenu.setChatPrimaryMenuListener(new ChatInputMenuListener(this));
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.MenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(InputListener listener) {
        this.listener = listener;
    }

    public void insertText(String text) {
        primaryMenu.insertText(text);
    }

    void showVoice() {
        hideExtendMenu();
        // Posting defers showing the voice input until after this call returns and the panels are
        // hidden.
        post(new ShowVoiceRunnable(this));
    }

    void showExtendMenu() {
        // Pressing again while the grid is open closes it together with the emoji panel.
        if (extendMenu.getVisibility() == View.VISIBLE) {
            hideExtendMenu();
        } else {
            // The posted runnable runs later, after the visibility changes below.
            post(new ShowKeyboardRunnable(this));
            emojiconMenu.setVisibility(View.GONE);
            extendMenu.setVisibility(View.VISIBLE);
        }
    }

    public void hideExtendMenu() {
        extendMenu.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
    }

    void toggleEmojicon() {
        // Read before hideExtendMenu, which also hides the emoji panel, so a visible panel becomes
        // hidden and a hidden one becomes visible with the grid closed.
        boolean show = emojiconMenu.getVisibility() != View.VISIBLE;
        hideExtendMenu();
        emojiconMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the extra actions if open; returns true when there was nothing to close.
     */
    public boolean onBackPressed() {
        // An open panel consumes the back press; the caller should act on back only when true is
        // returned.
        if (extendMenu.getVisibility() == View.VISIBLE || emojiconMenu.getVisibility() == View.VISIBLE) {
            hideExtendMenu();
            return false;
        }
        return true;
    }

    public interface InputListener {
        void onSendText(String content);

        /**
         * Touches of the press-to-talk button.
         */
        boolean onTouch(View v, MotionEvent ev);

        /**
         * A big expression was picked.
         */
        void onEmojiSelected(EaseEmojicon emojicon);
    }
}
