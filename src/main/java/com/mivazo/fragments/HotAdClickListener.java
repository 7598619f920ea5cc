/*
 * Routes a tap on one of HotListFragment's advertisement items to the screen that item points at.
 * onAdItemClick reads the item at the tapped position from the fragment's shared adItems list. An
 * item with a non-empty HTTP URL opens AboutMeActivity in type 6 with that URL. An item with an
 * empty URL is dispatched on its scene code against ApiUrls constants, and each match builds an
 * Intent with its own extras. Several scenes first check login state and send logged-out users to
 * LoginActivity instead. Positions past the list end, and scenes matching no constant, start
 * nothing.
 */
package com.mivazo.fragments;

import android.content.Intent;

import com.mivazo.activity.AboutAgencyActivity;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.ActivityTopic;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.CooperationWebActivity;
import com.mivazo.activity.DynamicDetailsActivtiy;
import com.mivazo.activity.EnterpriseCertificationActivity;
import com.mivazo.activity.HotActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.HotSearchHomeActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.MineActivity;
import com.mivazo.activity.NoticeDetailsActivity;
import com.mivazo.activity.OneiromancyFragmentActivity;
import com.mivazo.activity.PlayDetlOneActivity;
import com.mivazo.activity.RegisterGuideActivity;
import com.mivazo.activity.VIPItemActivity;
import com.mivazo.activity.VipWebActivity;
import com.mivazo.activity.WelfareItemActivity;
import com.mivazo.activity.WishCusInfoActivity;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.AdClickListener;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

class HotAdClickListener implements AdClickListener {
    final HotListFragment hotListFragment;

