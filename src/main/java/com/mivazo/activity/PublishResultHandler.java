/*
 * Finishes a topic publish from handler messages. Message 2, sent by ImageUploadTask, builds a
 * short title and summary from TopicMap, shares once for each isshare_ flag set to "true", clears
 * the pending data, then falls into the message 3 path. Message 3 dismisses mediaHelper, toasts,
 * returns to EveryoneFoundFragmentActivity when homeSource is 1 and finishes the activity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivazo.util.ToastUtils;

class PublishResultHandler extends Handler {
    final IssueTopicActivity activity;

    PublishResultHandler(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 2: // '\002'
        {
            String fullTitle = activity.TopicMap.get("title");
            String title;
            // The title is cut to at most 10 characters: a 14-character title keeps its first 10,
            // while a 6-character one is used whole.
            if (fullTitle.length() > 10) {
                title = fullTitle.substring(0, 10);
            } else {
                title = fullTitle.substring(0, fullTitle.length());
            }
            String imageUrl = "";
            // With no images, the share carries an empty image URL.
            if (activity.images.size() > 0) {
                imageUrl = activity.images.get(0);
            }
            String fullContent = activity.TopicMap.get("content");
            String summary;
            // The summary is capped at 30 characters in the same way, so a 45-character content
            // keeps its first 30.
            if (fullContent.length() > 30) {
                summary = fullContent.substring(0, 30);
            } else {
                summary = fullContent.substring(0, fullContent.length());
            }
            if (activity.TopicMap.get("isshare_wx").equals("true")) {
                // Each call sets exactly one of the four booleans; only which position is true
                // differs between the four share calls.
                activity.shareHelper.share(activity, activity.topicBar, false, true, false, false, title, summary, activity.resultEvent.shareUrl, imageUrl);
            }
            if (activity.TopicMap.get("isshare_sin").equals("true")) {
                activity.shareHelper.share(activity, activity.topicBar, false, false, true, false, title, summary, activity.resultEvent.shareUrl, imageUrl);
            }
            if (activity.TopicMap.get("isshare_qq").equals("true")) {
                activity.shareHelper.share(activity, activity.topicBar, false, false, false, true, title, summary, activity.resultEvent.shareUrl, imageUrl);
            }
            if (activity.TopicMap.get("isshare_gr").equals("true")) {
                activity.shareHelper.share(activity, activity.topicBar, true, false, false, false, title, summary, activity.resultEvent.shareUrl, imageUrl);
            }
            // Must come after every share call above, since those calls read TopicMap and images.
            activity.images.clear();
            activity.TopicMap.clear();
        }
        // falls through to finish publishing
        case 3: // '\003'
            if (activity.mediaHelper != null) {
                activity.mediaHelper.dismiss();
            }
            ToastUtils.show(activity.getApplicationContext(), "\u53d1\u5e03\u6210\u529f");
            // Only a homeSource of 1 navigates back; the activity finishes in every case.
            if (activity.homeSource == 1) {
                Intent intent = new Intent(activity.getApplicationContext(), com.mivazo.activity.EveryoneFoundFragmentActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP: an existing instance is brought forward
                // and any activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            activity.finish();
            break;
        default:
            break;
        }
    }
}
