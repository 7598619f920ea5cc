/*
 * Checks a BookInfoBean's retCode for the base callback: 0 delivers the bean through
 * notifyCallback, and nonzero codes go to onFailure.
 */
package com.mivazo.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivazo.bean.BookInfoBean;
import com.mivazo.networks.BaseVolleyCallback;

public class BookInfoCallback extends BaseVolleyCallback<BookInfoBean> {

    public BookInfoCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(BookInfoBean bookInfoBean) {
        int ret = bookInfoBean.getRetCode();
        String msg = bookInfoBean.getMessage();
        if (ret == 0) {
            notifyCallback(bookInfoBean);

        } else {
            onFailure(ret, msg);
        }
    }

    /**
     * The body is empty, so VolleyErrors get no callback from this class.
     */
    @Override
    protected void handleError(VolleyError error) {

    }
}