    HotAdClickListener(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onAdItemClick(int position) {
        // Positions at or past the end of adItems are ignored; for example, with three items a
        // click at position 3 does nothing. A negative position is not filtered and would make get
        // throw.
        if (position < this.hotListFragment.adItems.size()) {
            // Only an exactly empty URL leads to the scene routing below. Any other string, even a
            // single space, takes the web branch at the bottom, and a null URL would throw on
            // equals.
            if (this.hotListFragment.adItems.get(position).getHttpUrl().equals("")) {
                Intent intent;
                // Scenes are tested with == one constant at a time, so the first constant equal to
                // the scene decides the target. The item is fetched again from adItems by position
                // in every test and every extra.
                if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeSeven) {
                    intent = new Intent(this.hotListFragment.getActivity(), PlayDetlOneActivity.class);
                    intent.putExtra("id", this.hotListFragment.adItems.get(position).getObjectId());
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwentySeven) {
                    // This scene has three outcomes: logged out opens LoginActivity, logged in
                    // with an empty stored "MOBILE" value opens RegisterGuideActivity, and logged
                    // in with a non-empty one opens WelfareItemActivity. Each carries the object
                    // id as "activityid".
                    if (AppUtils.isLoggedIn(this.hotListFragment.getActivity())) {
                        if (PrefsHelper.getString(this.hotListFragment.getActivity(), "MOBILE").toString().equals("")) {
                            intent = new Intent(this.hotListFragment.getActivity(), RegisterGuideActivity.class);
                            // Only this launch of RegisterGuideActivity sends "scane" 2;
                            // RegisterGuideCallback starts the same activity with no extras.
                            intent.putExtra("scane", 2);
                            intent.putExtra("activityid", this.hotListFragment.adItems.get(position).getObjectId());
                            this.hotListFragment.startActivity(intent);
                        } else {
                            intent = new Intent(this.hotListFragment.getActivity(), WelfareItemActivity.class);
                            intent.putExtra("activityid", this.hotListFragment.adItems.get(position).getObjectId());
                            this.hotListFragment.startActivity(intent);
                        }
                    } else {
                        intent = new Intent(this.hotListFragment.getActivity(), LoginActivity.class);
                        // This is the only login redirect in the method that carries extras, the
                        // scene constant as "tab" and the object id. The other redirects start
                        // LoginActivity bare.
                        intent.putExtra("tab", ApiUrls.requestCodeTwentySeven);
                        intent.putExtra("activityid", this.hotListFragment.adItems.get(position).getObjectId());
                        this.hotListFragment.startActivity(intent);
                    }
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeSix) {
                    intent = new Intent(this.hotListFragment.getActivity(), WishCusInfoActivity.class);
                    // The object id goes under "objectId" here, while other scenes use "id",
                    // "activityid", "activityId", "code", "url" or "vipId". Keys are
                    // case-sensitive, so each must match exactly what its target reads.
                    intent.putExtra("objectId", this.hotListFragment.adItems.get(position).getObjectId());
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeOne) {
                    intent = new Intent(this.hotListFragment.getActivity(), DynamicDetailsActivtiy.class);
                    // DynamicDetailsActivtiy receives the same "scane" value 2 as the register
                    // guide branch.
                    intent.putExtra("scane", 2);
                    intent.putExtra("objectId", this.hotListFragment.adItems.get(position).getObjectId());
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwentyEight) {
                    intent = new Intent(this.hotListFragment.getActivity(), ActivityTopic.class);
                    // Camel-case "activityId" here is a different key from the lower-case
                    // "activityid" sent by the scene twenty-seven branches.
                    intent.putExtra("activityId", this.hotListFragment.adItems.get(position).getObjectId());
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeThirty) {
                    intent = new Intent(this.hotListFragment.getActivity(), AboutMeActivity.class);
                    // AboutMeActivity serves several branches, told apart by "type": 4 here with
                    // the ad title and id, 12 in the requestCodeTwoHundredTwo branch, and 6 with a
                    // URL in the web branch.
                    intent.putExtra("type", 4);
                    intent.putExtra("title", this.hotListFragment.adItems.get(position).getTitle());
                    intent.putExtra("id", this.hotListFragment.adItems.get(position).getObjectId());
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeFortySeven) {
                    // HotActivity, like AuditionActivity below, is opened with no extras, so the
                    // ad's object id is not passed on.
                    intent = new Intent(this.hotListFragment.getActivity(), HotActivity.class);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeThirtyOne) {
                    intent = new Intent(this.hotListFragment.getActivity(), NoticeDetailsActivity.class);
                    // NoticeDetailsActivity takes the object id under "id", the same key that
                    // PlayDetlOneActivity and HotHeadActivity use.
                    intent.putExtra("id", this.hotListFragment.adItems.get(position).getObjectId());
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeThirtyFive) {
                    // This scene and scenes requestCodeTwoHundredTwo, Seven, Eight and Nine send a
                    // logged-out user to a bare LoginActivity. Nothing in this listener resumes
                    // the original target after sign-in.
                    if (AppUtils.isLoggedIn(this.hotListFragment.getActivity())) {
                        intent = new Intent(this.hotListFragment.getActivity(), VipWebActivity.class);
                        this.hotListFragment.startActivity(intent);
                    } else {
                        intent = new Intent(this.hotListFragment.getActivity(), LoginActivity.class);
                        this.hotListFragment.startActivity(intent);
                    }
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeThirtyTwo) {
                    intent = new Intent(this.hotListFragment.getActivity(), HotHeadActivity.class);
                    intent.putExtra("id", this.hotListFragment.adItems.get(position).getObjectId());
                    // FLAG_ACTIVITY_CLEAR_TOP: if a HotHeadActivity is already
                    // in the task, the activities above it are cleared rather than a new copy
                    // being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeFortyThree) {
                    intent = new Intent(this.hotListFragment.getActivity(), AuditionActivity.class);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundred) {
                    intent = new Intent(this.hotListFragment.getActivity(), HotSearchHomeActivity.class);
                    // The object id is passed as the "code" extra with an empty "name".
                    intent.putExtra("code", this.hotListFragment.adItems.get(position).getObjectId());
                    intent.putExtra("name", "");
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredOne) {
                    intent = new Intent(this.hotListFragment.getActivity(), OneiromancyFragmentActivity.class);
                    // Carries the same task-clearing flag as the HotHeadActivity branch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredTwo) {
                    if (AppUtils.isLoggedIn(this.hotListFragment.getActivity())) {
                        // The Intent starts with no target because the class depends on the stored
                        // "statperformers" value checked next.
                        intent = new Intent();
                        // That value is the star grade MineInfoCallback saves as a string. "0" or
                        // an empty string opens AboutAgencyActivity with type 16, and any other
                        // grade, say "3", opens AboutMeActivity with type 12.
                        if (PrefsHelper.getString(this.hotListFragment.getActivity(), "statperformers").equals("0") || PrefsHelper.getString(this.hotListFragment.getActivity(), "statperformers").equals("")) {
                            intent.setClass(this.hotListFragment.getActivity(), AboutAgencyActivity.class);
                            intent.putExtra("type", 16);
                            this.hotListFragment.startActivity(intent);
                        } else {
                            intent.setClass(this.hotListFragment.getActivity(), AboutMeActivity.class);
                            intent.putExtra("type", 12);
                            this.hotListFragment.startActivity(intent);
                        }
                    } else {
                        intent = new Intent(this.hotListFragment.getActivity(), LoginActivity.class);
                        this.hotListFragment.startActivity(intent);
                    }
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredThree) {
                    // Scenes requestCodeTwoHundredThree through TwoHundredSix each open
                    // CooperationWebActivity with the object id as "url", "code" 0 and a fixed
                    // Chinese title in "name". The title is the only difference between the four
                    // branches.
                    intent = new Intent(this.hotListFragment.getActivity(), CooperationWebActivity.class);
                    intent.putExtra("url", this.hotListFragment.adItems.get(position).getObjectId());
                    intent.putExtra("name", "品牌合伙人");
                    intent.putExtra("code", 0);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredFour) {
                    intent = new Intent(this.hotListFragment.getActivity(), CooperationWebActivity.class);
                    intent.putExtra("url", this.hotListFragment.adItems.get(position).getObjectId());
                    intent.putExtra("name", "媒体推广");
                    intent.putExtra("code", 0);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredFive) {
                    intent = new Intent(this.hotListFragment.getActivity(), CooperationWebActivity.class);
                    intent.putExtra("url", this.hotListFragment.adItems.get(position).getObjectId());
                    intent.putExtra("name", "媒体采访");
                    intent.putExtra("code", 0);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredSix) {
                    intent = new Intent(this.hotListFragment.getActivity(), CooperationWebActivity.class);
                    intent.putExtra("url", this.hotListFragment.adItems.get(position).getObjectId());
                    intent.putExtra("name", "艺人推广");
                    intent.putExtra("code", 0);
                    this.hotListFragment.startActivity(intent);
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredSeven) {
                    if (AppUtils.isLoggedIn(this.hotListFragment.getActivity())) {
                        // Type 15 here is distinct from the type 16 that the
                        // requestCodeTwoHundredTwo branch sends to the same activity.
                        intent = new Intent(this.hotListFragment.getActivity(), AboutAgencyActivity.class);
                        intent.putExtra("type", 15);
                        this.hotListFragment.startActivity(intent);
                    } else {
                        intent = new Intent(this.hotListFragment.getActivity(), LoginActivity.class);
                        this.hotListFragment.startActivity(intent);
                    }
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredEight) {
                    if (AppUtils.isLoggedIn(this.hotListFragment.getActivity())) {
                        // Once the user is logged in, EnterpriseCertificationActivity here, and
                        // MineActivity in the next scene, are opened with no extras.
                        intent = new Intent(this.hotListFragment.getActivity(), EnterpriseCertificationActivity.class);
                        this.hotListFragment.startActivity(intent);
                    } else {
                        intent = new Intent(this.hotListFragment.getActivity(), LoginActivity.class);
                        this.hotListFragment.startActivity(intent);
                    }
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredNine) {
                    if (AppUtils.isLoggedIn(this.hotListFragment.getActivity())) {
                        intent = new Intent(this.hotListFragment.getActivity(), MineActivity.class);
                        this.hotListFragment.startActivity(intent);
                    } else {
                        intent = new Intent(this.hotListFragment.getActivity(), LoginActivity.class);
                        this.hotListFragment.startActivity(intent);
                    }
                } else if (this.hotListFragment.adItems.get(position).getScene() == ApiUrls.requestCodeTwoHundredTen) {
                    // Only this branch casts the item to HotAndSouListBean.ADItemInfo before
                    // reading its id. It sends the id as "vipId" along with "isvip" true and an
                    // empty "name".
                    Intent vipIntent = new Intent(this.hotListFragment.getActivity(), VIPItemActivity.class);
                    vipIntent.putExtra("isvip", true);
                    vipIntent.putExtra("vipId", ((HotAndSouListBean.ADItemInfo) this.hotListFragment.adItems.get(position)).getObjectId());
                    vipIntent.putExtra("name", "");
                    this.hotListFragment.startActivity(vipIntent);
                }
            } else {
                // The scene code is never consulted for a non-empty URL, so the URL alone decides
                // the target: AboutMeActivity in type 6 with the raw URL under "url".
                Intent webIntent = new Intent(this.hotListFragment.getActivity(), AboutMeActivity.class);
                webIntent.putExtra("type", 6);
                webIntent.putExtra("url", this.hotListFragment.adItems.get(position).getHttpUrl());
                this.hotListFragment.startActivity(webIntent);
            }
        }
    }
}
