/*
 * Applies the item page data. The JSON result sets the like state and count, the page URL, two
 * marker URLs and the share fields, then loads the page URL. Error code 800 leads to login.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.ReviewRequest;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of loading item page data.
 */

class WelfareItemDataCallback implements ReviewRequest.ReviewCallback {
    final WelfareItemActivity activity;

    WelfareItemDataCallback(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReviewBean obj, boolean refresh) {
        try {
            JSONObject result = new JSONObject(obj.getResult());
            // getString throws if 'hasPraise' is missing, which skips everything after it. Only
            // '1' shows the liked icon.
            if (result.getString("hasPraise").equals("1")) {
                activity.topBar.setlikeIv();
            } else {
                activity.topBar.setlikeIvno();
            }
            // pageIndex holds the like count, which WelfareItemPraiseCallback raises or lowers by
            // one.
            activity.pageIndex = result.optInt("praiseNum");
            activity.topBar.setLikeNum(activity.pageIndex);
            // lastId holds the page URL, which WelfareItemPtrHandler reloads on pull-to-refresh.
            activity.lastId = result.getString("url");
            // WelfareItemWebClient compares these two URLs to switch pageClosing.
            activity.extraText = result.optString("end");
            activity.extraTitle = result.optString("begin");
            activity.shareTitle = result.optString("shareTitle");
            activity.shareUrl = result.getString("shareUrl");
            activity.shareDesc = result.optString("shareContent");
            activity.shareImage = result.optString("shareImg");
            activity.webView.loadUrl(activity.lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.canRequest = true;
        if (errorCode == 800) {
            // The first 800 error sets shareShown and calls login(); later ones open LoginActivity
            // directly.
            if (!activity.shareShown) {
                activity.shareShown = true;
                activity.login();
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            ToastUtils.show(activity, errorMessage);
        }
    }
}
