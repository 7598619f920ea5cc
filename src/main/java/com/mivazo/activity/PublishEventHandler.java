/*
 * Handles the topic post result. On code 0 it stores the event and starts ImageUploadTask on a new
 * thread, or, when TopicMap's fileType is "2", posts message 3 to the activity's handler directly.
 * On any other code it dismisses mediaHelper, toasts the server message and clears the pending
 * images and TopicMap.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class PublishEventHandler extends BaseEventSubscriber {
    final IssueTopicActivity activity;

    PublishEventHandler(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    public void onEvent(ResultEvent resultevent) {
        if (resultevent.code == 0) {
            if (!activity.TopicMap.get("fileType").equals("2")) {
                // Must be stored before the thread starts, because ImageUploadTask reads topicId
                // from it.
                activity.resultEvent = resultevent;
                (new Thread(new ImageUploadTask(this))).start();
                return;
            } else {
                activity.handler.sendEmptyMessage(3);
                return;
            }
        }
        if (activity.mediaHelper != null) {
            activity.mediaHelper.dismiss();
        }
        ToastUtils.show(activity.getApplicationContext(), resultevent.message);
        activity.images.clear();
        activity.TopicMap.clear();
    }
}
