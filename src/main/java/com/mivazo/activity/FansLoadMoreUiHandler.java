/*
 * Drives the footer text of the FocusFansActivity list from the paging state of fansRequest. It
 * shows a loading label while another page is fetched, and after a load it tells whether more
 * pages remain. Each callback looks up the footer TextView again in footerView and stores it in
 * the activity's footerText before writing.
 */
package com.mivazo.activity;

import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 粉丝列表加载更多UI处理类
 * 实现LoadMoreUIHandler接口，处理加载更多的UI状态
 */
class FansLoadMoreUiHandler implements LoadMoreUIHandler {
    // 外部类 FocusFansActivity 的实例引用
    final FocusFansActivity activity;
    
    /**
     * 构造方法
     * @param activity FocusFansActivity的实例引用
     */
    FansLoadMoreUiHandler(FocusFansActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoading(LoadMoreContainer container) {
        // While the page info holds no rows, as on the first load, the footer keeps its current
        // text instead of the loading label.
        if (activity.fansRequest.getPageInfo().size() != 0) {
            activity.footerText = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerText.setText("加载中...");
        }
    }
    
    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // Worked cases: 20 rows with no next page gives the end label. 0 rows with an empty
        // fansItems gives the same label. 20 rows with a next page falls to the completed label.
        if (!activity.fansRequest.getPageInfo().canLoadMore() && activity.fansRequest.getPageInfo().size() != 0) {
            // 没有更多数据
            activity.footerText = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerText.setText("没有更多了");
        } else if (activity.fansRequest.getPageInfo().size() == 0 && activity.fansItems.size() == 0) {
            // 数据为空
            activity.footerText = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerText.setText("没有更多了");
        } else {
            activity.footerText = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerText.setText("加载完成");
        }
    }
    
    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }
    
        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {
    }
}
