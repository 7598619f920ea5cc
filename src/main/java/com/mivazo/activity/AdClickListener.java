/*
 * Handles a click on the full-screen ad in ADActivity. It reads the ad's JSON parameters and the
 * activity's scene code, then starts the target screen for that scene. The state it uses is on the
 * activity: uri gates the whole click, scene picks the branch, and parameters supplies the ids.
 * Some branches also set isDone and finish the ad screen; the others leave it open underneath the
 * new screen. Several targets first check login state and fall back to LoginActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AdClickListener implements View.OnClickListener {
    final ADActivity activity;

    AdClickListener(ADActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // If parameters is not valid JSON, the JSONException is caught below and the click
            // does nothing.
            JSONObject json = new JSONObject(activity.parameters);
            // Every route, not only the fallback that passes uri as a url, depends on uri being
            // non-null and non-empty. An ad without a uri ignores clicks.
            if (activity.uri != null && !activity.uri.equals("")) {
                // scene is compared against the int codes in ApiUrls one at a time, and the first
                // match wins. Codes with no branch reach the final else.
                if (activity.scene == ApiUrls.requestCodeSeven) {

                    // isDone is set only in the branches that also finish the ad screen: seven,
                    // twenty-seven, six, one, twenty-eight when it opens, and the fallback.
                    activity.isDone = true;
                    Intent fullData = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
                    fullData.putExtra("scane", 1);
                    fullData.putExtra("id", json.optString("playId"));
                    activity.startActivity(fullData);
                    activity.finish();
                } else if (activity.scene == ApiUrls.requestCodeFortySeven) {
                    Intent fullPicture = new Intent(activity.getApplicationContext(), HotActivity.class);
                    activity.startActivity(fullPicture);
                    activity.finish();
                } else if (activity.scene == ApiUrls.requestCodeFortyThree) {
                    Intent fullPicture = new Intent(activity.getApplicationContext(), AuditionActivity.class);
                    activity.startActivity(fullPicture);
                    activity.finish();
                } else if (activity.scene == ApiUrls.requestCodeTwentySeven) {

                    activity.isDone = true;
                    activity.imageParam = json.optString("id");
                    // Example: logged in with MOBILE stored as "" goes to RegisterGuideActivity
                    // with scane 1 and activityid set to the ad's "id". With a stored mobile it
                    // goes to WelfareItemActivity. Logged out, it goes to LoginActivity with tab
                    // set to this scene code. All three cases finish the ad.
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        String mobileNumber = PrefsHelper.getString(activity.getApplicationContext(), "MOBILE");
                        if (mobileNumber.toString().equals("")) {
                            Intent fullData = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
                            fullData.putExtra("scane", 1);
                            fullData.putExtra("activityid", activity.imageParam);
                            activity.startActivity(fullData);
                        } else {
                            Intent fullData = new Intent(activity.getApplicationContext(), WelfareItemActivity.class);
                            fullData.putExtra("activityid", activity.imageParam);
                            activity.startActivity(fullData);
                        }
                    } else {
                        Intent fullData = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        fullData.putExtra("tab", ApiUrls.requestCodeTwentySeven);
                        fullData.putExtra("activityid", activity.imageParam);
                        activity.startActivity(fullData);
                    }
                    activity.finish();

                } else if (activity.scene == ApiUrls.requestCodeSix) {

                    activity.isDone = true;
                    Intent getUserEmail = new Intent(activity.getApplicationContext(), WishCusInfoActivity.class);
                    getUserEmail.putExtra("objectId", json.optString("wishCusId"));
                    getUserEmail.putExtra("scane", 1);
                    activity.startActivity(getUserEmail);
                    activity.finish();

                } else if (activity.scene == ApiUrls.requestCodeOne) {
                    activity.isDone = true;
                    Intent detailsIntent = new Intent(activity.getApplicationContext(), DynamicDetailsActivtiy.class);
                    detailsIntent.putExtra("objectId", json.optString("topicId"));
                    detailsIntent.putExtra("scane", 1);
                    activity.startActivity(detailsIntent);
                    activity.finish();
                } else if (activity.scene == ApiUrls.requestCodeTwentyEight) {
                    // optString returns "" for a missing key. When topicActivityId is absent,
                    // nothing opens, isDone stays unchanged and the ad remains on screen.
                    if (json.optString("topicActivityId") != null && !json.optString("topicActivityId").equals("")) {
                        activity.isDone = true;
                        Intent getUserEmail = new Intent(activity.getApplicationContext(), ActivityTopic.class);
                        getUserEmail.putExtra("activityId", json.optString("topicActivityId"));
                        getUserEmail.putExtra("scane", 1);
                        activity.startActivity(getUserEmail);
                        activity.finish();
                    }
                } else if (activity.scene == ApiUrls.requestCodeTwoHundred) {
                    //热搜人群列表页
                    Intent intent = new Intent(activity.getApplicationContext(), HotSearchHomeActivity.class);
                    // optInt yields 0 when objectId is missing or not numeric, so the list page
                    // then receives code 0.
                    intent.putExtra("code", json.optInt("objectId"));
                    intent.putExtra("name", "");
                    activity.startActivity(intent);
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredOne) {
                    //解梦小站
                    Intent intent = new Intent(activity.getApplicationContext(), OneiromancyFragmentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredTwo){
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent intent = new Intent();
                        // A stored statperformers of "0" or "" opens AboutAgencyActivity with type
                        // 16. Any other value opens AboutMeActivity with type 12.
                        if(PrefsHelper.getString(activity.getApplicationContext(),"statperformers").equals("0") ||
                                PrefsHelper.getString(activity.getApplicationContext(),"statperformers").equals("") ){
                            intent.setClass(activity.getApplicationContext(),
                                    AboutAgencyActivity.class);
                            intent.putExtra("type", 16);
                            activity.startActivity(intent);
                        }else{
                            intent.setClass(activity.getApplicationContext(),
                                    AboutMeActivity.class);
                            intent.putExtra("type", 12);
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(),
                                LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredThree){
                    //品牌合伙人
                    Intent intent = new Intent(activity.getApplicationContext(),
                            CooperationWebActivity.class);
                    // In these four cooperation branches, objectId is used as the web page url,
                    // and only the title text differs between them. None of them finishes the ad.
                    intent.putExtra("url", json.optString("objectId"));
                    intent.putExtra("name", "品牌合伙人");
                    intent.putExtra("code",0);
                    activity.startActivity(intent);
                } else if(activity.scene == ApiUrls.requestCodeTwoHundredFour){
                    //媒体推广
                    Intent intent = new Intent(activity.getApplicationContext(),
                            CooperationWebActivity.class);
                    intent.putExtra("url", json.optString("objectId"));
                    intent.putExtra("name", "媒体推广");
                    intent.putExtra("code",0);
                    activity.startActivity(intent);
                } else if(activity.scene == ApiUrls.requestCodeTwoHundredFive){
                    //媒体采访
                    Intent intent = new Intent(activity.getApplicationContext(),
                            CooperationWebActivity.class);
                    intent.putExtra("url", json.optString("objectId"));
                    intent.putExtra("name", "媒体采访");
                    intent.putExtra("code",0);
                    activity.startActivity(intent);
                } else if(activity.scene == ApiUrls.requestCodeTwoHundredSix){
                    //艺人推广
                    Intent intent = new Intent(activity.getApplicationContext(),
                            CooperationWebActivity.class);
                    intent.putExtra("url", json.optString("objectId"));
                    intent.putExtra("name", "艺人推广");
                    intent.putExtra("code",0);
                    activity.startActivity(intent);
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredSeven){
                    // Logged-in users open AboutAgencyActivity with type 15. The same type extra
                    // is not passed on the login route, so the agency page is not reopened after
                    // login.
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent intent = new Intent(activity.getApplicationContext(),
                                AboutAgencyActivity.class);
                        intent.putExtra("type", 15);
                        activity.startActivity(intent);
                    } else {
                        /*如果未登录*/
                        Intent intent = new Intent(activity.getApplicationContext(),
                                LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredEight){
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        //已登录
                        Intent intent = new Intent(activity.getApplicationContext(),
                                EnterpriseCertificationActivity.class);
                        activity.startActivity(intent);
                    } else {
                        //未登录
                        Intent intent = new Intent(activity.getApplicationContext(),
                                LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredNine){
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent intent = new Intent(activity.getApplicationContext(),
                                MineActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(),
                                LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (activity.scene == ApiUrls.requestCodeTwoHundredTen) {
                    //会员套餐
                    Intent intent = new Intent(activity.getApplicationContext(), VIPItemActivity.class);
                    // objectId is passed as vipId, and isvip is always true here.
                    intent.putExtra("isvip", true);
                    intent.putExtra("vipId", json.optString("objectId"));
                    intent.putExtra("name","");
                    activity.startActivity(intent);
                } else {
                    // Fallback for any unmatched scene: opens AboutMeActivity with type 2 and the
                    // ad's uri as its url, then closes the ad.
                    activity.isDone = true;
                    Intent fullData = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
                    fullData.putExtra("type", 2);
                    fullData.putExtra("url", activity.uri);
                    activity.startActivity(fullData);
                    activity.finish();

                }


            }
        } catch (JSONException e) {
            // Parse failures are only printed, so a click with malformed parameters opens nothing.
            e.printStackTrace();
        }
    }
}
