/*
 * Writes the topic list footer through the activity's footerText, using topicLoader's page info to
 * tell loading, end of data and an empty list apart.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 话题列表加载更多UI处理类
 * 实现LoadMoreUIHandler接口，处理加载更多的UI状态
 */
class TopicLoadMoreUiHandler implements LoadMoreUIHandler {
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    TopicLoadMoreUiHandler(EveryoneFoundFragmentActivity activity) {
        this.activity = activity;
    }
    
    public void onLoading(LoadMoreContainer container) {
        if (activity.topicLoader.getPageInfo().size() != 0) {
            activity.footerText.setText("加载中...");
        }
    }
    
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The loading label is set first and stays unless a branch below replaces it, so a
        // finished load with 5 or more items and more pages keeps showing it.
        activity.footerText.setText("加载中...");

        if (!activity.topicLoader.getPageInfo().canLoadMore() && activity.topicLoader.getPageInfo().size() != 0) {
            activity.footerText.setText("没有更多了");
        } else if (activity.topicLoader.getPageInfo().size() == 0) {
            activity.footerText.setText("数据为空");
        } else if (activity.topicLoader.getPageInfo().size() < 5) {
            // Fewer than 5 items, for example 3, shows the end label even when canLoadMore is
            // true.
            activity.footerText.setText("没有更多了");
        }
    }
    
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }
    
    public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {
    }
}
