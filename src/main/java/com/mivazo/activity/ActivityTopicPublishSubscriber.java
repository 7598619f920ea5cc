/*
 * Reacts to the ResultEvent that follows publishing a topic from ActivityTopic. On code 0 it shows
 * a success toast and uploads each queued image path in eventTags with the new topicId and its
 * list index as sortId. It then shares a short title and content to each platform whose
 * eventParams flag is the string "true". On any code other than 0 or 1 it shows the event's
 * message instead. Both of those branches clear eventTags and eventParams, while code 1 leaves
 * them as they are, and every event resets eventHandled to false.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityTopicPublishSubscriber extends BaseEventSubscriber{
    final ActivityTopic activity;

    ActivityTopicPublishSubscriber(ActivityTopic activityTopic) {
        activity = activityTopic;
    }

    public void onEvent(ResultEvent event) {
        if (event.code == 0){
            ToastUtils.show(activity, "发布成功");
            // One map serves every image: topicId stays fixed and sortId is overwritten on each
            // pass, so the third image is uploaded with sortId "2".
            Map<String, String> tags = new HashMap<String, String>();
            tags.put("topicId", event.topicId);
            for (int i = 0; i < activity.eventTags.size(); i++){
                tags.put("sortId", i + "");
                ImageUploader processor = new ImageUploader(activity.screenWidth, activity.screenWidth, activity.eventParams, activity.contentResolver, activity, activity.imageLoader);
                processor.uploadBytes(UploadBytesUtils.compressImage(activity.eventTags.get(i), 800, 480), tags);
            }

            String title = activity.eventParams.get("title");
            if (title.length() > 10){//如果晒一晒的标题过长,截取前十个长度
                title = title.substring(0, 10);
            } else {
                title = title.substring(0, title.length());
            }
            String pathOfPhoto = "";
            // With no images queued, the share calls get an empty photo path.
            if (activity.eventTags.size() > 0){
                pathOfPhoto = activity.eventTags.get(0);
            }
            String content = activity.eventParams.get("content");
            // Content is capped the same way as the title but at 30 characters, so 45 characters
            // become the first 30.
            if(content.length() > 30){
                content = content.substring(0, 30);
            } else {
                content = content.substring(0, content.length());
            }
            // Each enabled flag triggers its own share call, so one post can be shared up to four
            // times; the calls differ only in which of the four boolean arguments is true.
            if (activity.eventParams.get("isshare_wx").equals("true")){//如果设置可以分享到微信
                activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), false, true, false, false, title,content, event.shareUrl, pathOfPhoto);//从这里分享到微信
            }
            if (activity.eventParams.get("isshare_sin").equals("true")){//如果设置可以分享到微博
                activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), false, false, true, false, title,content, event.shareUrl, pathOfPhoto);//从这里分享到微博
            }
            if (activity.eventParams.get("isshare_qq").equals("true")){//如果设置可以分享到qq空间
                activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), false, false, false, true, title,content, event.shareUrl, pathOfPhoto);//从这里分享到qq空间
            }
            if (activity.eventParams.get("isshare_gr").equals("true")){//如果设置可以分享到朋友圈
                activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), true, false, false, false, title,content, event.shareUrl, pathOfPhoto);//从这里分享到朋友圈
            }
            // The upload loop and the share calls above read these collections, so the clearing
            // must stay after them.
            activity.eventTags.clear();
            activity.eventParams.clear();
        }else if(event.code != 1){//如果发布失败

            ToastUtils.show(activity, event.message);
            activity.eventTags.clear();
            activity.eventParams.clear();
        }
        activity.eventHandled = false;
    }
}
