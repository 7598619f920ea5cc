// Stand-in for daimajia's AndroidSwipeLayout: a list adapter whose rows hold a SwipeLayout and that
// remembers which rows are open (one at a time in Single mode). getOpenItems in Single mode holds
// one position, -1 when no row is open.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks which rows are open through each row's swipe callbacks. Unlike the library's adapter, it
 * has no openItem, closeItem or getMode, so open state changes only by swiping, setMode or
 * closeAllItems.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
    public static final int INVALID_POSITION = -1;

    private Attributes.Mode mode = Attributes.Mode.Single;
    private int openPosition = INVALID_POSITION;
    private final Set<Integer> openPositions = new HashSet<Integer>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<SwipeLayout>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        int resId = getSwipeLayoutResourceId(position);
        SwipeLayout layout = (SwipeLayout) view.findViewById(resId);
        if (layout != null) {
            RowMemory memory = (RowMemory) layout.getTag(resId);
            if (memory == null) {
                memory = new RowMemory();
                layout.addSwipeListener(memory);
                layout.setTag(resId, memory);
                shownLayouts.add(layout);
            }
            memory.position = position;
            if (isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }
        fillValues(position, view);
        return view;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        openPosition = INVALID_POSITION;
    }

    public boolean isOpen(int position) {
        return mode == Attributes.Mode.Multiple ? openPositions.contains(position) : openPosition == position;
    }

    public List<Integer> getOpenItems() {
        if (mode == Attributes.Mode.Multiple) {
            return new ArrayList<Integer>(openPositions);
        }
        return Collections.singletonList(openPosition);
    }

    public void closeAllItems() {
        openPositions.clear();
        openPosition = INVALID_POSITION;
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    private void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : shownLayouts) {
            if (layout != keep) {
                layout.close();
            }
        }
    }

    private class RowMemory implements SwipeLayout.SwipeListener {
        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.add(position);
            } else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.remove(position);
            } else if (openPosition == position) {
                openPosition = INVALID_POSITION;
            }
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }
}
