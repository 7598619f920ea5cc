/*
 * Load-more footer with the same callback handling as MyLoadMoreFooterView, but built from the
 * load_more_footer_twe layout. The container drives it through its loading, finish, wait and error
 * callbacks, and each one sets the tip label and, except for error, the footer's visibility. The
 * three-argument constructor, reached by all the others, inflates the layout and caches the label
 * before any callback can run.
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

public class MyLoadMoreFooterViewOne extends RelativeLayout implements LoadMoreUIHandler {

    private TextView tipText;

    public MyLoadMoreFooterViewOne(Context context) {
        this(context, null);
    }

    public MyLoadMoreFooterViewOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadMoreFooterViewOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.load_more_footer_twe, this);
        tipText = (TextView) findViewById(R.id.load_more_footer_text_view);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        tipText.setText("加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // hasMore hides the footer with INVISIBLE so its height stays reserved; otherwise it
        // becomes visible and the empty flag picks between the empty-result string resource and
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
         * Leaves visibility untouched, so the error text shows only if an earlier callback made
         * the footer visible.
         */
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        tipText.setText(R.string.cube_views_load_more_error);
    }

}
