/*
 * Loads the user's paged job experience list from the job experience endpoint. requestData and
 * checkInitialized build identical requests from pageInfo's current page and the token. Calling
 * checkInitialized therefore asks for the current page again, not for page 1. onSuccess compares
 * the current page with the response's currPage and notifies the Listener when the result counts
 * as loadable. It passes the items to addData with that flag and posts the bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.JobResumeListBean;
import com.mivazo.callbacks.JobResumeListRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作经历列表的请求
 */
public class JobResumeLoader extends PageLoader<JobResumeListBean.ShouldPlayItemInfo> implements ResponseListener<JobResumeListBean>{

    private Context context;
    private BaseVolleyCallback<JobResumeListBean> requester;

    public JobResumeLoader(Context context){
        this.context = context;
        pageInfo = new PagedList<>();
        requester = new JobResumeListRequest(context);
        // Setting this loader as the callback routes responses to both request methods into
        // onSuccess and onError below.
        requester.setCallback(this);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.jobExperienceListUrl, JobResumeListBean.class, map, context);
    }

    public void checkInitialized() {
        Map<String, String> map = new HashMap<>();
        // The page comes from pageInfo rather than a literal 1, and pageInfo is not reset first,
        // so the request matches requestData exactly.
        map.put("page", pageInfo.getCurrentPage() + "");
        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        requester.get(ApiUrls.jobExperienceListUrl, JobResumeListBean.class, map, context);
    }

    public interface Listener {
        void onSuccess(JobResumeListBean shouldPlayBean, boolean isFirstCall);

        void onFailure(int code, String msg);
    }

    private Listener listener18 = null;

    public void setListener(Listener listener) {
        this.listener18 = listener;
    }

    @Override
    public void onSuccess(JobResumeListBean details) {
        int lastPage = details.getResult().getCurrPage();
        // For example, page 2 with currPage 2 gives true, and page 3 with currPage 2 gives false.
        // The if below repeats the test in order to log the end.
        boolean isLoadMore = (pageInfo.getCurrentPage() > lastPage) ? false : true;
        /**
         * 当前页超出服务器返回的页数时，判断为加载完毕
         */
        if (pageInfo.getCurrentPage() > lastPage) {
            isLoadMore = false;
            Log.i("ListLoader", "----->加载完毕" + lastPage);
        }
        /**
         * 判断是否为第一页；第一页时返回页数为0也照常回调
         */
        boolean isFrist = false;
        if (pageInfo.getCurrentPage() == 1) {
            isFrist = true;
            // Page 1 with currPage 0 would be false, so it is reset to true and the Listener still
            // receives the first response.
            if (lastPage == 0) {
                isLoadMore = true;
            }
        }
        // A false flag skips only the Listener. addData still runs with the items and the flag,
        // and the bus post follows.
        if (null != listener18 && isLoadMore) {
            listener18.onSuccess(details, isFrist);
        }

        addData(details.getResult().getDatas(), isLoadMore);

        /**
         * 请求成功后通过事件总线发出结果
         */
        EventBusHelper.getBus().post(details);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener18)
            listener18.onFailure(code, msg);
    }
}
