/*
 * Loads a paged notice list whose parameters depend on a type number set at construction. Type 3
 * adds a user id, type 4 adds style, keyword and area filters, and other types send a default area
 * code. requestData builds later pages from the stored fields, while loadByArea and setFilter
 * change that state, call pageInfo.refresh() and send their own request. Every reply goes through
 * onSuccess, which derives hasData and isFirstPage from the page counter and the server's
 * totalPage, then notifies the listener, feeds addData and posts to the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class NoticeListRequest extends PageLoader<NoticeListBean.ShouldPlayItemInfo> implements ResponseListener<NoticeListBean> {

    private BaseVolleyCallback<NoticeListBean> request;
    private Context context;
    /**
     * Defaults to 1 with the one-argument constructor. The values 3 and 4 decide which extra keys
     * each sender adds.
     */
    private int type = 1;
    /**
     * styleCode, areaCode and keyword are set only by setFilter and sent only for type 4. Before
     * setFilter runs they are still null when put in the map.
     */
    private String styleCode;
    private String areaCode;
    private String keyword;

    /**
     * Sent only for type 3, and empty unless the three-argument constructor supplied it.
     */
    private String userId = "";
    /**
     * Set by loadByArea for types other than 4. requestData and setFilter send it as is for types
     * other than 4.
     */
    private String defaultAreaCode = "";

    /**
     * 构造方法
     *
     * @param context
     */
    public NoticeListRequest(Context context) {
        this.context = context;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.NoticeListRequest(context);
        request.setCallback(this);
    }

    public NoticeListRequest(Context context, int type) {
        this.context = context;
        this.type = type;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.NoticeListRequest(context);
        request.setCallback(this);
    }

    /**
     * The only constructor that sets userId, which type 3 requests carry.
     */
    public NoticeListRequest(Context context, int type, String userId) {
        this.context = context;
        this.type = type;
        this.userId = userId;
        pageInfo = new PagedList<>();

        request = new com.mivazo.callbacks.NoticeListRequest(context);
        request.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        // The type 3 and type 4 branches add their own keys here. For other types, areaCode is
        // added after the common fields.
        if (type == 3) {
            map.put("userId", userId);
        } else if (type == 4) {
            map.put("styleCode", styleCode);
            map.put("keyword", keyword);
            map.put("areaCode", areaCode);
        }
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("lon", PrefsHelper.getString(context, "lon"));
        map.put("lat", PrefsHelper.getString(context, "lat"));
        map.put("type", "" + type);

        // For type 4 the areaCode key already holds the filter value set above. This branch must
        // stay limited to other types, or it would overwrite that value.
        if (type != 4) {
            map.put("areaCode", defaultAreaCode);
        }

        request.get(ApiUrls.noticeListUrl, NoticeListBean.class, map, context);
    }

    /**
     * The areaCode argument is used only for types other than 4 and is kept as defaultAreaCode, so
     * later pages from requestData reuse it. For types 3 and 4 the keys here are user_id, typecode
     * and addcode, not the names requestData uses.
     */
    public void loadByArea(String areaCode) {
        // refresh runs before the page is read, so the page sent is the refreshed counter.
        pageInfo.refresh();
        Map<String, String> map = new HashMap<>();
        if (type == 3) {
            map.put("user_id", userId);
        } else if (type == 4) {
            map.put("typecode", styleCode);
            map.put("keyword", keyword);
            map.put("addcode", this.areaCode);
        }
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("lon", PrefsHelper.getString(context, "lon"));
        map.put("lat", PrefsHelper.getString(context, "lat"));
        map.put("type", "" + type);

        if (type != 4) {
            defaultAreaCode = areaCode;
            map.put("areaCode", areaCode);
        }

        request.get(ApiUrls.noticeListUrl, NoticeListBean.class, map, context);
    }

    /**
     * Stores the filters first so that requestData sends the same ones on later pages, then
     * refreshes pageInfo and sends the current page. Example: with type 4, setFilter("k", "A",
     * "B") sends keyword=k, styleCode=A and areaCode=B. With type 3 it sends user_id rather than
     * userId.
     */
    public void setFilter(String keyword, String styleCode, String areaCode) {
        this.keyword = keyword;
        this.styleCode = styleCode;
        this.areaCode = areaCode;
        pageInfo.refresh();
        Map<String, String> map = new HashMap<>();
        if (type == 3) {
            map.put("user_id", userId);
        } else if (type == 4) {
            map.put("styleCode", styleCode);
            map.put("keyword", keyword);
            map.put("areaCode", areaCode);
        }
        map.put("page", "" + pageInfo.getCurrentPage());
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("lon", PrefsHelper.getString(context, "lon"));
        map.put("lat", PrefsHelper.getString(context, "lat"));
        map.put("type", "" + type);

        if (type != 4) {
            map.put("areaCode", defaultAreaCode);
        }

        request.get(ApiUrls.noticeListUrl, NoticeListBean.class, map, context);
    }

    private NoticeListCallback listener = null;

    public void setListener(NoticeListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(NoticeListBean response) {
        // Example: page 1 with totalPage 0 still counts as data and reaches the listener with
        // isFirstLoad true. Page 5 of totalPage 4 is withheld from the listener and passed to
        // addData with false.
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
        // Posted on every success, including replies withheld from the listener.
        EventBusHelper.getBus().post(response);
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public interface NoticeListCallback {
        void onLoaded(NoticeListBean response, boolean isFirstLoad);

        void onError(int code, String msg);
    }
}
