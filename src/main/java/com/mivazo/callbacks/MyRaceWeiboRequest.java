/*
 * Checks a MyRaceWeiBoBean by its error_code field instead of a return code and turns it into a
 * success notification or a fixed failure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.MyRaceWeiBoBean;
import com.mivazo.networks.BaseVolleyCallback;

public class MyRaceWeiboRequest extends BaseVolleyCallback {


    public MyRaceWeiboRequest(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(Object response) {
        MyRaceWeiBoBean obj = (MyRaceWeiBoBean) response;
        deliverResult(obj);
    }

    @Override
    protected void handleError(VolleyError volleyError) {

    }

    protected void deliverResult(MyRaceWeiBoBean response) {


        if(response.getError_code()==0){

            notifyCallback(response);
        }else {

            // Failure uses code 999 and an empty message; the bean's own error_code value is not
            // passed on.
            onFailure(999, "");
        }
    }
}
