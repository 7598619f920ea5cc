/*
 * Lets the load-more container of EveryoneFoundFragmentActivity fetch the next page by calling
 * topicLoader.loadMore. TopicLoadSubscriber closes the round with loadMoreFinish when the list
 * event arrives.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 话题列表加载更多处理器
 * 实现LoadMoreHandler接口，处理上拉加载更多的回调
 */
class TopicLoadMoreHandler implements LoadMoreHandler {
    // 外部Activity实例引用
    final EveryoneFoundFragmentActivity activity;

    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    TopicLoadMoreHandler(EveryoneFoundFragmentActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 加载更多回调方法
     * 当用户上拉到底部时触发
     * @param container 加载更多容器
     */
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // 调用topicLoader的loadMore方法加载更多话题
        activity.topicLoader.loadMore();
    }
}
