/*
 * Fills the race entry form from a loaded result. It parses the JSON string in the bean, records
 * the user name, writes the introduction and hides the keyboard. When present, it also restores
 * the video info and appends each image's four URLs to the activity's parallel lists. A JSON error
 * stops the parse where it happened and leaves earlier fields set, while a request error shows its
 * message as a toast.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRacePlayInfoRequest;
import com.mivazo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyRaceDataCallback implements MyRacePlayInfoRequest.MyRaceCallback {
    final MyRaceActivity activity;

    MyRaceDataCallback(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MyRaceBean bean) {
        try {
            JSONObject json = new JSONObject(bean.getResult());

            activity.userName = json.optString("name"); // 记录用户名

            // 个人简介
            activity.introEdit.setText(json.optString("content"));
            // Places the cursor after the last character of the restored text.
            activity.introEdit.setSelection(activity.introEdit.getText().toString().length());

            // peekDecorView returns null before the window's decor exists; in that case there is
            // no window token to hide the keyboard from.
            if (activity.getWindow().peekDecorView() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            }

            // 视频资料
            JSONObject videoObj = json.optJSONObject("video");
            // optJSONObject returns null when the key is missing or is not an object, so entries
            // without a video skip this block.
            if (videoObj != null) {
                activity.videoUrl = videoObj.optString("videoPath");

                activity.video.setVideoPath(activity.videoUrl);
                activity.video.setImagePath(videoObj.optString("imagePath"));
                activity.video.setImgStorePath(videoObj.optString("imgStorePath"));

                activity.videoView.setdisplayImage(activity.imageLoader, activity.imageLoaderConfig, videoObj.optString("imagePath"));

                // Showing the delete button lets the user clear the restored video.
                activity.videoDeleteButton.setVisibility(View.VISIBLE);
            }

            // 图片资料
            JSONArray imgsArr = json.optJSONArray("imgs");
            if (imgsArr != null) {
                // Each entry adds one item to each of the four lists, so index i names the same
                // image in all of them. The upload task reads them by that shared index.
                for (int i = 0; i < imgsArr.length(); i++) {
                    // getJSONObject throws if an element is not an object, which ends the loop in
                    // the catch below.
                    JSONObject imageObj = imgsArr.getJSONObject(i);
                    activity.imagePaths.add(imageObj.optString("originalImg"));
                    activity.previewUrls.add(imageObj.optString("thumBig"));
                    activity.labels.add(imageObj.optString("thumMedium"));
                    activity.tags.add(imageObj.optString("thumSmall"));
                }
                // Redraws the image grid once, after all entries are added.
                activity.imageAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errCode, String msg) {
        ToastUtils.show(activity, msg);
    }
}
