/*
 * Bridges the load-more container of FocusFansActivity to its fansRequest. Each time the container
 * asks for more rows, the next page is requested, and FansLoadSubscriber closes the round when the
 * list event arrives.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 粉丝列表加载更多处理器
 * 实现LoadMoreHandler接口，处理加载更多的逻辑
 */
class FansLoadMoreHandler implements LoadMoreHandler {
    // 外部类 FocusFansActivity 的实例引用
    final FocusFansActivity activity;
    
    /**
     * 构造方法
     * @param activity FocusFansActivity的实例引用
     */
    FansLoadMoreHandler(FocusFansActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // 调用请求对象的loadMore方法加载更多数据
        activity.fansRequest.loadMore();
    }
}
