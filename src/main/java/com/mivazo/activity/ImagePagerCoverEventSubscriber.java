/*
 * Handles the result event of a cover change. Both outcomes dismiss the dialog; code 0 shows a
 * fixed success toast, and any other code shows the event's own message.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class ImagePagerCoverEventSubscriber extends BaseEventSubscriber {
    final ImagePagerActivity activity;

    ImagePagerCoverEventSubscriber(ImagePagerActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ResultEvent event) {
        if (event.code == 0) {
            activity.dialog.dismiss();
            ToastUtils.show(activity, "封面图片修改成功");
        } else {
            activity.dialog.dismiss();
            ToastUtils.show(activity, event.message);
        }
    }
}
