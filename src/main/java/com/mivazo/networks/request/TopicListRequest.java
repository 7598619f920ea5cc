/*
 * Loads pages of topics either from the collection query or from the topic list for the current
 * user, chosen by module and userType. Each reply is wrapped in a TopicListState carrying the run
 * time as title, the total page count, the topics and a first-page flag. That state goes to the
 * listener, to addData and onto the event bus. For pages after the first, the request adds the
 * date from setCreateDate as epoch milliseconds.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.TopicListBean;
import com.mivazo.callbacks.TopicListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.TopicListState;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TopicListRequest extends PageLoader<TopicListBean.TopicItemBean> implements
        ResponseListener<TopicListBean> {

    /**
     * 1 selects the collection query; any other value routes by userType.
     */
    private int module;
    /**
     * Only 1, 2 and 3 send a request, each with the matching type value. Any other value, when
     * module is not 1, makes requestData send nothing.
     */
    private int userType;
    private Context context;

    private BaseVolleyCallback<TopicListBean> requester;
    /**
     * Null until setCreateDate is called. On page 2 and later, a null date is sent as an empty
     * createDate.
     */
    private Date createDate;

    public TopicListRequest(Context context, int module, int userType, TopicListCallbackListener listener) {
        super();
        this.context = context;
        this.module = module;
        this.userType = userType;
        this.listener = listener;
        pageInfo = new PagedList<>();
        requester = new TopicListCallback(context);
        requester.setCallback(this);
        pageInfo = new PagedList<>();
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    protected void requestData() {

        Map<String, String> map = new HashMap<>();

        Log.i("lqi", "postPage:" + pageInfo.getCurrentPage());

        map.put("token", PrefsHelper.getString(context, "TOKEN"));
        map.put("page", (pageInfo.getCurrentPage() + ""));
        // Default type, overwritten by the userType branches; the collection query keeps 1.
        map.put("type", "1");
        if (pageInfo.getCurrentPage() > 1) {
            // Example: a Date 1000 ms after the epoch is sent as "1000".
            map.put("createDate", ("" + (createDate != null ? createDate.getTime() : "")));
        }

        if (module == 1) {
            map.put("module", ApiUrls.requestCodeOne + "");
            requester.get(ApiUrls.collectQryUrl, TopicListBean.class, map, context);
        } else {
            switch (userType) {
                case 1:
                    map.put("type", "1");
                    map.put("userId", PrefsHelper.getString(context, "USERID"));
                    requester.get(ApiUrls.topicListUrl, TopicListBean.class, map, context);
                    break;
                case 2:
                    map.put("type", "2");
                    map.put("userId", PrefsHelper.getString(context, "USERID"));
                    requester.get(ApiUrls.topicListUrl, TopicListBean.class, map, context);
                    break;

                case 3:
                    map.put("type", "3");
                    map.put("userId", PrefsHelper.getString(context, "USERID"));
                    requester.get(ApiUrls.topicListUrl, TopicListBean.class, map, context);
                    break;
            }
        }
    }

    public interface TopicListCallbackListener {

        public void onSuccess(TopicListState data);

        public void onError(int error, String msg);
    }

    private TopicListCallbackListener listener = null;

    public void setListener(TopicListCallbackListener listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(TopicListBean data) {

        int Page = data.getResult().getTotalPage();
        TopicListState state = new TopicListState();
        state.title = data.getRunTime();
        state.page = Page;
        state.topics = data.getResult().getDatas();


        boolean enable = true;
        if (pageInfo.getCurrentPage() > Page) {
            enable = false;
        }

        // enabled only marks whether this was page 1. It is separate from enable, which sets the
        // flag passed to addData from totalPage.
        state.enabled = pageInfo.getCurrentPage() == 1;
        if (listener != null) {

            // The listener is called on every reply, even when enable is false, such as page 5 of
            // 4.
            listener.onSuccess(state);
        }
        addData(state.topics, enable);
        EventBusHelper.getBus().post(state);
    }

    @Override
    public void onError(int code, String error) {
        if (listener != null) {
            listener.onError(code, error);
        }
    }

}
