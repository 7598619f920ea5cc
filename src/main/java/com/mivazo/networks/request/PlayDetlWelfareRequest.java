/*
 * Searches the join list of a cooperative play by playId and keyword, always sending type "2" to
 * compPlayJoinListUrl. loadByPlayIdAndKeyword stores both values in fields, so later page requests
 * through requestData reuse them. onSuccess compares the current page with the reported total and
 * notifies the listener when the page is in range or the list is empty. It then passes the items
 * to addData and posts every result on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PlayDetlWelfareRequest extends PageLoader<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> implements ResponseListener<PlayDetlWelfareBean> {
    private PlayDetlWelfareCallback listener = null;
    /**
     * Both values are sent with every page request and are filled in by loadByPlayIdAndKeyword.
     */
    private String playId="";
    private String keyword;
    private Context context;
    private BaseVolleyCallback<PlayDetlWelfareBean> loader;
    public PlayDetlWelfareRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList();
        loader = new com.mivazo.callbacks.PlayDetailWelfareRequest(context);
        loader.setCallback(this);
    }
    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("type", "2");
        map.put("keyword", keyword);
        map.put("playId", playId);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.compPlayJoinListUrl, PlayDetlWelfareBean.class, map, context);
    }

    /**
     * 根据编号和关键字查询
     * @param playIds
     * @param keywords
     */
    public void loadByPlayIdAndKeyword(String playIds, String keywords) {
        // Saving the arguments first lets requestData send the same search when the next page is
        // loaded.
        playId=playIds;
        keyword=keywords;
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("playId", playIds);
        map.put("type", "2");
        map.put("keyword", keyword);
        map.put("token", PrefsHelper.getString(context,"TOKEN"));
        loader.get(ApiUrls.compPlayJoinListUrl, PlayDetlWelfareBean.class, map, context);
    }

    public void setListener(PlayDetlWelfareCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(PlayDetlWelfareBean result) {
        int resultPage = result.getResult().getTotalPage();
        boolean safe = true;
        // //有错误或者已经加载完毕, 不再加载下一页
        if(pageInfo.getCurrentPage() > resultPage) {
            Log.i("lqi", "----->" + resultPage);
            // Beyond the last page, safe is false unless the total is 0. Page 1 with total 0 gives
            // true; page 3 with total 2 gives false.
            safe = resultPage == 0 ? true : false;
        }
        if(listener != null && safe) listener.onSuccess(result, pageInfo.getCurrentPage() == 1);
        // 没有任何页时不再加载下一页
        addData(result.getResult().getDatas(), (resultPage != 0) ? safe : false);
        EventBusHelper.getBus().post(result);
    }
    @Override
    public void onError(int code, String error) {
        //有错误
        if(listener != null) listener.onError(code, error);
    }
    public static interface PlayDetlWelfareCallback {
        void onSuccess(PlayDetlWelfareBean result, boolean isFirstPage);

        void onError(int code, String error);
    }
}
