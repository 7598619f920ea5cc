/*
 * Sends profile edits for the signed-in user and passes the server's MyRaceBean answer to one
 * listener. Each public method builds a new parameter map, adds the token read from preferences at
 * call time, and calls request.get. Every answer, whatever call started it, arrives at the same
 * onSuccess or onError because the constructor registers this object as the request's callback. A
 * reply therefore carries no sign of which edit produced it.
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

public class MyRaceEditRequest extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean> {

    private BaseVolleyCallback<MyRaceBean> request;
    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public MyRaceEditRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.MyRaceRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        // Paging through PageLoader reads from the same update URL and sends only the page and the
        // token.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }


    /**
     * filed 8 sends province from value and city from cityValue; filed 9 sends only city from
     * cityValue and ignores value. Any other number adds no field, so only the token is sent.
     * Example: updateLocation(9, "x", "y") sends city=y.
     */
    public void updateLocation(int filed, String value, String cityValue) {
        Map<String, String> map = new HashMap<>();
        switch (filed) {
            case 8:
                map.put("province", value);
                // a province update also sends the city
            case 9:
                map.put("city", cityValue);
                break;
        }

        // The token goes in after the switch, so it is sent even when filed matched no case.
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }

    /**
     * Unlike the other edits, the introduction goes to homeInfoUpdateUrl rather than
     * updateUserInfoUrl.
     */
    public void updateIntroduction(String introduction){
        Map<String, String> map = new HashMap<>();
        map.put("introduction", introduction);

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.homeInfoUpdateUrl, MyRaceBean.class, map, context);
    }

    /**
     * Field numbers 1 to 17 each map to one parameter name that carries value. A number outside
     * that range adds no field. Unlike updateLocation, 8 here sends province alone. Example:
     * updateProfileField(4, "170") sends height=170 with the token.
     */
    public void updateProfileField(int filed, String value) {
        Map<String, String> map = new HashMap<>();
        switch (filed) {
            case 1:
                map.put("nickName", value);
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
            case 11:
                map.put("weight", value);
                break;
            case 12:
                map.put("shoeSize", value);
                break;
            case 13:
                map.put("chestSize", value);
                break;
            case 14:
                map.put("waistSize", value);
                break;
            case 15:
                map.put("hipSize", value);
                break;
            case 16:
                map.put("email", value);
                break;
            case 17:
                map.put("language", value);
                break;
        }
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }

    /**
     * Sends three fields in one call. The email goes under the key mail, while updateProfileField
     * sends field 16 under email.
     */
    public void updateAccount(String nickName, String sex, String email) {
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("nickName", nickName);
        map.put("sex", sex);
        map.put("mail", email);
        request.get(ApiUrls.updateUserInfoUrl, MyRaceBean.class, map, context);
    }

    private MyRaceEditCallback listener = null;

    public void setListener(MyRaceEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyRaceBean response) {

        // Each reply is passed on unchanged, with no paging bookkeeping. If no listener is set,
        // the reply is dropped.
        if (listener != null) {
            listener.onLoaded(response);
        }

    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public interface MyRaceEditCallback {
        void onLoaded(MyRaceBean response);

        void onError(int code, String msg);
    }
}
