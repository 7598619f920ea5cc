/*
 * Applies each TopicListState event to EveryoneFoundFragmentActivity. It ends the refresh
 * animation and the load-more round, replaces or extends the shared topics list, and then notifies
 * the adapter. A state with isEnabled set clears the list and saves its title under datatime
 * before the new topics are appended.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.TopicListState;
import com.mivazo.util.PrefsHelper;

/**
 * 话题列表加载事件订阅者
 * 处理话题列表加载状态变化事件，更新UI显示
 */
public class TopicLoadSubscriber extends BaseEventSubscriber {
    // 外部Activity实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    TopicLoadSubscriber(EveryoneFoundFragmentActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理话题列表状态事件
     * @param state 话题列表状态对象
     */
    public void onEvent(TopicListState state) {
        // 停止下拉刷新动画
        activity.refreshLayout.refreshComplete();
        
        // 完成加载更多操作
        activity.loadMoreContainer.loadMoreFinish(
                activity.topicLoader.getPageInfo().isEmpty(), 
                activity.topicLoader.getPageInfo().canLoadMore());
        
        // 处理刷新事件（清空现有数据）
        if (state.isEnabled()) {
            // Clearing has to come before addAll, otherwise a refresh would keep the old rows
            // ahead of the new ones.
            activity.topics.clear();
            // 保存本次刷新的数据时间标识
            PrefsHelper.saveString(activity.getApplication(), "datatime", state.getTitle());
        }
        
        // 添加新数据
        if (state.getTopics() != null) {
            activity.topics.addAll(state.getTopics());
        }
        
        // 更新空布局显示状态
        if (activity.topics.size() > 0) {
            // The empty layout is only ever hidden here, so an empty result leaves it as it was.
            activity.emptyLayout.setVisibility(View.GONE);
        }
        
        // 通知适配器数据已更新
        activity.topicAdapter.notifyDataSetChanged();
    }
}
