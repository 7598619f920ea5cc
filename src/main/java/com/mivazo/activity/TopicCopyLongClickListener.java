/*
 * Copies the topic's text content to the clipboard on long press and confirms with a toast.
 */
package com.mivazo.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.util.ToastUtils;

class TopicCopyLongClickListener implements View.OnLongClickListener {
   final  DynamicDetailsDataCallback holder;
   final  DynamicDetailsListBean bean;

    TopicCopyLongClickListener(DynamicDetailsDataCallback holder, DynamicDetailsListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses android.text.ClipboardManager, whose setText puts plain text on the clipboard.
        ClipboardManager clipboardManager = (ClipboardManager) holder.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(bean.getResult().getTopic().getContent());
        ToastUtils.show(holder.activity, "复制成功");
        // Returning true consumes the long press so no click follows.
        return true;
    }
}
