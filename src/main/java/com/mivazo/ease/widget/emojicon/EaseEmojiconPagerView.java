package com.mivazo.ease.widget.emojicon;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivazo.R;
import com.mivazo.ease.adapter.EmojiconGridAdapter;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiconGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of emoji grids, group after group; the last cell of each page is the delete key.
 */
public class EaseEmojiconPagerView extends ViewPager implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    private static final String DELETE_CODE = "em_delete_delete_expression";

    private List<EmojiconGroup> groups;
    private int pageItems;
    private int previousPosition;
    private PagerViewListener listener;

    public EaseEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerViewListener(PagerViewListener listener) {
        this.listener = listener;
    }

    public void init(List<EmojiconGroup> groups, int columns, int rows) {
        this.groups = groups;
        pageItems = columns * rows - 1;
        final List<View> pages = new ArrayList<View>();
        int maxPages = 0;
        for (EmojiconGroup group : groups) {
            List<EaseEmojicon> emojicons = group.getEmojiconList();
            int count = pageCount(group);
            maxPages = Math.max(maxPages, count);
            for (int i = 0; i < count; i++) {
                List<EaseEmojicon> cells = new ArrayList<EaseEmojicon>(
                        emojicons.subList(i * pageItems, Math.min((i + 1) * pageItems, emojicons.size())));
                EaseEmojicon delete = new EaseEmojicon(R.drawable.ease_delete_expression, null);
                delete.setIdentityCode(DELETE_CODE);
                cells.add(delete);
                GridView grid = new GridView(getContext());
                grid.setNumColumns(columns);
                grid.setAdapter(new EmojiconGridAdapter(getContext(), 1, cells, EaseEmojicon.Type.NORMAL));
                grid.setOnItemClickListener(this);
                pages.add(grid);
            }
        }
        setAdapter(new PagesAdapter(pages));
        // A separate listener: this view's onPageScrolled is ViewPager's own and dispatches to listeners.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EaseEmojiconPagerView.this.onPageSelected(position);
            }
        });
        if (listener != null && !groups.isEmpty()) {
            listener.onPagerViewInit(maxPages, pageCount(groups.get(0)));
        }
    }

    private int pageCount(EmojiconGroup group) {
        int size = group.getEmojiconList().size();
        return Math.max(1, (size + pageItems - 1) / pageItems);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EaseEmojicon emojicon = (EaseEmojicon) parent.getItemAtPosition(position);
        if (listener == null) {
            return;
        }
        if (DELETE_CODE.equals(emojicon.getIdentityCode())) {
            listener.onDeleteClicked();
        } else {
            listener.onEmojiconClicked(emojicon);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int start = 0;
        for (int group = 0; group < groups.size(); group++) {
            int size = pageCount(groups.get(group));
            if (position < start + size) {
                if (listener != null) {
                    if (previousPosition < start || previousPosition >= start + size) {
                        listener.onGroupPositionChanged(group, size);
                        listener.onGroupPageSelected(position - start);
                    } else {
                        listener.onGroupPagePositionChanged(previousPosition - start, position - start);
                    }
                }
                break;
            }
            start += size;
        }
        previousPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private static class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface PagerViewListener {
        /**
         * Pages of the largest group, and of the first group.
         */
        void onPagerViewInit(int maxPageCount, int firstGroupPageCount);

        void onGroupPositionChanged(int groupPosition, int groupPageCount);

        void onGroupPagePositionChanged(int oldPosition, int newPosition);

        void onGroupPageSelected(int position);

        void onMaxPageCountChanged(int maxPageCount);

        void onDeleteClicked();

        void onEmojiconClicked(EaseEmojicon emojicon);
    }
}
