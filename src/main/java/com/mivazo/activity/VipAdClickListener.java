/*
 * Routes a tap on a VIP screen ad item to the screen that item points at. The tapped position
 * indexes activity.adItems, and positions at or past its end are ignored. An item with a non-empty
 * HTTP URL opens a web page whatever its scene. An item with an empty URL is dispatched on its
 * scene code, compared against the ApiUrls request-code constants in turn. Several scenes are
 * gated on AppUtils.isLoggedIn and send a signed-out user to LoginActivity instead; a scene that
 * matches no branch does nothing.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.AdClickListener;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

class VipAdClickListener implements AdClickListener {
	final VIPActivity activity;
	
	VipAdClickListener(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdItemClick(int position) {
		
		// A URL takes priority over the scene: any item carrying one opens AboutMeActivity with
		// type 6 and that URL.
		if (position < activity.adItems.size()&& !activity.adItems.get(position).getHttpUrl().equals("")) {
			Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("url", activity.adItems.get(position).getHttpUrl());
			activity.startActivity(intent);
		} else if (position < activity.adItems.size() && activity.adItems.get(position).getHttpUrl().equals("")) {
			// With no URL, the scene code picks the destination. Most branches pass the item's
			// objectId under whatever key the target screen reads, which differs per screen ("id",
			// "objectId", "activityid", "activityId", "vipId", even "url").
			if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeSeven) {
				Intent intent = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
				intent.putExtra("id", activity.adItems.get(position).getObjectId());
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwentySeven) {
				// This scene needs a signed-in user who also has a mobile number stored under the
				// MOBILE preference. Without one, the user goes through RegisterGuideActivity with
				// scane 2 first, carrying the same activity id.
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					if (PrefsHelper.getString(activity.getApplicationContext(), "MOBILE").toString().equals("")){
						Intent intent = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
						intent.putExtra("scane", 2);
						intent.putExtra("activityid", activity.adItems.get(position).getObjectId());
						activity.startActivity(intent);
					}else {
						Intent intent = new Intent(activity.getApplicationContext(), WelfareItemActivity.class);
						intent.putExtra("activityid", activity.adItems.get(position).getObjectId());
						activity.startActivity(intent);
					}
				} else {
					// Signed-out users reach LoginActivity with the scene code as "tab" plus the
					// activity id. The other login fallbacks in this method start it without
					// extras.
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					intent.putExtra("tab", ApiUrls.requestCodeTwentySeven);
					intent.putExtra("activityid", activity.adItems.get(position).getObjectId());
					activity.startActivity(intent);
				}
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeSix) {
				Intent intent = new Intent(activity.getApplicationContext(), WishCusInfoActivity.class);
				intent.putExtra("objectId", activity.adItems.get(position).getObjectId());
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeOne) {
				Intent intent = new Intent(activity.getApplicationContext(), DynamicDetailsActivtiy.class);
				intent.putExtra("scane", 2);
				intent.putExtra("objectId", activity.adItems.get(position).getObjectId());
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwentyEight) {
				Intent intent = new Intent(activity.getApplicationContext(),ActivityTopic.class);
				intent.putExtra("activityId", activity.adItems.get(position).getObjectId());
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeThirty) {
				// Reuses AboutMeActivity, this time with type 4, passing the ad's title and
				// objectId instead of a URL.
				Intent intent = new Intent(activity.getApplicationContext(),AboutMeActivity.class);
				intent.putExtra("type", 4);
				intent.putExtra("title", activity.adItems.get(position).getTitle());
				intent.putExtra("id", activity.adItems.get(position).getObjectId());
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeThirtyOne) {
				Intent intent = new Intent(activity.getApplicationContext(), NoticeDetailsActivity.class);
				intent.putExtra("id", activity.adItems.get(position).getObjectId());
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeThirtyFive) {
				// Signed-in users open VipWebActivity directly here. VipEntryClickListener opens
				// the same screen, but for a result.
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					Intent intent = new Intent(activity.getApplicationContext(),VipWebActivity.class);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					activity.startActivity(intent);
				}
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeThirtyTwo) {
				Intent intent = new Intent(activity.getApplicationContext(),HotHeadActivity.class);
				intent.putExtra("id", activity.adItems.get(position).getObjectId());
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing HotHeadActivity in the task forward
				// and closes the screens above it, instead of stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeFortyThree) {
				// No extras are passed, so every ad with this scene, and with the next one
				// (HotActivity), opens the same screen.
				Intent intent = new Intent(activity.getApplicationContext(),AuditionActivity.class);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeFortySeven) {
				Intent intent = new Intent(activity.getApplicationContext(),HotActivity.class);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundred) {
				Intent intent = new Intent(activity.getApplicationContext(),HotSearchHomeActivity.class);
				// objectId is sent as an int here, so it must be a decimal string.
				// Integer.parseInt throws NumberFormatException otherwise, and no screen opens.
				intent.putExtra("code", Integer.parseInt(activity.adItems.get(position).getObjectId()));
				intent.putExtra("name", "");
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredOne) {
				Intent intent = new Intent(activity.getApplicationContext(),OneiromancyFragmentActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredTwo) {
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					Intent intent = new Intent();
					// An empty or "0" statperformers preference opens AboutAgencyActivity with
					// type 16; any other stored value opens AboutMeActivity with type 12. Both
					// paths use the one Intent and pick its target with setClass.
					if (PrefsHelper.getString(activity.getApplicationContext(), "statperformers").equals("0") 
							|| PrefsHelper.getString(activity.getApplicationContext(), "statperformers").equals("")) {
						intent.setClass(activity.getApplicationContext(), AboutAgencyActivity.class);
						intent.putExtra("type", 16);
						activity.startActivity(intent);
					}else {
						intent.setClass(activity.getApplicationContext(), AboutMeActivity.class);
						intent.putExtra("type", 12);
						activity.startActivity(intent);
					}
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					activity.startActivity(intent);
				}
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredThree) {
				// This scene and the next three all open CooperationWebActivity with the objectId
				// as the "url" extra and code 0. Only the fixed page name differs: brand partner,
				// media promotion, media interview and artist promotion.
				Intent intent = new Intent(activity.getApplicationContext(),CooperationWebActivity.class);
				intent.putExtra("url", activity.adItems.get(position).getObjectId());
				intent.putExtra("name", "品牌合伙人");
				intent.putExtra("code", 0);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredFour) {
				Intent intent = new Intent(activity.getApplicationContext(),CooperationWebActivity.class);
				intent.putExtra("url", activity.adItems.get(position).getObjectId());
				intent.putExtra("name", "媒体推广");
				intent.putExtra("code", 0);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredFive) {
				Intent intent = new Intent(activity.getApplicationContext(),CooperationWebActivity.class);
				intent.putExtra("url", activity.adItems.get(position).getObjectId());
				intent.putExtra("name", "媒体采访");
				intent.putExtra("code", 0);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredSix) {
				Intent intent = new Intent(activity.getApplicationContext(),CooperationWebActivity.class);
				intent.putExtra("url", activity.adItems.get(position).getObjectId());
				intent.putExtra("name", "艺人推广");
				intent.putExtra("code", 0);
				activity.startActivity(intent);
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredSeven) {
				// The requestCodeTwoHundredSeven, -Eight and -Nine branches share one shape:
				// signed-in users open the target screen, and signed-out users get a plain
				// LoginActivity.
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					Intent intent = new Intent(activity.getApplicationContext(),AboutAgencyActivity.class);
					intent.putExtra("type", 15);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					activity.startActivity(intent);
				}
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredEight) {
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					Intent intent = new Intent(activity.getApplicationContext(),EnterpriseCertificationActivity.class);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					activity.startActivity(intent);
				}
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredNine) {
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					Intent intent = new Intent(activity.getApplicationContext(),MineActivity.class);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					activity.startActivity(intent);
				}
			}else if (activity.adItems.get(position).getScene()==ApiUrls.requestCodeTwoHundredTen) {
				// Opens the VIP item list as VipItemClickListener does, but with an empty name.
				// VipItemListCallback fills the top-bar title from the loaded data when the
				// activity's title is empty.
				Intent intent = new Intent(activity.getApplicationContext(), VIPItemActivity.class);
				intent.putExtra("isvip", true);
				intent.putExtra("vipId", activity.adItems.get(position).getObjectId());
				intent.putExtra("name", "");
				activity.startActivity(intent);
			}
			
		}
	}

}
