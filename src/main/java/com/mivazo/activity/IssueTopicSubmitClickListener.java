/*
 * Validates and sends a new topic from IssueTopicActivity. Empty text, or an empty link in link
 * mode, stops with a toast. A token that is empty or at most 3 characters opens LoginActivity
 * instead. When source is 1, a video is uploaded at once, while text, image and link posts go back
 * to the previous screen as a ReleaseEventPayload on EventBus. For any other source this screen
 * uploads and publishes itself. Every branch builds a string map of form fields from the
 * activity's state.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivazo.event.ReleaseEventPayload;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class IssueTopicSubmitClickListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    IssueTopicSubmitClickListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
    	// The check uses trim, so text that is only spaces is refused, but the untrimmed text is
    	// what gets sent as content.
    	if(activity.topicEdit.getText().toString().trim().equals("")) {
    		ToastUtils.show(activity.getApplicationContext(), "内容不能为空");
    		return;
    	}
    	// mediaType：1 视频，2 链接
    	if(activity.imagesOrVideo == 2){
    		if(activity.linkeEdit.getText().toString().trim().equals("")) {
    	    		ToastUtils.show(activity.getApplicationContext(), "链接不能为空");
    	    		return;
    		}
    	}
    	
    	// contents is stored on the activity so that it, not this map alone, holds the text later
    	// steps use.
    	activity.contents = activity.topicEdit.getText().toString();
    	
    	// For example, a token "abc" fails the length check and goes to login.
    	if(!TextUtils.isEmpty(activity.token) && activity.token.length()>3) {
    		if(activity.source == 1) {
    			//视频直接上传，其余内容通过 EventBus 交回上一页面
    			if(activity.imagesOrVideo == 1) {
    				// A video post needs a recorded file. VoiceRecordClickListener is what records
    				// it.
    				if(activity.videoPath.equals("")) {
    					ToastUtils.show(activity, "请先录制小视频");
    					return;
    				}
    				// The progress display is shown before reading the file, which can take a
    				// while for large videos.
    				activity.mediaHelper.show(activity, true);
    				// The video path is added to imagePaths, so that list holds the video too
    				// after this branch.
    				activity.imagePaths.add(activity.videoPath);
    				
    				Map<String, String> params = new HashMap<String, String>();
    				params.put("token", activity.token);
    				params.put("title", activity.draftContent);
    				params.put("content", activity.contents);
    				// Concatenating with "" turns each boolean share flag into "true" or "false".
    				params.put("isshare_wx", ""+activity.accident);
    				params.put("isshare_sin", ""+activity.manner);
    				params.put("isshare_qq", ""+activity.advert);
    				params.put("isshare_gr", ""+activity.album);
    				params.put("fileType", "2");
    				// This branch also sends topicId, which CoverChoiceListener sets to 1, and
    				// activityId. The branches for other sources leave both out.
    				params.put("unvisible", activity.topicId+"");
    				params.put("topicActivityId", activity.activityId);
    				params.put("deviceModel", "android");
    				params.put("lon", activity.longitude);
    				params.put("lat", activity.latitude);
    				// The location placeholder label counts as no address and is sent as an empty
    				// string.
    				params.put("address", (activity.issueText.getText().toString().trim().equals("所在位置")?"": activity.issueText.getText().toString().trim()));
    				
    				// sources is rebuilt on each submit, so it holds this one file's bytes only.
    				activity.sources = new ArrayList<byte[]>();
    				activity.sources.add(UploadBytesUtils.readFileBytes(activity.videoPath));
    				// Screen width is passed for both size arguments. The final 1 separates this
    				// upload from the 0 used when source is not 1.
    				new ImageUploader(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().widthPixels, params, activity.mContentResolver, activity, ImageLoader.getInstance()).uploadVideos(
    						activity.sources, 1);
    			} else {
    				Map<String, String> params = new HashMap<String, String>();
    				params.put("token", activity.token);
    				params.put("title", activity.draftContent);
    				params.put("content", activity.contents);
    				params.put("isshare_wx", ""+activity.accident);
    				params.put("isshare_sin", ""+activity.manner);
    				params.put("isshare_qq", ""+activity.advert);
    				params.put("isshare_gr", ""+activity.album);
    				// 0 字，1 图片，2 视频
    				if(activity.imagePaths.size() == 0) {
    					params.put("fileType", "0");
    				} else {
    					params.put("fileType", "1");
    				}
    				
    				
    				if(activity.imagesOrVideo == 2) {
    					params.put("httpUrl", activity.linkeEdit.getText().toString().trim());
    				} 
    				params.put("lon", activity.longitude);
    				params.put("lat", activity.latitude);
    				params.put("address", (activity.issueText.getText().toString().trim().equals("所在位置")?"": activity.issueText.getText().toString().trim()));
    				params.put("unvisible", activity.topicId+"");
    				params.put("topicActivityId", activity.activityId);
    				params.put("deviceModel", "android");
    				// The previous screen does the upload from this payload. This screen finishes
    				// right away and does not wait for a result.
    				EventBus.getDefault().post(new ReleaseEventPayload(params, activity.imagePaths));		
    				activity.finish();
    			}
    		} else {
    		// Same video path as above, but without unvisible and topicActivityId, and with 0 as
    		// the last upload argument.
    		if(activity.imagesOrVideo == 1) {
    			if(activity.videoPath.equals("")) {
					ToastUtils.show(activity, "请先录制小视频");
					return;
				}
				activity.mediaHelper.show(activity, true);
				activity.imagePaths.add(activity.videoPath);
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", activity.token);
				params.put("title", activity.draftContent);
				params.put("fileType", "2");
				params.put("isshare_wx", ""+activity.accident);
				params.put("isshare_sin", ""+activity.manner);
				params.put("isshare_qq", ""+activity.advert);
				params.put("isshare_gr", ""+activity.album);
				params.put("content", activity.contents);
				params.put("deviceModel", "android");
				params.put("lon", activity.longitude);
				params.put("lat", activity.latitude);
				params.put("address",  (activity.issueText.getText().toString().trim().equals("所在位置")?"" : activity.issueText.getText().toString().trim()));
				
				activity.sources = new ArrayList<byte[]>();
				activity.sources.add(UploadBytesUtils.readFileBytes(activity.videoPath));
				new ImageUploader(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().widthPixels, params, activity.mContentResolver, activity, ImageLoader.getInstance()).uploadVideos(
						activity.sources, 0);
			} else {
				// The fields match the source-1 path except unvisible and topicActivityId. They
				// are stored on the activity instead of being posted.
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", activity.token);
				params.put("title", activity.draftContent);
				params.put("isshare_wx", ""+activity.accident);
				params.put("isshare_sin", ""+activity.manner);
				params.put("isshare_qq", ""+activity.advert);
				params.put("isshare_gr", ""+activity.album);
				// 0 字，1 图片，2 视频
				if(activity.imagePaths.size() == 0) {
					params.put("fileType", "0");
				} else {
					params.put("fileType", "1");
				}
				
				if(activity.imagesOrVideo == 2) {
					params.put("httpUrl", activity.linkeEdit.getText().toString().trim());
				} 
				params.put("content", activity.contents);
				params.put("deviceModel", "android");
				params.put("lon", activity.longitude);
				params.put("lat", activity.latitude);
				params.put("address", (activity.issueText.getText().toString().trim().equals("所在位置")?"" : activity.issueText.getText().toString().trim()));
				// Progress is shown here, before the upload and publish calls, for text, image and
				// link posts alike.
				activity.mediaHelper.show(activity, true);
				
				// TopicMap and images keep this submission's fields and paths on the activity for
				// the upload and publishTopic to use.
				activity.TopicMap = params;
				activity.images = activity.imagePaths;
				
				activity.sources = new ArrayList<byte[]>();
				// In this branch fileType is only set to "0" or "1".
				if(!activity.TopicMap.get("fileType").equals("2") ){
					activity.mContentResolver =activity.getApplicationContext().getContentResolver();
					// The content resolver is fetched again just before the uploader, which takes
					// it, is built.
					new ImageUploader(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().widthPixels, params, activity.mContentResolver, activity, ImageLoader.getInstance()).uploadImagesWithId(
							activity.sources, 0);
				} 
				// publishTopic is called right after the upload is started, within the same click.
				activity.publishTopic();
			}
    		}
    	} else {
    		// Without a usable token nothing is sent, and the entered text stays in the editor.
    		Intent intent = new Intent(activity, LoginActivity.class);
    		activity.startActivity(intent);
    	}
    }
}
