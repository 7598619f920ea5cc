/*
 * Applies the result of a race load to MineFragment's profile views and mirrors some fields into
 * preferences. onRaceLoaded parses the bean's result string as JSON. It then sets the agency and
 * visitor-avatar visibility and the performer button text, and caches the star grade, cstag and
 * VIP fields through PrefsHelper. Other screens read these cached values; HotAdClickListener, for
 * example, reads "statperformers". The VIP badge views are touched only when a VIP field differs
 * from its cached copy. Load errors are ignored.
 */
package com.mivazo.fragments;

import android.graphics.Color;
import android.view.View;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class MineInfoCallback implements RaceLoader.RaceListener {
    final MineFragment mineFragment;

    MineInfoCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        try {
            JSONObject json = new JSONObject(bean.getResult());
            // A missing "reqProxy" defaults to 0, which shows the agency name; any non-zero value
            // hides it.
            if (json.optInt("reqProxy", 0) == 0) {
                this.mineFragment.agencyNameText.setVisibility(View.VISIBLE);
            } else {
                this.mineFragment.agencyNameText.setVisibility(View.GONE);
            }
            int starGrade = json.optInt("starGrade", 0);
            // The grade is stored as a decimal string; grade 3 becomes "3", and an absent grade
            // saves "0", which HotAdClickListener treats as no grade. The write is skipped when
            // the stored value already matches.
            if (!PrefsHelper.getString(this.mineFragment.getActivity(), "statperformers").equals("" + starGrade)) {
                PrefsHelper.saveString(this.mineFragment.getActivity(), "statperformers", "" + starGrade);
            }
            if (starGrade == 0) {
                this.mineFragment.performerNameText.setText("立即申请");
            } else {
                this.mineFragment.performerNameText.setText("了解星级");
            }
            // -1 marks an absent "cstag", so a previously cached value is kept rather than
            // overwritten.
            int cstag = json.optInt("cstag", -1);
            if (cstag != -1) {
                PrefsHelper.saveString(this.mineFragment.getActivity(), "cstag", "" + cstag);
            }
            // optString returns an empty string for a missing key, so a missing avatar hides
            // lookImage.
            String headPic = json.optString("visitorHeadIcon");
            if (headPic == null || headPic.equals("")) {
                this.mineFragment.lookImage.setVisibility(View.GONE);
            } else {
                this.mineFragment.lookImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(headPic, this.mineFragment.lookImage, MyApplication.getDefaultOptions());
            }
            // Badge views update only when vipTag, showTime or isAuth differs from its cached
            // copy, with "viptag" defaulting to "0". If all three match, the views keep whatever
            // state they already had.
            if (!json.optString("vipTag").equals(PrefsHelper.getStringOrDefault(this.mineFragment.getActivity(), "viptag", "0")) || !json.optString("showTime").equals(PrefsHelper.getString(this.mineFragment.getActivity(), "viptime")) || !json.optString("isAuth").equals(PrefsHelper.getString(this.mineFragment.getActivity(), "authtag"))) {
                PrefsHelper.saveString(this.mineFragment.getActivity(), "viptag", json.optString("vipTag"));
                PrefsHelper.saveString(this.mineFragment.getActivity(), "viptime", json.optString("showTime"));
                PrefsHelper.saveString(this.mineFragment.getActivity(), "authtag", json.optString("isAuth"));
                // These values are read back from the preferences just written, so they reflect
                // the JSON. Viptag "0" picks a badge by authtag ("1" and "2" each give a distinct
                // drawable, anything else hides it). Viptag "1" or "2" shows the VIP time text in
                // grey along with the badge.
                if (PrefsHelper.getStringOrDefault(this.mineFragment.getActivity(), "viptag", "0").equals("0")) {
                    if (PrefsHelper.getStringOrDefault(this.mineFragment.getActivity(), "authtag", "0").equals("1")) {
                        this.mineFragment.vipImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
                        this.mineFragment.vipImage.setVisibility(View.VISIBLE);
                    } else if (PrefsHelper.getStringOrDefault(this.mineFragment.getActivity(), "authtag", "0").equals("2")) {
                        this.mineFragment.vipImage.setBackgroundResource(R.drawable.cctv_show_vip_3);
                        this.mineFragment.vipImage.setVisibility(View.VISIBLE);
                    } else {
                        this.mineFragment.vipImage.setVisibility(View.GONE);
                    }
                } else if (PrefsHelper.getStringOrDefault(this.mineFragment.getActivity(), "viptag", "0").equals("1")) {
                    this.mineFragment.vipTimeText.setTextColor(Color.parseColor("#9d9d9d"));
                    this.mineFragment.vipTimeText.setText(PrefsHelper.getString(this.mineFragment.getActivity(), "viptime"));
                    this.mineFragment.vipImage.setVisibility(View.VISIBLE);
                } else if (PrefsHelper.getStringOrDefault(this.mineFragment.getActivity(), "viptag", "0").equals("2")) {
                    this.mineFragment.vipTimeText.setTextColor(Color.parseColor("#9d9d9d"));
                    this.mineFragment.vipTimeText.setText(PrefsHelper.getString(this.mineFragment.getActivity(), "viptime"));
                    this.mineFragment.vipImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // Only building the JSONObject can throw here, since every opt call falls back to a
            // default. On failure the error is printed and no view or preference is changed.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String reason) {
    }
}
