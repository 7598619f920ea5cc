/*
 * Routes a tap on an ad in AuditionActivity's ads list to the matching screen. An ad with a
 * non-empty httpUrl opens AboutMeActivity with type 6 and that url. Otherwise the ad's scene code
 * is compared against the ApiUrls request codes in order, and the first match builds the Intent,
 * usually passing objectId as an extra. Several scenes first call AppUtils.isLoggedIn and send
 * logged-out users to LoginActivity instead. Positions at or beyond ads.size() start nothing, and
 * so do scene codes that match no branch, because the chain has no final else.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.AdClickListener;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

class AdItemClickHandler implements AdClickListener {

    final AuditionActivity activity;

    AdItemClickHandler(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdItemClick(int position) {
        // Ignores a tap index beyond the current ads list; for example, position 3 with two ads
        // does nothing.
        if (position < activity.ads.size()) {
            // Compared with equals, so getHttpUrl must return a non-null string here; an empty url
            // means the ad targets an in-app screen chosen by its scene.
            if (activity.ads.get(position).getHttpUrl().equals("")) {
                if (activity.ads.get(position).getScene() == ApiUrls.requestCodeSeven) {
                    Intent intent = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
                    intent.putExtra("id", activity.ads.get(position).getObjectId());
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwentySeven) {
                    // The requestCodeTwentySeven scene has three outcomes. A logged-out user goes
                    // to LoginActivity. A logged-in user with an empty MOBILE preference goes to
                    // RegisterGuideActivity with scane 2. Any other logged-in user opens
                    // WelfareItemActivity. Every outcome passes the ad's objectId as "activityid".
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        if (PrefsHelper.getString(activity.getApplicationContext(), "MOBILE").toString().equals("")) {
                            Intent intent = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
                            intent.putExtra("scane", 2);
                            intent.putExtra("activityid", activity.ads.get(position).getObjectId());
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity.getApplicationContext(), WelfareItemActivity.class);
                            intent.putExtra("activityid", activity.ads.get(position).getObjectId());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        // The scene code goes along as "tab" together with the activity id, so
                        // LoginActivity receives the same target the ad pointed to.
                        intent.putExtra("tab", ApiUrls.requestCodeTwentySeven);
                        intent.putExtra("activityid", activity.ads.get(position).getObjectId());
                        activity.startActivity(intent);
                    }
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeSix) {
                    Intent intent = new Intent(activity.getApplicationContext(), WishCusInfoActivity.class);
                    intent.putExtra("objectId", activity.ads.get(position).getObjectId());
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeOne) {
                    Intent intent = new Intent(activity.getApplicationContext(), DynamicDetailsActivtiy.class);
                    intent.putExtra("scane", 2);
                    intent.putExtra("objectId", activity.ads.get(position).getObjectId());
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwentyEight) {
                    Intent intent = new Intent(activity.getApplicationContext(), ActivityTopic.class);
                    intent.putExtra("activityId", activity.ads.get(position).getObjectId());
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeThirty) {
                    Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("title", activity.ads.get(position).getTitle());
                    intent.putExtra("id", activity.ads.get(position).getObjectId());
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeThirtyOne) {
                    Intent intent = new Intent(activity.getApplicationContext(), NoticeDetailsActivity.class);
                    intent.putExtra("id", activity.ads.get(position).getObjectId());
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeThirtyFive) {
                    // This scene passes no extras, so the ad's objectId is not used.
                    Intent intent = new Intent(activity.getApplicationContext(), VipWebActivity.class);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeThirtyTwo) {
                    Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("id", activity.ads.get(position).getObjectId());
                    // FLAG_ACTIVITY_CLEAR_TOP: if HotHeadActivity is already in the task, the
                    // activities above it are cleared, so a second copy is not stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeFortyThree) {
                    // Starts another AuditionActivity on top of the current one, because no flags
                    // are set.
                    Intent intent = new Intent(activity.getApplicationContext(), AuditionActivity.class);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeFortySeven) {
                    Intent intent = new Intent(activity.getApplicationContext(), HotActivity.class);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundred) {
                    Intent intent = new Intent(activity.getApplicationContext(), HotSearchHomeActivity.class);
                    // For this scene objectId is parsed as an int, so it must be decimal digits or
                    // parseInt throws NumberFormatException; for example, "12" becomes code 12.
                    intent.putExtra("code", Integer.parseInt(activity.ads.get(position).getObjectId()));
                    intent.putExtra("name", "");
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredOne) {
                    Intent intent = new Intent(activity.getApplicationContext(), OneiromancyFragmentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredTwo) {
                    // Logged-out users go to LoginActivity with no extras. For logged-in users, a
                    // statperformers preference of "0" or empty opens AboutAgencyActivity with
                    // type 16, and any other value opens AboutMeActivity with type 12.
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent intent = new Intent();
                        if (PrefsHelper.getString(activity.getApplicationContext(), "statperformers").equals("0") || PrefsHelper.getString(activity.getApplicationContext(), "statperformers").equals("")) {
                            intent.setClass(activity.getApplicationContext(), AboutAgencyActivity.class);
                            intent.putExtra("type", 16);
                            activity.startActivity(intent);
                        } else {
                            intent.setClass(activity.getApplicationContext(), AboutMeActivity.class);
                            intent.putExtra("type", 12);
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredThree) {
                    // The four cooperation scenes share CooperationWebActivity and differ only in
                    // the title passed as "name"; each uses objectId as the page url and fixes
                    // code at 0.
                    Intent intent = new Intent(activity.getApplicationContext(), CooperationWebActivity.class);
                    intent.putExtra("url", activity.ads.get(position).getObjectId());
                    intent.putExtra("name", "品牌合伙人");
                    intent.putExtra("code", 0);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredFour) {
                    Intent intent = new Intent(activity.getApplicationContext(), CooperationWebActivity.class);
                    intent.putExtra("url", activity.ads.get(position).getObjectId());
                    intent.putExtra("name", "媒体推广");
                    intent.putExtra("code", 0);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredFive) {
                    Intent intent = new Intent(activity.getApplicationContext(), CooperationWebActivity.class);
                    intent.putExtra("url", activity.ads.get(position).getObjectId());
                    intent.putExtra("name", "媒体采访");
                    intent.putExtra("code", 0);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredSix) {
                    Intent intent = new Intent(activity.getApplicationContext(), CooperationWebActivity.class);
                    intent.putExtra("url", activity.ads.get(position).getObjectId());
                    intent.putExtra("name", "艺人推广");
                    intent.putExtra("code", 0);
                    activity.startActivity(intent);
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredSeven) {
                    // The requestCodeTwoHundredSeven, TwoHundredEight and TwoHundredNine scenes
                    // open their screen only for a logged-in user. Otherwise they open
                    // LoginActivity with no extras, so the target is not carried through login.
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent mIntent = new Intent(activity.getApplicationContext(), AboutAgencyActivity.class);
                        mIntent.putExtra("type", 15);
                        activity.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredEight) {
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent mIntent = new Intent(activity.getApplicationContext(), EnterpriseCertificationActivity.class);
                        activity.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredNine) {
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent intent = new Intent(activity.getApplicationContext(), MineActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (activity.ads.get(position).getScene() == ApiUrls.requestCodeTwoHundredTen) {
                    Intent intent = new Intent(activity.getApplicationContext(), VIPItemActivity.class);
                    // Opens VIPItemActivity with isvip true, objectId as vipId and an empty name.
                    intent.putExtra("isvip", true);
                    intent.putExtra("vipId", activity.ads.get(position).getObjectId());
                    intent.putExtra("name", "");
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("url", activity.ads.get(position).getHttpUrl());
                activity.startActivity(intent);
            }
        }
    }
}
