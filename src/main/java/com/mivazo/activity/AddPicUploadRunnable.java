/*
 * Builds and starts the multipart upload for an album on the worker thread started by
 * AddPicConfirmClickListener. Each image path is compressed with UploadBytesUtils and wrapped as a
 * body named test.jpg, and the form fields carry the trimmed album name and the token. In edit
 * mode it also sends the album id and the current page images as JSON to the add-images endpoint;
 * otherwise it sends to the create endpoint.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.upload.MediaUploadTask;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

class AddPicUploadRunnable implements Runnable {

    final AddPicConfirmClickListener listener;

    AddPicUploadRunnable(AddPicConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 直接上传服务器
        MediaUploadTask task = null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", listener.activity.nameEdit.getText().toString().trim());
        map.put("token", PrefsHelper.getString(listener.activity.getApplicationContext(), "TOKEN"));
        ArrayList<ByteArrayBody> bodies = new ArrayList<ByteArrayBody>();
        if (listener.activity.editMode) {
            map.put("id", listener.activity.albumId);
            map.put("pic", JSON.toJSONString(listener.activity.pageImages));

            // 编辑上传相册照片
            for (int i = listener.activity.pageImages.size(); i < listener.activity.selectedPaths.size(); i++) {
                byte[] bytes = UploadBytesUtils.compressImage(listener.activity.selectedPaths.get(i), 800, 480);
                ByteArrayBody byteArrayBody = new ByteArrayBody(bytes, "test.jpg");
                bodies.add(byteArrayBody);
            }
            task = new MediaUploadTask(listener.activity.getApplicationContext(), bodies, ApiUrls.homeShowImgsAddUrl, map);
            task.execute();
        } else {
            // A new album has no existing images, so every selected path is uploaded.
            for (int i = 0; i < listener.activity.selectedPaths.size(); i++) {
                byte[] bytes = UploadBytesUtils.compressImage(listener.activity.selectedPaths.get(i), 800, 480);
                ByteArrayBody byteArrayBody = new ByteArrayBody(bytes, "test.jpg");
                bodies.add(byteArrayBody);
            }
            task = new MediaUploadTask(listener.activity.getApplicationContext(), bodies, ApiUrls.homeShowImgsCreateUrl, map);
            task.execute();
        }
    }
}
