/*
 * Pages through VideoListBean items for the userId fixed at construction, sending page, userId and
 * token. onSuccess compares the current page with the server's total and always treats page 1 as
 * loaded and as a refresh. It then tells the listener, passes the items to addData and posts the
 * bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.VideoListBean;
import com.mivazo.callbacks.VideoListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class VideoListRequest extends PageLoader<VideoListBean.ShouldPlayItemInfo> implements ResponseListener<VideoListBean> {

    private BaseVolleyCallback<VideoListBean> requester;
    private Context context;
    /**
     * Set once in the constructor and sent with every page request.
     */
    private String userId = "";

    public VideoListRequest(Context context, String userId) {
        super();
        this.userId = userId;
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new VideoListCallback(context);
        requester.setCallback(this);
    }


    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", (pageInfo.getCurrentPage() + ""));
        map.put("userId", userId);
        map.put("token", PrefsHelper.getString(context, "TOKEN"));

        requester.get(ApiUrls.getVideosUrl, VideoListBean.class, map, context);

    }


    public interface VideoListCallbackListener {
        public void onPageLoaded(VideoListBean data, boolean isRefresh);

        public void onError(int error, String msg);
    }

    private VideoListCallbackListener listener = null;

    public void setListener(VideoListCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(VideoListBean data) {

        int Page = data.getResult().getTotalPage();

        boolean enable = true;
        // Example: totalPage 2 with current page 3 gives enable false and isRefresh false, so only
        // addData hears of it, with enable false. Page 1 stays enabled even with totalPage 0.
        if (pageInfo.getCurrentPage() > Page) {
            Log.i("lqi", "----->加载完毕" + Page);
            enable = false;
        }

        boolean isRefresh = true;
        if (pageInfo.getCurrentPage() == 1) {
            // the first page is always delivered
            enable = true;
        } else {
            isRefresh = false;
        }

        if (listener != null) {
            if(enable) {
                listener.onPageLoaded(data, isRefresh);
            }
        }

        // The flag passed here is the same one that gated the listener, so both treat page 1 as
        // loaded.
        addData(data.getResult().getDatas(), enable);
        EventBusHelper.getBus().post(data);
    }

    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }
}
