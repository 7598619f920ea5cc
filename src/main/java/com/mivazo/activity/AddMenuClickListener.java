/*
 * Routes taps on the entries of the publish popup that EveryoneFoundFragmentActivity holds in
 * sharePopup. Each entry starts its screen and then dismisses the popup, and the escape entry only
 * dismisses it. Image and link posts both open IssueTopicActivity and differ only by the
 * imageOrVideo extra, 0 or 2.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;

/**
 * 添加菜单项的点击事件监听器
 * 用于处理添加菜单中各个选项的点击事件
 */
class AddMenuClickListener implements View.OnClickListener {
    // 外部类 EveryoneFoundFragmentActivity 的实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造函数
     * @param activity 外部类实例
     */
    AddMenuClickListener(EveryoneFoundFragmentActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 点击事件处理方法
     * 根据不同的菜单项ID执行相应的操作
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // Ids not listed below fall through the switch and do nothing, so the popup stays open.
        switch (v.getId()) {
            // 录制视频
            case R.id.add_video:
                // 跳转到视频录制页面
                Intent intent = new Intent(activity.getApplicationContext(), MyVoidRecorder.class);
                // Each branch starts its screen before dismissing the popup, so a new entry needs
                // both calls in the same order.
                activity.startActivity(intent);
                // 关闭弹出菜单
                activity.sharePopup.dismiss();
                break;
                
            // 发布图片
            case R.id.add_image:
                // 跳转到话题发布页面，设置类型为图片
                Intent imageTopicIntent = new Intent(activity.getApplicationContext(), IssueTopicActivity.class);
                // IssueTopicActivity receives the mode in imageOrVideo. This branch sends 0 and
                // the link branch sends 2, so these values must stay in step with what that screen
                // reads.
                imageTopicIntent.putExtra("imageOrVideo", 0); // 0表示图片
                // FLAG_ACTIVITY_CLEAR_TOP reuses an IssueTopicActivity already in the back stack
                // and finishes the activities above it, instead of stacking a second copy.
                imageTopicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(imageTopicIntent);
                activity.sharePopup.dismiss();
                break;
                
            // 仅关闭弹出菜单
            case R.id.add_esc:
                activity.sharePopup.dismiss();
                break;
                
            // 发送红包
            case R.id.add_reb:
                // 跳转到发送红包页面
                Intent redPacketIntent = new Intent(activity.getApplicationContext(), SendRebActivity.class);
                activity.startActivity(redPacketIntent);
                activity.sharePopup.dismiss();
                break;
                
            // 分享链接
            case R.id.add_link:
                // 跳转到话题发布页面，设置类型为链接分享
                Intent linkTopicIntent = new Intent(activity.getApplicationContext(), IssueTopicActivity.class);
                linkTopicIntent.putExtra("imageOrVideo", 2); // 2表示链接分享
                linkTopicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(linkTopicIntent);
                activity.sharePopup.dismiss();
                break;
                
            // 选择本地视频
            case R.id.add_localvideo:
                // 跳转到视频选择页面
                Intent localVideoIntent = new Intent(activity.getApplicationContext(), LocalVideoActivity.class);
                activity.startActivity(localVideoIntent);
                activity.sharePopup.dismiss();
                break;
        }
    }
}
