/*
 * Fills AddInviteActivity from a RaceLoader response whose result text is JSON. Star-grade fields
 * come from "data" and a work list comes from "inviteListWork". A positive starGrade shows the
 * rating bar, its label and the interview button, and zero or less hides them. Each work entry is
 * parsed with fastjson into a ShouldPlayItemInfo and appended to shouldPlayItems. Once any items
 * exist the footer is removed, and the adapter is then refreshed; loader errors are ignored.
 */
package com.mivazo.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddInviteDataCallback implements RaceLoader.RaceListener {
    final AddInviteActivity activity;

    AddInviteDataCallback(AddInviteActivity addInviteActivity) {
        activity = addInviteActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean race) {
        try {
            JSONObject jsonObject = new JSONObject(race.getResult());
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            // When "data" is absent, the grade fields keep their earlier values and the views are
            // left as they are, but the work list is still read.
            if (jsonObject1 != null && !jsonObject1.equals("")) {
                activity.starGrade = jsonObject1.getInt("starGrade");
                // isStarVip is stored in starGradeExtra, which AddInviteItemClickListener checks
                // for 1 before letting a user without a VIP tag open an invite.
                activity.starGradeExtra = jsonObject1.getInt("isStarVip");
                activity.starGradePir = jsonObject1.getInt("minMeetMoney");
                if (activity.starGrade > 0) {
                    activity.ratingBarLayout.setVisibility(View.VISIBLE);
                    activity.interviewButton.setVisibility(View.VISIBLE);

                    // Grades 1 to 5 get a label; a higher grade leaves the label text unchanged,
                    // while the rating bar still receives the raw value.
                    switch (activity.starGrade) {
                        case 1:
                            activity.ratingNameText.setText("一星级艺人");
                            break;
                        case 2:
                            activity.ratingNameText.setText("二星级艺人");
                            break;
                        case 3:
                            activity.ratingNameText.setText("三星级艺人");
                            break;
                        case 4:
                            activity.ratingNameText.setText("四星级艺人");
                            break;
                        case 5:
                            activity.ratingNameText.setText("五星级艺人");
                            break;
                        default:
                            break;
                    }
                    activity.ratingBar.setRating(activity.starGrade);

                } else {
                    activity.ratingBarLayout.setVisibility(View.GONE);
                    activity.interviewButton.setVisibility(View.GONE);
                }
            }

            // 解析工单
            JSONArray shouldPlayItemInfos = jsonObject.getJSONArray("inviteListWork");
            // Entries are appended rather than replaced, so a second load adds to whatever
            // shouldPlayItems already holds.
            for (int i = 0; i < shouldPlayItemInfos.length(); i++) {
                InviteFieldListBean.ShouldPlayItemInfo shouldPlayItemInfo = JSON.parseObject(shouldPlayItemInfos.get(i).toString(), InviteFieldListBean.ShouldPlayItemInfo.class);
                activity.shouldPlayItems.add(shouldPlayItemInfo);
            }

            if (activity.shouldPlayItems.size() > 0) {
                activity.jobDataListView.removeFooterView(activity.footerView);  //有任务的时候，删除footerview
            }

            // 更新adapter
            activity.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // A JSONException, for example from a missing grade key or a missing inviteListWork
            // array, stops parsing at that point; earlier assignments stay, and the adapter is not
            // notified.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
