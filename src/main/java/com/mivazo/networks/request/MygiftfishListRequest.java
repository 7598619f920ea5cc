/*
 * Loads a paged list from giftMineFinishRecordListUrl and hands each page to a listener, to
 * PageLoader through addData, and to the event bus. PageLoader drives requestData with the page in
 * pageInfo, and the constructor's setCallback(this) routes the reply to onSuccess. No filter is
 * applied: only the page and the token are sent.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.MygiftfishListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MygiftfishListRequest extends PageLoader<MygiftfishListBean.ShouldPlayItemInfo> implements ResponseListener<MygiftfishListBean> {

    private BaseVolleyCallback<MygiftfishListBean> request;
    private Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    public MygiftfishListRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.MyGiftFishListRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        request.get(ApiUrls.giftMineFinishRecordListUrl, MygiftfishListBean.class, map, context);
    }

    private MygiftfishListCallback listener = null;

    public void setListener(MygiftfishListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MygiftfishListBean response) {
        // Example: page 1 with totalPage 0 gives hasData true, so an empty first page still
        // reaches the listener with isFirstLoad true. Page 4 with totalPage 3 gives hasData false,
        // so the listener is skipped and addData receives false.
        boolean isFirstPage = true;
        int totalPage = response.getResult().getTotalPage();
        boolean hasData = true;
        if (pageInfo.getCurrentPage() > totalPage) {
            Log.i("lqi", "----->加载完毕" + totalPage);
            hasData = false;
        }

        if (pageInfo.getCurrentPage() == 1) {
            isFirstPage = true;
            if (totalPage == 0) {
                hasData = true;
            }
        } else {
            isFirstPage = false;
        }

        if (listener != null && hasData) {
            listener.onLoaded(response, isFirstPage);
        }

        addData(response.getResult().getDatas(), hasData);
        // The response is posted on every success, whether or not the listener was called.
        EventBusHelper.getBus().post(response);
    }

    @Override
    public void onError(int code, String msg) {
    }

    public interface MygiftfishListCallback {
        void onLoaded(MygiftfishListBean response, boolean isFirstLoad);
    }
}
