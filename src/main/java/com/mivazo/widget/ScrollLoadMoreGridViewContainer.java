/*
 * Load-more container whose list is its first child, cast to ScrollGridViewWithHeaderAndFooter;
 * footer views are added to and removed from that grid.
 */
package com.mivazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;

public class ScrollLoadMoreGridViewContainer extends LoadMoreContainerBase {

    private ScrollGridViewWithHeaderAndFooter gridView;

    public ScrollLoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public ScrollLoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addFooterView(View view) {
        gridView.addFooterView(view);
    }

    @Override
    protected void removeFooterView(View view) {
        gridView.removeFooterView(view);
    }

    @Override
    protected AbsListView retrieveAbsListView() {
        // Stores the grid for the footer methods, so they need this to have run first; a first
        // child of another type throws ClassCastException.
        gridView = (ScrollGridViewWithHeaderAndFooter) getChildAt(0);
        return gridView;
    }
}
