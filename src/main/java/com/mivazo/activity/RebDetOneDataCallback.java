/*
 * Fills RebDetOneActivity from its detail response using org.json. The content text, randomStr and
 * isOver grab state are stored first. When a user object is present, it is parsed with fastjson
 * into HomeListBean.User for the name and avatar. A malformed response is only logged, leaving the
 * views as they were, and a request error shows a toast.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RebDetOneDataCallback implements RaceLoader.RaceListener {

    private final RebDetOneActivity rebDetOneActivity;

    RebDetOneDataCallback(RebDetOneActivity rebDetOneActivity) {
        this.rebDetOneActivity = rebDetOneActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        try {
            JSONObject object = new JSONObject(bean.getResult());
            rebDetOneActivity.contentText.setText(object.optString("content"));
            rebDetOneActivity.randomStr = object.optString("randomStr");
            // isOver falls back to 1 when the key is missing or not numeric, so an absent field is
            // treated like a response of 1.
            rebDetOneActivity.grabState = object.optInt("isOver", 1);

            // optString gives the nested object's JSON text, or an empty string when the key is
            // missing. The empty check then skips the user section and leaves user as it was.
            String username = object.optString("user");
            if (username != null && !username.equals("")) {
                rebDetOneActivity.user = JSON.parseObject(username, HomeListBean.User.class);
                rebDetOneActivity.nameText.setText(rebDetOneActivity.user.getNickName());
                rebDetOneActivity.imageLoader.displayImage(rebDetOneActivity.user.getHeadIcon().isEmpty() ?
                        "drawable://2130838019" :
                        rebDetOneActivity.user.getHeadIcon(), rebDetOneActivity.headImage,
                        rebDetOneActivity.imageLoaderConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(rebDetOneActivity.getApplicationContext(), errorMsg);
    }
}
