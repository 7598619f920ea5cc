/*
 * Footer shown under a list container that loads more items on demand; it receives the container's
 * loading-state callbacks and reflects each one by changing its own visibility and one tip label.
 * The constructors chain to the three-argument one, which inflates load_more_footer into this
 * layout and looks up the label, so every callback can assume tipText is set.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class MyLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private TextView tipText;

    public MyLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public MyLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.load_more_footer, this);
        tipText = (TextView) findViewById(R.id.load_more_footer_text_view);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        tipText.setText("加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // With more pages pending the footer goes INVISIBLE, which keeps its space; only when
        // nothing more exists does it show, and the empty flag picks the empty-result message or
        // the fixed no-more literal.
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            if (empty) {
                tipText.setText(R.string.cube_views_load_more_loaded_empty);
            } else {
                tipText.setText("没有更多了");
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        tipText.setText(R.string.cube_views_load_more_click_to_load_more);
    }

        /**
         * Only the text changes here; visibility stays as the previous callback left it, so an
         * error that follows a finish with more pages stays hidden.
         */
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        tipText.setText(R.string.cube_views_load_more_error);
    }

}
