/*
 * Keeps the agreement checkbox and the confirm view of EnterpriseCertificationActivity in step
 * with the checked state. Checking shows the checked drawable and paints the confirm view red
 * (#f21e4b); unchecking shows the unchecked drawable and paints it light grey (#eeeeee). This
 * listener changes only checked state and backgrounds, never the confirm view's enabled state.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.mivazo.R;

/**
 * 同意协议复选框状态变化监听器
 * 当用户勾选或取消勾选同意协议复选框时，更新相关UI元素的状态
 */
class EnterpriseCertificationAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    EnterpriseCertificationAgreementCheckListener(EnterpriseCertificationActivity activity) {
        // Holds the activity whose agreementCheckBox and ensureView are restyled on every change.
        this.activity = activity;
    }
    
    /**
     * 当同意协议复选框状态变化时的回调方法
     * @param buttonView 状态变化的复选框
     * @param isChecked 复选框的新状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 当复选框被勾选时
        if (isChecked) {
            // 设置复选框状态为选中
            activity.agreementCheckBox.setChecked(true);
            // 更新复选框背景
            activity.agreementCheckBox.setBackgroundResource(R.drawable.cb_agreement_check);
            // 更新确认按钮背景为激活状态
            activity.ensureView.setBackgroundColor(Color.parseColor("#f21e4b"));
        } else {
            // 当复选框被取消勾选时
            // 设置复选框状态为未选中
            activity.agreementCheckBox.setChecked(false);
            // 更新复选框背景
            activity.agreementCheckBox.setBackgroundResource(R.drawable.cb_agreement_uncheck);
            // 更新确认按钮背景为禁用状态
            activity.ensureView.setBackgroundColor(Color.parseColor("#eeeeee"));
        }
    }
}
