package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 话题列表下拉刷新处理器
 * 实现PtrHandler接口，处理下拉刷新相关的回调
 */
class TopicRefreshHandler implements PtrHandler {
    // 外部Activity实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    TopicRefreshHandler(EveryoneFoundFragmentActivity activity) {
        // A pull is allowed only when topicListView itself is at its top; the content argument is
        // not used. An accepted pull restarts loading through topicLoader.refresh.
        this.activity = activity;
    }
    
    /**
     * 下拉刷新开始回调方法
     * 当用户触发下拉刷新时调用，执行数据刷新
     * @param frame 下拉刷新框架布局
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 调用topicLoader的refresh方法进行数据刷新
        activity.topicLoader.refresh();
    }
    
    /**
     * 判断是否可以进行下拉刷新的方法
     * 实现PtrHandler的检查方法，使用PtrDefaultHandler的默认检查逻辑
     * @param frame 下拉刷新框架布局
     * @param content 内容视图
     * @param header 刷新头部视图
     * @return 是否可以进行下拉刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // 使用PtrDefaultHandler的默认检查逻辑
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.topicListView, header);
    }
}
