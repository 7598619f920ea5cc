/*
 * Handles the ResultEvent of a certification submit for EnterpriseCertificationActivity. It
 * dismisses the progress dialog first in every case, so that dialog must exist before the event
 * arrives. Code 0 shows a toast, opens CctvMainActivity in a cleared task in mode 2 only, and then
 * finishes the activity in every mode. Any other code keeps the screen open and shows the event's
 * message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

/**
 * 提交认证结果的事件订阅者
 * 处理认证提交的结果事件，根据结果显示相应的提示信息，并在成功时跳转到主界面
 */
public class SubmitResultSubscriber extends BaseEventSubscriber {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    SubmitResultSubscriber(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 当收到认证提交结果事件时的回调方法
     * @param resultEvent 认证提交结果事件对象，包含结果状态码和消息
     */
    public void onEvent(ResultEvent resultEvent) {
        // 关闭进度对话框
        activity.progressDialog.dismiss();
        
        // 根据结果代码处理不同情况
        if (resultEvent.code == 0) {
            // 认证提交成功
            ToastUtils.show(activity, "提交成功，请等待系统审核");
            
            // 模式2下跳转到主界面
            if (activity.mode == 2) {
                // 创建跳转到主界面的Intent
                Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
                // 在新任务中启动并清空原有任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // 启动主界面
                activity.startActivity(intent);
            }
            
            // 结束当前认证页面
            activity.finish();
        } else {
            // 认证提交失败，显示错误信息
            ToastUtils.show(activity, resultEvent.message);
        }
    }
}
