/*
 * Sends profile field edits through one request helper and delivers the server's answers as
 * MyRaceBean to one listener. Each method builds a new parameter map and calls request.get. The
 * constructor's setCallback(this) routes every answer to onSuccess, whichever method sent the
 * request. The callback interface offers only onLoaded.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MyRaceProfileRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean> {

    private BaseVolleyCallback<MyRaceBean> request;
    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public MyRaceProfileRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();
        request = new com.mivazo.callbacks.MyRaceRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        // PageLoader's paging reads from updateUserInfoUrl and sends only the page and the token.
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }

    public void uploadAvatar(byte[] fileBytes){
        HashMap<String, String> map = new HashMap<>();
        request.get(ApiUrls.updateHeadIconUrl, MyRaceBean.class, map, context);
    }

    /**
     * Uses the same numbering as updateProfileField for 1 to 10, except that 8 sends province from
     * value and city from value2, and 9 sends only value2 as city. Example:
     * updateProfileLocation(9, "a", "b") sends city=b. A number outside 1 to 10 sends only the
     * token.
     */
    public void updateProfileLocation(int filed, String value,String value2){
        Map<String, String> map = new HashMap<>();
        switch (filed){
            case 1:
                map.put("nikeName", value);
                break;
            case 2:
                map.put("userName", value);
                break;
            case 3:
                map.put("sex", value);
                break;
            case 4:
                map.put("height", value);
                break;
            case 5:
                map.put("birth", value);
                break;
            case 6:
                map.put("school", value);
                break;
            case 7:
                map.put("occupation", value);
                break;
            case 8:
                map.put("province", value);
                // a province update also sends the city
            case 9:
                map.put("city", value2);
                break;
            case 10:
                map.put("introduction", value);
                break;
        }

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }

    /**
     * Field numbers 1 to 10 each map to one key, and name edits use the key nikeName. Example:
     * updateProfileField(4, "170") sends height=170 along with the token.
     */
    public void updateProfileField(int filed, String value){
        Map<String, String> map = new HashMap<>();
        switch (filed){
            case 1:
                map.put("nikeName", value);
                break;
            case 2:
                map.put("userName", value);
                break;
            case 3:
                map.put("sex", value);
                break;
            case 4:
                map.put("height", value);
                break;
            case 5:
                map.put("birth", value);
                break;
            case 6:
                map.put("school", value);
                break;
            case 7:
                map.put("occupation", value);
                break;
            case 8:
                map.put("province", value);
                break;
            case 9:
                map.put("city", value);
                break;
            case 10:
                map.put("introduction", value);
                break;
        }

        // The token is added after the switch, so every call sends it, even when the field number
        // matched no case.
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }

    private MyRaceProfileCallback listener = null;

    public void setListener(MyRaceProfileCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyRaceBean response) {

        // If no listener is set, the reply is dropped.
        if (listener != null) {
            listener.onLoaded(response);
        }

    }

    @Override
    public void onError(int code, String msg) {
    }

    public interface MyRaceProfileCallback {
        void onLoaded(MyRaceBean response);
    }
}
