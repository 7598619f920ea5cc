package com.mivazo.activity;

import android.widget.AbsListView;

import com.mivazo.bean.TopicListBean;

/**
 * 话题列表滚动监听器
 * 处理话题列表的滚动事件，滚动到底部时加载更多
 */
class TopicListScrollListener implements AbsListView.OnScrollListener {
    // 外部Activity实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    TopicListScrollListener(EveryoneFoundFragmentActivity activity) {
        // The bottom counts as reached when the last visible position plus one equals the item
        // count. For example, 20 items with position 19 visible. This is checked only once
        // scrolling goes idle.
        this.activity = activity;
    }
    
    /**
     * 滚动状态变化回调方法
     * @param view 滚动的ListView
     * @param scrollState 滚动状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 检查是否处于空闲状态且到达列表底部
        if (scrollState == SCROLL_STATE_IDLE && 
                activity.topicListView.getCount() == activity.topicListView.getLastVisiblePosition() + 1) {
            
            // 当前已有数据时，以最后一项的创建时间作为加载依据
            if (activity.topicLoader.getPageInfo().size() > 0) {
                // Sets the last loaded item's create date on the loader before loadMore. With no
                // items loaded, the date is left as it was.
                activity.topicLoader.setCreateDate(activity.topicLoader.getPageInfo().getItems()
                        .get(activity.topicLoader.getPageInfo().size() - 1).getCreateDate());
            }
            
            // 触发加载更多操作
            activity.topicLoader.loadMore();
        }
    }
    
    /**
     * 滚动过程回调方法
     * @param view 滚动的ListView
     * @param firstVisibleItem 第一个可见项的位置
     * @param visibleItemCount 可见项数量
     * @param totalItemCount 总项数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
