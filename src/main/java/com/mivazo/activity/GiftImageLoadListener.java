/*
 * Glide listener with the same behaviour as GiftImageFallbackListener for GiftGlideActivity. On
 * failure it shows a toast and finishes the activity. On the first ready resource it hides the
 * progress bar and starts the timer if one is set. Both callbacks return false, so Glide still
 * handles the target itself.
 */
package com.mivazo.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivazo.util.ToastUtils;

/**
 * 礼物图片加载监听器
 * 用于监听Glide图片加载的失败与成功事件
 */
class GiftImageLoadListener implements RequestListener<String, GlideDrawable> {
    final GiftGlideActivity activity;
    
    /**
     * 构造方法
     * @param activity 所属的GiftGlideActivity实例
     */
    GiftImageLoadListener(GiftGlideActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 图片加载失败时的回调
     * 显示错误提示并关闭Activity
     */
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // 显示图片加载错误提示
        ToastUtils.show(activity.getApplicationContext(), "图片加载有误，请稍候再试！");
        // 关闭当前Activity
        activity.finish();
        // 返回false，交由Glide继续默认处理
        return false;
    }
    
    /**
     * 图片加载成功时的回调
     * 隐藏进度条并启动计时
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // 如果进度条可见，则隐藏进度条并启动计时
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
            // 启动计时
            if (activity.timer != null) {
                // timer may be null. In that case the bar is still hidden, and later ready calls
                // will not start a timer either, because the bar is already gone.
                activity.timer.start();
            }
        }
        // 返回false，交由Glide继续默认处理
        return false;
    }
}
