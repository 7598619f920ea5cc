/*
 * Opens ChatActivity from GiftGlideActivity and then finishes the gift screen. For cstag 1 or 2
 * the intent also carries userType 1, the cs user's id and nick, and placeholder as that user's
 * avatar. Any other cstag sends only the user id. Both paths add the user's nick and avatar and
 * chatType 1.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 礼物聊天按钮的点击事件监听器
 * 用于处理礼物聊天按钮的点击事件
 */
class GiftChatClickListener implements View.OnClickListener {
    // 外部Activity实例引用
    final GiftGlideActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    GiftChatClickListener(GiftGlideActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 按钮点击事件处理方法
     * 根据cstag设置不同的聊天参数并启动聊天界面
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // 创建跳转到聊天页面的Intent
        Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
        
        // 根据cstag设置不同的聊天参数
        if (activity.cstag == 1 || activity.cstag == 2) {
            // userId is set in both branches, so the chat always receives it whatever cstag holds.
            intent.putExtra("userId", activity.userId);
            intent.putExtra("userType", 1);
            intent.putExtra("userTypeId", activity.csUserId);
            intent.putExtra("userTypeNick", activity.csNickName);
            intent.putExtra("userTypeAvatar", activity.placeholder);
        } else {
            intent.putExtra("userId", activity.userId);
        }
        
        // 设置通用的聊天参数
        intent.putExtra("userNick", activity.userNick);
        intent.putExtra("userAvatar", activity.userAvatar);
        intent.putExtra("chatType", 1); // 聊天类型为1
        
        // 启动聊天页面
        activity.startActivity(intent);
        
        // 结束当前Activity
        activity.finish();
    }
}
