/*
 * Reacts to the events that end the personal-info registration step, and both handlers first
 * dismiss the progress dialog. A ProfileUpdatedEvent carries the server's JSON reply. The head
 * icon, push alias and tags, and the form values are then saved, after which either the
 * certification screen opens or the chosen video is uploaded. An EventItem reports an outcome by
 * index: 0 opens the certification screen, and anything else re-enables the register button and
 * shows the item's label.
 */
package com.mivazo.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.config2.ApiUrls;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.EventItem;
import com.mivazo.event.ProfileUpdatedEvent;
import com.mivazo.networks.upload.VideoUploadTask;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPersonalEventSubscriber extends BaseEventSubscriber {

    final RegisterPersonalActivity personalActivity;

    RegisterPersonalEventSubscriber(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    /**
     * Runs after the profile update. A JSONException from event.result skips all local saving and
     * navigation below; the register button is enabled again and a message shown instead.
     */
    public void onEvent(ProfileUpdatedEvent event) {
        if (personalActivity.progressDialog != null) {
            personalActivity.progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(event.result);
            // optString gives an empty string for a missing or empty headIcon, so the stored icon
            // is replaced only when the reply has one.
            if (!jsonObject.optString("headIcon").equals("")) {
                PrefsHelper.saveString(personalActivity.getApplicationContext(),
                        "HEADICON", jsonObject.getString("headIcon"));
            }
            // The push tag set holds the single saved USERID, and the token is used as the alias.
            // Passing a null callback means the outcome of that call is not observed here.
            Set<String> tags = new HashSet<>();
            tags.add(PrefsHelper.getString(personalActivity.getApplicationContext(), "USERID"));
            JPushInterface.setAliasAndTags(personalActivity.getApplicationContext(), personalActivity.token, tags, null);
            // Every value below comes from the activity's fields and inputs as they are now, not
            // from the reply. Text inputs are trimmed, so a height entered as " 175 " is stored as
            // "175".
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "TOKEN", personalActivity.token);
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "email", personalActivity.emailInput.getText().toString().trim());
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "HEIGHT", personalActivity.heightInput.getText().toString().trim());
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "WEIGHT", personalActivity.weightInput.getText().toString().trim());
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "PROVINCE", personalActivity.province);
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "CITY", personalActivity.city);
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "codeadd", personalActivity.regionCode);
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "BIRTH", personalActivity.ageText.getText().toString().trim());
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "constellation", personalActivity.constellationText.getText().toString().trim());
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "languages", personalActivity.languageSelection);
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "NICKNAME", personalActivity.nickName);
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "SEX", personalActivity.sex);

            // Stores the fixed value 2 under organizingdata once the other fields are saved.
            PrefsHelper.saveString(personalActivity.getApplicationContext(), "organizingdata", "2");

            // With no chosen video (a null or empty path), this goes straight to certification
            // with sance 2. Otherwise the upload task is kept in registerApi and run, and the
            // certification screen is not opened here.
            if (personalActivity.videoPath == null || personalActivity.videoPath.equals("")) {
                Intent intent = new Intent(personalActivity.getApplicationContext(), PersonalCertificationActivity.class);
                intent.putExtra("sance", 2);
                personalActivity.startActivity(intent);
            } else {
                personalActivity.registerApi = new VideoUploadTask(personalActivity, personalActivity.videoPath, ApiUrls.uploadVideoUrl);
                personalActivity.registerApi.execute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            personalActivity.registerButton.setClickable(true);
            ToastUtils.show(personalActivity.getApplicationContext(), "资料提交失败，请重试");
        }
    }

    public void onEvent(EventItem data) {
        if (personalActivity.progressDialog != null) {
            personalActivity.progressDialog.dismiss();
        }
        // Index 0 opens the same certification screen, with sance 2, as the no-video path above.
        // The register button is not re-enabled on that path.
        if (data.index == 0) {
            Intent intent = new Intent(personalActivity.getApplicationContext(), PersonalCertificationActivity.class);
            intent.putExtra("sance", 2);
            personalActivity.startActivity(intent);
        } else {
            personalActivity.registerButton.setClickable(true);
            ToastUtils.show(personalActivity.getApplicationContext(), data.label);
        }
    }
}
