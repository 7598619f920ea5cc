/*
 * Parses the order-count summary returned to MyOrderActivity and spreads it over three places. The
 * total goes into the stored order preference and drives the badges on CctvMainActivity and
 * MineFragment. Each order state gets its own count and unread dot on the activity. The result
 * string is a JSON object holding totalUnreadNum and a datas array whose entries carry
 * inviteStatus, totalNum and unreadNum. Only a retCode of 0 with a non-empty result is parsed.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.fragments.MineFragment;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListResponseCallback implements RaceLoader.RaceListener {

    final MyOrderActivity orderActivity;

    OrderListResponseCallback(MyOrderActivity activity) {
        this.orderActivity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // A non-zero retCode returns without touching the screen or preferences.
        if (bean.getRetCode() == 0) {
            // An empty result string likewise changes nothing.
            if (bean.getResult().equals("")) {

            } else {
                try {
                    JSONObject object = new JSONObject(bean.getResult());
                    // A missing totalUnreadNum counts as 0.
                    int totalUnreadNum = object.optInt("totalUnreadNum", 0);
                    // The total is stored as text under the order key, for example 3 becomes the
                    // string 3, and is read back below with a default of 0.
                    PrefsHelper.saveString(orderActivity.getApplicationContext(), "order", "" + totalUnreadNum);

                    // Both badges are static views and are checked for null before use.
                    if (CctvMainActivity.mineBadge != null) {
                        // This code only shows the main badge and never hides it, so a total of 0
                        // leaves it as it was; the MineFragment badge below is set either way.
                        if (!PrefsHelper.getStringOrDefault(orderActivity.getApplicationContext(), "order", "0").equals("0")) {
                            CctvMainActivity.mineBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    if (MineFragment.orderWaitingBadge != null) {
                        if (PrefsHelper.getStringOrDefault(orderActivity.getApplicationContext(), "order", "0").equals("0")) {
                            MineFragment.orderWaitingBadge.setVisibility(View.GONE);
                        } else {
                            MineFragment.orderWaitingBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    // getJSONArray throws JSONException when datas is missing or not an array,
                    // which skips every per-state update.
                    JSONArray dataArray = object.getJSONArray("datas");
                    if (dataArray == null || dataArray.equals("")) {

                    } else {
                        int length = dataArray.length();
                        // Each entry updates one state's count and dot. An entry without
                        // inviteStatus counts as state 0 and matches no case, as do unlisted
                        // states. For example, inviteStatus 3, totalNum 5 and unreadNum 2 set
                        // signNub to 5 and show signPoint.
                        for (int i = 0; i < length; i++) {
                            JSONObject everyData = dataArray.getJSONObject(i);
                            // A missing count defaults to 0, so the row shows 0 and its dot is
                            // hidden.
                            int unreadNum = everyData.optInt("unreadNum", 0);
                            int totalNum = everyData.optInt("totalNum", 0);
                            int orderState = everyData.optInt("inviteStatus", 0);

                            switch (orderState) {
                                case 1:
                                    orderActivity.waitingListNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.waitingListPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.waitingListPoint.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    orderActivity.obligationNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.obligationPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.obligationPoint.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    orderActivity.signNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.signPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.signPoint.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    orderActivity.determinedNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.determinedPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.determinedPoint.setVisibility(View.GONE);
                                    break;
                                case 5:
                                    orderActivity.evaluateNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.evaluatePoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.evaluatePoint.setVisibility(View.GONE);
                                    break;
                                case 10:
                                    orderActivity.completedNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.completedPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.completedPoint.setVisibility(View.GONE);
                                    break;
                                case 11:
                                    orderActivity.refundNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.refundPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.refundPoint.setVisibility(View.GONE);
                                    break;
                                case 12:
                                    orderActivity.complaintNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.complaintPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.complaintPoint.setVisibility(View.GONE);
                                    break;
                                case 19:
                                    orderActivity.closedNub.setText(totalNum + "");
                                    if (unreadNum > 0)
                                        orderActivity.closedPoint.setVisibility(View.VISIBLE);
                                    else
                                        orderActivity.closedPoint.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure keeps whatever was already written, such as the stored total
                    // and badges set before the failing step.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Load errors only show their message; counts and badges keep their previous values.
        ToastUtils.show(orderActivity.getApplicationContext(), errorMsg);
    }
}
