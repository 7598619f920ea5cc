/*
 * Runs on the thread started by PublishEventHandler after the topic post succeeds. It uploads each
 * entry of the activity's images list in order, compresses each with limits 800 and 480, and tags
 * each with the result's topicId and its index as sortId, then posts message 2 to the activity's
 * handler.
 */
package com.mivazo.activity;

import java.util.HashMap;
import java.util.Map;

import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;

class ImageUploadTask implements Runnable {
    final PublishEventHandler topicEvent;

    ImageUploadTask(PublishEventHandler publisheventhandler) {
        topicEvent = publisheventhandler;
    }

    @Override
    public void run() {
        Map map = new HashMap();
        map.put("topicId", topicEvent.activity.resultEvent.topicId);
        for (int i = 0; i < topicEvent.activity.images.size(); i++) {
            // The same map is reused, so each pass overwrites sortId; the third image, for
            // example, goes out with sortId "2".
            map.put("sortId", (new StringBuilder()).append("").append(i).toString());
            ImageUploader imageuploader = new ImageUploader(topicEvent.activity.screenWidth, topicEvent.activity.screenWidth, topicEvent.activity.TopicMap, topicEvent.activity.mContentResolver, topicEvent.activity, topicEvent.activity.imageLoader);
            imageuploader.uploadBytes(UploadBytesUtils.compressImage(topicEvent.activity.images.get(i), 800, 480), map);
        }

        // Sent once after the loop; the loop never reads a result from uploadBytes.
        topicEvent.activity.handler.sendEmptyMessage(2);
    }
}
