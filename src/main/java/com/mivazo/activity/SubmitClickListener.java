/*
 * Validates the audition form and, when every field passes, sends it as a multipart upload with an
 * optional compressed cover image. The checks run in a fixed order, and only the first failure is
 * shown, as a toast. A progress dialog is shown before the upload, and PublishResultSubscriber
 * dismisses it when a result event arrives.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.alibaba.fastjson.JSON;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.upload.FormUploadTask;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

class SubmitClickListener implements OnClickListener {

    final OneiromancyActivity activity;

    SubmitClickListener(OneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Text fields are trimmed, so input of only spaces counts as empty; the same trimmed
        // values are sent below.
        if (activity.nameEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity, "海选主题不能为空！");
        } else if (activity.contentEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity, "详细介绍不能为空！");
        } else if (activity.imageUrl.equals("") && (activity.imagePath == null || activity.imagePath.equals(""))) {
            ToastUtils.show(activity, "请上传封面海报！");
        }  else if (activity.inviteList.size() == 0) {
            ToastUtils.show(activity, "招募角色不能为空！");
        } else if (activity.addressEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity, "试镜地址不能为空！");
        } else if (activity.peopleEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity, "联系人不能为空！");
        } else if (activity.phoneEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity, "联系电话不能为空！");
        } else if (activity.pendingName.equals("")) {
            ToastUtils.show(activity, "开始时间不能为空！");
        } else if (activity.pendingValue.equals("")) {
            ToastUtils.show(activity, "结束时间不能为空！");
        } else {
            activity.dialogHelper.show(activity, false);
            ByteArrayBody body = null;
            // Only a local image is uploaded: it is compressed with 480 by 480 as the size
            // arguments and sent as test.jpg. When imageUrl is set, body stays null.
            if (activity.imageUrl.equals("")) {
                // 压缩封面图片
                body = new ByteArrayBody(UploadBytesUtils.compressImage(activity.imagePath, 480, 480),
                        "test.jpg");
            }

            Map<String, String> map = new HashMap<String, String>();
            // The same roleCreateEditUrl is used for creating and editing; only the presence of
            // the id entry differs.
            if (activity.isModify) {
                map.put("id", activity.noticeId);
            }
            map.put("token",
                    PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
            map.put("title", activity.nameEdit.getText()
                    .toString().trim());
            map.put("introduction", activity.contentEdit.getText()
                    .toString().trim());
            // The invited roles are sent as one JSON string, built by fastjson from inviteList.
            map.put("roleJson", JSON.toJSONString(activity.inviteList));
            map.put("viewAddress",
                    activity.addressEdit.getText().toString().trim());
            map.put("contactor", activity.peopleEdit.getText().toString()
                    .trim());
            map.put("mobile", activity.phoneEdit.getText().toString().trim());
            map.put("startDateStr", activity.pendingName);
            map.put("endDateStr", activity.pendingValue);
            activity.uploader = new FormUploadTask(activity.getApplicationContext(),
                    body, ApiUrls.roleCreateEditUrl, map);
            activity.uploader.execute();
        }
    }
}
