/*
 * Receives the FocusFansListBean event for the fans list and closes the pending load-more round.
 * It tells the container whether fansRequest's page info is empty and whether another page can be
 * fetched.
 */
package com.mivazo.activity;

import com.mivazo.bean.FocusFansListBean;
import com.mivazo.event.BaseEventSubscriber;

/**
 * 粉丝列表加载订阅者类
 * 继承自BaseEventSubscriber，用于处理粉丝列表加载完成事件
 */
public class FansLoadSubscriber extends BaseEventSubscriber {
    final FocusFansActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    FansLoadSubscriber(FocusFansActivity activity) {
        this.activity = activity;
    }
    
    public void onEvent(FocusFansListBean data) {
        activity.loadMoreContainer.loadMoreFinish(activity.fansRequest.getPageInfo().isEmpty(), 
                                        activity.fansRequest.getPageInfo().canLoadMore());
    }
}
