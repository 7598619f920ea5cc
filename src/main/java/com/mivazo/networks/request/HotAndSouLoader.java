/*
 * Loads star lists for hot browsing and for filtered search, choosing one of four endpoints by
 * searchType. The filter values live in fields. search overwrites them, resets pageInfo and sends
 * its own request, and requestData reuses the same fields for later pages, so a search's filters
 * carry through paging until the next search. Both methods build the same map, including the
 * stored location and token. onSuccess always notifies the Listener on page 1, and on later pages
 * only while pages remain. It then passes items to addData and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.callbacks.HotAndSouListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门与搜索列表的请求
 */
public class HotAndSouLoader extends PageLoader<HotAndSouListBean.ShouldPlayItemInfo> implements ResponseListener<HotAndSouListBean>{

    private Context context;
    private BaseVolleyCallback<HotAndSouListBean> requester;
    private String keyword = "";
    private int searchType = 1;       //搜索类型，决定请求的接口
    /**
     * These filter fields keep their defaults until search is called. After that they hold its
     * arguments for every later page that requestData asks for.
     */
    private int styleCode = 0;
    private int styleCode2 = 0;
    private int sex = 0;
    private int age = 0;
    private int kilometer = 0;
    private int sortType = 1;
    private String vipId = ""; //type 为 3 时需要(vipId)

    public HotAndSouLoader(Context context, int searchType){
        this.searchType = searchType;
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new HotAndSouListCallback(context);
        requester.setCallback(this);
    }

    /**
     * Only this constructor sets vipId. With the other constructor, vipId keeps its initial value,
     * and that value is sent when searchType is 3.
     */
    public HotAndSouLoader(Context context, int searchType, String vipId){
        this.searchType = searchType;
        this.vipId = vipId;
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new HotAndSouListCallback(context);
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", pageInfo.getCurrentPage()+"");
        maps.put("type", searchType+"");
        maps.put("keyword", keyword);
        maps.put("styleCode", styleCode+"");
        maps.put("styleCode2", styleCode2+"");
        maps.put("sex", sex+"");
        maps.put("age", age+"");
        maps.put("kilometer", kilometer+"");
        maps.put("sortType", sortType+"");
        // An empty stored longitude or latitude is replaced by "0", so neither parameter is sent
        // empty. Each preference is read twice, once for the test and once for the value.
        maps.put("lon", PrefsHelper.getString(context,"lon").equals("") ? "0" : PrefsHelper.getString(context,"lon"));
        maps.put("lat", PrefsHelper.getString(context,"lat").equals("") ? "0": PrefsHelper.getString(context,"lat"));
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        // searchType picks the endpoint. 1 adds the stored USERID and uses starMainUrl. 3 adds
        // vipId and uses vipStarListUrl. 4 uses starImgScanUrl. Any other value, such as 2, uses
        // starListUrl.
        if(searchType == 1){
            maps.put("userId", PrefsHelper.getString(context, "USERID"));
            requester.get(ApiUrls.starMainUrl, HotAndSouListBean.class, maps, context);
        }else if(searchType == 3){
            maps.put("vipId", vipId);
            requester.get(ApiUrls.vipStarListUrl, HotAndSouListBean.class, maps, context);
        }else if(searchType == 4){
            requester.get(ApiUrls.starImgScanUrl, HotAndSouListBean.class, maps, context);
        }else{
            requester.get(ApiUrls.starListUrl, HotAndSouListBean.class, maps, context);
        }
    }

    /**
     * Stores the filters first, so that requestData repeats them for later pages. It then calls
     * refresh on pageInfo before reading the current page, so the page sent here and the page that
     * onSuccess checks both come from the refreshed state.
     */
    public void search(String keyword, int styleCode, int styleCode2, int sex, int age, int kilometer, int sortType) {
        this.keyword = keyword;
        this.styleCode = styleCode;
        this.styleCode2 = styleCode2;
        this.sex = sex;
        this.age = age;
        this.kilometer = kilometer;
        this.sortType = sortType;
        pageInfo.refresh();
        // This map and the endpoint choice below duplicate requestData, so a change to parameters
        // or endpoints has to be made in both places.
        Map<String, String> maps = new HashMap<>();
        maps.put("page", pageInfo.getCurrentPage()+"");
        maps.put("type", searchType+"");
        maps.put("keyword", keyword);
        maps.put("styleCode", styleCode+"");
        maps.put("styleCode2", styleCode2+"");
        maps.put("sex", sex+"");
        maps.put("age", age+"");
        maps.put("kilometer", kilometer+"");
        maps.put("sortType", sortType+"");
        maps.put("lon", PrefsHelper.getString(context,"lon").equals("") ? "0" : PrefsHelper.getString(context,"lon"));
        maps.put("lat", PrefsHelper.getString(context,"lat").equals("") ? "0": PrefsHelper.getString(context,"lat"));
        maps.put("token", PrefsHelper.getString(context, "TOKEN"));
        if(searchType == 1){
            maps.put("userId", PrefsHelper.getString(context, "USERID"));
            requester.get(ApiUrls.starMainUrl, HotAndSouListBean.class, maps, context);
        }else if(searchType == 3){
            maps.put("vipId", vipId);
            requester.get(ApiUrls.vipStarListUrl, HotAndSouListBean.class, maps, context);
        }else if(searchType == 4){
            requester.get(ApiUrls.starImgScanUrl, HotAndSouListBean.class, maps, context);
        }else{
            requester.get(ApiUrls.starListUrl, HotAndSouListBean.class, maps, context);
        }

    }

    public interface Listener {
        void onSuccess(HotAndSouListBean circleStarBean, boolean isRefresh);

        void onFailure(int code, String msg);
    }

    private Listener listener12 = null;

    public void setListener(Listener listener) {
        this.listener12 = listener;
    }

    @Override
    public void onSuccess(HotAndSouListBean details) {
        int lastPage = details.getResult().getTotalPage();
        boolean isLoadMore = (pageInfo.getCurrentPage() > lastPage) ? false : true;
        /**
         * 当前页超出总页数时，判断为加载完毕
         */
        if (pageInfo.getCurrentPage() > lastPage) {
            isLoadMore = false;
            Log.i("ListLoader", "----->加载完毕" + lastPage);
        }
        /**
         * 判断是否为第一页；第一页总是回调
         */
        boolean isFrist = false;
        if (pageInfo.getCurrentPage() == 1) {
            isFrist = true;
            // Page 1 is forced to true whatever totalPage is. For example, page 1 with totalPage 0
            // would be 1 > 0 and false, but becomes true here. Page 3 with totalPage 2 stays
            // false.
            isLoadMore = true;
        }
        // A false flag skips the Listener, but addData still receives the items and the flag.
        if (null != listener12 && isLoadMore)
            listener12.onSuccess(details, isFrist);
        addData(details.getResult().getDatas(), isLoadMore);
        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener12)
            listener12.onFailure(code, msg);
    }
}
