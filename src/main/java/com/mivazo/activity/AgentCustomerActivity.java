/*
 * Loads this agent's customers through PrivateAgentMesgListRequest and shows them in a ListView
 * backed by items, with an unread badge on each row taken from MessageStore. onCreate sets up the
 * search, close and order entries on the SouTopTitle, then starts the first refresh.
 * AgentCustomerLoadCallback, set as the request's listener, receives the result, and
 * AgentCustomerRefreshSubscriber is registered through EventBusHelper for later events. showItems
 * recounts unread state, writes the "imnubagent" preference and switches the empty view, and
 * onResume runs it again. The static topTitle is set in onCreate and cleared in onDestroy, so
 * outside readers must allow for null.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.PrivatrAgentMesgListBean;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.event.EventBusHelper;
import com.mivazo.message.MessageStore;
import com.mivazo.networks.request.PrivateAgentMesgListRequest;
import com.mivazo.util.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理客户: the customers whose chats this agent (cstag 2) answers. A row opens the customer's
 * conversations, the top bar's agent entry opens the agent orders.
 */
public class AgentCustomerActivity extends BaseActivity {

    /** Full list of the last load; the search filters it into items. */
    public static List<PrivatrAgentMesgListBean.ShouldPlayItemInfo> itemList = new ArrayList<>();
    /** Static so that MyJpushReceiver can light the order badge while this screen is open. */
    public static SouTopTitle topTitle;

    List<PrivatrAgentMesgListBean.ShouldPlayItemInfo> items = new ArrayList<>();
    boolean loaded = false;
    boolean hasUnreadMessages = false;
    View emptyLayout;
    PrivateAgentMesgListRequest userListRequest;
    private CustomerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_customer_activity);

        topTitle = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
        topTitle.setSouEdtHint("搜索客户");
        // Enter on an empty box also searches, which brings the whole list back.
        topTitle.setSance(1);
        topTitle.setSouBreakClickListener(new AgentCustomerCloseClickListener(this));
        topTitle.setSouEdtClickListener(new AgentCustomerSearchClickListener(this));
        topTitle.setAgentItmeVisibility();
        topTitle.setAgentText("订单");
        topTitle.setAgentClickListener(new AgentCustomerOrderClickListener(this));
        // The order badge shows only while "agentorder" holds something other than "0". A missing
        // preference defaults to "0" and keeps the badge hidden; AgentOrderListActivity sets it
        // back to "0" when it opens.
        topTitle.setAgentNubVisibility(!PrefsHelper.getStringOrDefault(getApplicationContext(), "agentorder", "0").equals("0"));

        emptyLayout = findViewById(R.id.ll_null_data);
        ListView listView = (ListView) findViewById(R.id.chat_user_list);
        adapter = new CustomerAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AgentCustomerItemClickListener(this));

        // itemList is public and static, so other code can set it to null; it is recreated empty
        // here before the load can fill it.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        userListRequest = new PrivateAgentMesgListRequest(getApplicationContext());
        userListRequest.setListener(new AgentCustomerLoadCallback(this));
        loaded = true;
        userListRequest.refresh();

        EventBusHelper.attachComponent(this, new AgentCustomerRefreshSubscriber(this)).register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts change while a customer's conversations are open.
        showItems();
    }

    @Override
    protected void onDestroy() {
        // Clearing the static field stops it from keeping this finished screen's view reachable;
        // anyone reading topTitle afterwards gets null.
        topTitle = null;
        super.onDestroy();
    }

    /**
     * Shows items: counts each customer's unread agent messages from MessageStore, keeps the
     * "imnubagent" badge flag in step and toggles the empty view.
     */
    final void showItems() {
        String me = PrefsHelper.getString(getApplicationContext(), "USERID");
        // The flag is reset on every call so that a customer whose count has dropped to zero no
        // longer keeps it set.
        hasUnreadMessages = false;
        MessageStore store = MessageStore.getInstance(MyApplication.appContext);
        for (PrivatrAgentMesgListBean.ShouldPlayItemInfo item : items) {
            // Rows without a user are skipped. For example, with two customers whose counts are 0
            // and 3, the flag ends up true and "1" is saved.
            if (item.getUser() != null && store.countReadMessagesBySender(me, item.getUser().getUserId()) > 0) {
                hasUnreadMessages = true;
            }
        }
        // The value is written on each call, so once every count reaches 0 the preference returns
        // to "0".
        PrefsHelper.saveString(getApplicationContext(), "imnubagent", hasUnreadMessages ? "1" : "0");
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the activity's items list directly, so changes to items appear only after
     * notifyDataSetChanged.
     */
    private class CustomerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The delete control is hidden only when a row is first inflated; recycled views keep
            // that state.
            if (convertView == null) {
                convertView = LayoutInflater.from(AgentCustomerActivity.this).inflate(R.layout.chat_blancklistview_item, null);
                convertView.findViewById(R.id.chat_del).setVisibility(View.GONE);
            }
            TextView nickname = (TextView) convertView.findViewById(R.id.chat_userItem_nickname);
            TextView content = (TextView) convertView.findViewById(R.id.chat_userItem_content);
            ImageView icon = (ImageView) convertView.findViewById(R.id.chat_userItem_icon);
            TextView unread = (TextView) convertView.findViewById(R.id.toolbar_review_tv);
            HomeListBean.User user = items.get(position).getUser();
            // The count is queried again for every row on each getView, for the user saved under
            // "USERID". A row without a user counts 0.
            int count = user == null ? 0 : MessageStore.getInstance(MyApplication.appContext)
                    .countReadMessagesBySender(PrefsHelper.getString(getApplicationContext(), "USERID"), user.getUserId());
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // A count of 150 shows "99+" and 7 shows "7". At 0 the badge is hidden, although its
            // text is still set.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            nickname.setText(user == null ? "" : user.getNickName());
            // Cleared on every bind so that a recycled row does not keep text from an earlier row.
            content.setText("");
            if (user != null && user.getHeadIcon() != null && user.getHeadIcon().length() > 0) {
                ImageLoader.getInstance().displayImage(user.getHeadIcon(), icon, MyApplication.getDefaultOptions());
            } else {
                // Cancelling the pending load stops an earlier customer's image from landing on a
                // recycled row after the placeholder is set.
                ImageLoader.getInstance().cancelDisplayTask(icon);
                icon.setImageResource(R.drawable.head);
            }
            return convertView;
        }
    }
}
