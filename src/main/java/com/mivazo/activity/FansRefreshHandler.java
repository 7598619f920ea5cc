/*
 * Connects pull-to-refresh in FocusFansActivity to its fansRequest. A pull starts a refresh
 * followed by checkInitialized, and a pull is allowed only when the activity's listView can no
 * longer scroll up.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 粉丝列表下拉刷新处理器
 * 实现PtrHandler接口，处理下拉刷新的逻辑
 */
class FansRefreshHandler implements PtrHandler {
    // 外部类 FocusFansActivity 的实例引用
    final FocusFansActivity activity;
    
    /**
     * 构造方法
     * @param activity FocusFansActivity的实例引用
     */
    FansRefreshHandler(FocusFansActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 调用请求对象的refresh方法刷新数据
        activity.fansRequest.refresh();
        activity.fansRequest.checkInitialized();
    }
    
    /**
     * The check uses activity.listView rather than the content view, so it tracks that list even
     * when the frame's content is a wrapper around it.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // 检查是否可以执行下拉刷新
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
