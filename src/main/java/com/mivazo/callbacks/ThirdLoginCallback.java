/*
 * Reports a ThirdLoginBean over the EventBusHelper bus instead of through notifyCallback or
 * onFailure. On retCode 0 it stores the bean's token under the key TOKEN with PrefsHelper and
 * posts the bean itself. For any other code, and for a VolleyError, it posts a TextHolder carrying
 * the message text.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.ThirdLoginBean;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.TextHolder;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.util.PrefsHelper;

public class ThirdLoginCallback extends BaseVolleyCallback<ThirdLoginBean> {

    /**
     * Held separately so that handleResponse can pass it to PrefsHelper.saveString.
     */
    private Context context;

    public ThirdLoginCallback(Context context) {
        super(context);
        this.context =context;
    }

    @Override
    protected void handleError(VolleyError error) {
        TextHolder textHolder = new TextHolder();
        // This text may be null, because VolleyError.getMessage can return null.
        textHolder.text= error.getMessage();
        EventBusHelper.getBus().post(textHolder);
    }

    @Override
    protected void handleResponse(ThirdLoginBean thirdLoginBean) {
        int  retcode =  thirdLoginBean.getRetCode();
        if(retcode==0){
            // The token is saved before the bean is posted on the bus.
            PrefsHelper.saveString(context,"TOKEN",thirdLoginBean.getToken());
            EventBusHelper.getBus().post(thirdLoginBean);
        }else {
            TextHolder textHolder = new TextHolder();
            textHolder.text=thirdLoginBean.getMessage();
            EventBusHelper.getBus().post(textHolder);
        }
    }
}
