/*
 * Handles a publish result without any image-upload step. On code 0 it deletes the local video
 * file and clears sources, dismisses mediaHelper, toasts, navigates to
 * EveryoneFoundFragmentActivity when homeSource is 1 and finishes. On any other code it only
 * dismisses mediaHelper and toasts the server message, so the activity stays open.
 */
package com.mivazo.activity;

import android.content.Intent;

import java.io.File;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class PublishSuccessEventHandler extends BaseEventSubscriber {
    final IssueTopicActivity activity;

    PublishSuccessEventHandler(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    public void onEvent(ResultEvent resultevent) {
        if (resultevent.code == 0) {
            // The file is deleted and sources cleared only when a video path was set; otherwise
            // sources is left as it is.
            if (activity.videoPath != null && !activity.videoPath.equals("")) {
                File file = new File(activity.videoPath);
                if (file.exists()) {
                    file.delete();
                }
                activity.videoPath = "";
                activity.sources.clear();
            }
            if (activity.mediaHelper != null) {
                activity.mediaHelper.dismiss();
            }
            ToastUtils.show(activity, "\u53d1\u5e03\u6210\u529f");
            if (activity.homeSource == 1) {
                Intent intent = new Intent(activity.getApplicationContext(), com.mivazo.activity.EveryoneFoundFragmentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            if (activity.mediaHelper != null) {
                activity.mediaHelper.dismiss();
            }
            // On failure, videoPath and its file are kept.
            ToastUtils.show(activity, resultevent.message);
        }
    }
}
