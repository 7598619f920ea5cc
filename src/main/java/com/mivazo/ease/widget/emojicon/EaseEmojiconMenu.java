/*
 * Emoji panel that hosts one EaseEmojiconPagerView of fixed 180 dp height and acts as its
 * listener. It passes picked emojis and delete presses on to the EmojiconMenuListener of the base
 * class. The pager's page and group events are received but ignored.
 */
package com.mivazo.ease.widget.emojicon;

import android.content.Context;
import android.view.ViewGroup;

import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiconGroup;

import java.util.List;

/**
 * The emoji panel under the chat input: pages of emoji grids that report a picked emoji or the
 * delete key to the menu listener.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase implements EaseEmojiconPagerView.PagerViewListener {

    private final EaseEmojiconPagerView pagerView;

    public EaseEmojiconMenu(Context context) {
        super(context, null);
        pagerView = new EaseEmojiconPagerView(context, null);
        // 180 dp in pixels, for example 540 px at density 3.
        addView(pagerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * getResources().getDisplayMetrics().density)));
    }

    public void init(List<EmojiconGroup> groups) {
        // Set before the pager's init, so any events the pager sends while initialising reach this
        // menu.
        pagerView.setPagerViewListener(this);
        pagerView.init(groups, 7, 3);
    }

    public EaseEmojiconPagerView getPagerView() {
        return pagerView;
    }

    @Override
    public void onEmojiconClicked(EaseEmojicon emojicon) {
        // Picks made before a listener is set are dropped.
        if (listener != null) {
            listener.onEmojiconSelected(emojicon);
        }
    }

    @Override
    public void onDeleteClicked() {
        if (listener != null) {
            listener.onDeleteClicked();
        }
    }

    /**
     * Page and group events are not forwarded, so nothing here updates an indicator.
     */
    @Override
    public void onPagerViewInit(int maxPageCount, int firstGroupPageCount) {
    }

    @Override
    public void onGroupPositionChanged(int groupPosition, int groupPageCount) {
    }

    @Override
    public void onGroupPagePositionChanged(int oldPosition, int newPosition) {
    }

    @Override
    public void onGroupPageSelected(int position) {
    }

    @Override
    public void onMaxPageCountChanged(int maxPageCount) {
    }
}
