/*
 * Result callback for the private message list request. A refresh clears the list before the new
 * friends are appended, and filterAndMarkUnread then runs on the merged list.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;

class PrivateMessageLoadCallback implements PrivateMesgListRequest.PrivateMesgListCallback {

    final PrivateMessageActivity activity;

    PrivateMessageLoadCallback(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PrivatrMesgListBean bean, boolean isRefresh) {
        if (isRefresh) {
            activity.messageList.clear();
        }
        activity.messageList.addAll(bean.getResult().getFriends());
        activity.filterAndMarkUnread();
        // The response goes to the cache file when the server flags a change or nothing is cached
        // yet. When the data is unchanged, the file is left as it is.
        if (bean.getResult().getHasChange() == 1 || activity.cachedJson.equals("")) {
            activity.saveToFile(activity.cacheFileName, JSON.toJSONString(bean));
        }
        // An empty list with a stored imnub other than 0 marks every SDK conversation read. Errors
        // are ignored.
        if (activity.messageList.size() == 0 && !PrefsHelper.getString(activity.getApplicationContext(), "imnub").equals("0")) {
            EMClient.getInstance().chatManager().markAllConversationsAsRead();
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
