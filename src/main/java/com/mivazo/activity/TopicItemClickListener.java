/*
 * Opens the detail screen for a tapped topic in EveryoneFoundFragmentActivity, reading the item
 * from topicLoader's page info at the tapped position. An item with no channel, or with a channel
 * that is not pushed, opens. A pushed channel makes the tap do nothing. Type 3 opens
 * RebDetOneActivity with the coupon id, and every other type opens DynamicDetailsActivtiy with the
 * topic id and its author's user id.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.TopicListBean;

// 话题列表项点击监听器
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    // 外部类 EveryoneFoundFragmentActivity 的实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造函数
     * @param activity EveryoneFoundFragmentActivity 实例
     */
    TopicItemClickListener(EveryoneFoundFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 当列表项被点击时的回调方法
     * @param parent AdapterView对象
     * @param view 被点击的View对象
     * @param position 点击项在列表中的位置
     * @param id 点击项的行ID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 检查是否为推广话题（不允许点击推广话题）
        if (activity.topicLoader.getPageInfo().getItem(position).getChannel() == null || activity.topicLoader.getPageInfo().getItem(position).getChannel()
                .equals("") || !activity.topicLoader.getPageInfo().getItem(position).getChannel()
                .isPush()) {
            // 根据话题类型跳转到不同的详情页面
            if (activity.topicLoader.getPageInfo().getItem(position).getType() == 3) {
                // 红包话题
                Intent intent = new Intent(activity.getApplicationContext(), RebDetOneActivity.class);
                // position indexes the loader's page info, not the adapter, so the list must show
                // those items in the same order with no header rows shifting positions.
                intent.putExtra("id", activity.topicLoader.getPageInfo().getItem(position)
                        .getCouponId());
                activity.startActivity(intent);
            } else {
                // 普通动态话题
                Intent intent = new Intent(activity.getApplicationContext(), DynamicDetailsActivtiy.class);
                intent.putExtra("objectId", activity.topicLoader.getPageInfo().getItem(position)
                        .getId());
                intent.putExtra("id", activity.topicLoader.getPageInfo().getItem(position)
                        .getUser().getUserId());
                // CLEAR_TOP reuses a DynamicDetailsActivtiy already in the back stack and closes
                // whatever is above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }
    }
}
