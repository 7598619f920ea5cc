/*
 * Builds and starts the complaint upload. Text fields and the session token go into a form map,
 * and each selected image is compressed to bytes. MediaUploadTask then posts the map and images
 * with the video path to the plead URL.
 */
package com.mivazo.activity;

import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.upload.MediaUploadTask;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

class ComplaintSubmitTask implements Runnable{final ComplainDelActivity activity;ComplaintSubmitTask(ComplainDelActivity activity){this.activity=activity;}@Override
	public void run() {Map<String, String> map = new HashMap<String, String>();// orderid
		map.put("id", activity.orderId);// 申述理由代号
		// placeholder holds the code that ReasonItemClickListener stored for the chosen reason
		// row.
		map.put("pleadReasonCode",activity.placeholder);// 申述理由名称
		map.put("pleadReasonName",activity.reasonView.getText().toString().trim());// 申述理由内容
		map.put("content", activity.contentEdit.getText().toString().trim());map.put("token",PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));// 申述理由资料
		// Each image is compressed with arguments 800 and 480 and sent under the same part file
		// name. An empty selection sends no image parts.
		ArrayList<ByteArrayBody> posts = new ArrayList<ByteArrayBody>();for (int i = 0; i < activity.selectedImages.size(); i++) {posts.add(new ByteArrayBody(UploadBytesUtils.compressImage(activity.selectedImages.get(i), 800, 480),"test.jpg"));}MediaUploadTask uploadTask = new MediaUploadTask(activity.getApplicationContext(),posts, ApiUrls.invitePleadUrl, map, activity.videoPath);uploadTask.execute();}}
