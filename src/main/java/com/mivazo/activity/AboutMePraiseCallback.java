/*
 * Receives the result of a praise request for AboutMeActivity. A success with return code 0 copies
 * the praise flag into the activity's likeCount and swaps the top bar icon to match. Any other
 * return code changes nothing, and an error shows the message as a toast.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

/**
 * 点赞回调处理类
 * 实现PraiseRequest.PraiseCallback接口，处理点赞操作的回调结果
 */
class AboutMePraiseCallback implements PraiseRequest.PraiseCallback {
    // 外部类 AboutMeActivity 的实例引用
    final AboutMeActivity activity;
    
    /**
     * 构造方法
     * @param activity AboutMeActivity的实例引用
     */
    AboutMePraiseCallback(AboutMeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(PraiseBean result) {
        // 处理点赞结果
        if (result.getRetCode() == 0) {
            // 根据点赞状态更新UI
            if (result.getResult().getPraise() == 1) {
                // 已点赞状态
                activity.likeCount = 1;
                activity.topBar.setShareVisibility(Integer.valueOf(R.drawable.afterlike));
            } else {
                // 未点赞状态
                activity.likeCount = 0;
                // Any praise value other than 1 lands here, not only 0, so the unliked icon is the
                // default.
                activity.topBar.setShareVisibility(Integer.valueOf(R.drawable.afterlike_3));
            }
        }
    }
    
    @Override
    public void onError(int code, String msg) {
        // 处理错误情况
        ToastUtils.show(activity, msg);
    }
}
