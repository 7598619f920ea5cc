/*
 * Opens HotHeadActivity for the tapped fan in FocusFansActivity, passing the fan's user id as id.
 * If that id equals the USERID string saved in preferences, it only shows a toast.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.FocusFansListBean;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

// 粉丝列表项点击监听器
class FansItemClickListener implements AdapterView.OnItemClickListener {
    // 外部类 FocusFansActivity 的实例引用
    final FocusFansActivity activity;
    
    /**
     * 构造函数
     * @param activity FocusFansActivity 实例
     */
    FansItemClickListener(FocusFansActivity activity) {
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
        // 检查是否点击了自己
        if (!PrefsHelper.getString(activity.getApplicationContext(), "USERID")
                .equals(activity.fansItems.get(position).getUser().getUserId())) {
            // 跳转到用户详情页面
            Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
            // The list position indexes fansItems directly, so the list must show fansItems in the
            // same order, with no header rows shifting positions.
            intent.putExtra("id", activity.fansItems.get(position).getUser().getUserId());
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, "不能查看自己");
        }
    }
}
