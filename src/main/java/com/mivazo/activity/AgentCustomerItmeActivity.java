/*
 * Shows one customer's conversations in a MessageListAdapter over items, loaded by
 * PrivateMesgListRequest.loadByCsUserId for the userId read from the "user_data" JSON. onCreate
 * parses the user, sets up the search, blacklist entry and list listeners, then starts the load.
 * AgentCustomerItemLoadCallback and AgentCustomerItemRefreshSubscriber bring data back.
 * refreshItems sets each row's unread state and sends message 2 to AgentCustomerItemHandler;
 * onResume repeats this once firstResume is false. Deleting goes through showDeleteDialog, and its
 * confirm listener acts on pageIndex, which must already be set.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.MessageListAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.event.EventBusHelper;
import com.mivazo.message.MessageStore;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.daimajia.swipe.util.Attributes;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of one agent customer (extra "user_data": the customer's user as JSON). The
 * agent answers them in the customer's name (ChatActivity with userType 1).
 */
public class AgentCustomerItmeActivity extends BaseActivity {

    String userId;
    HomeListBean.User user;
    SouTopTitle topTitle;
    List<PrivatrMesgListBean.ShouldPlayItemInfo> items = new ArrayList<>();
    /** Unfiltered copy of items for the search. */
    List<PrivatrMesgListBean.ShouldPlayItemInfo> backupItems = new ArrayList<>();
    /** Row chosen for deletion. */
    int pageIndex = -1;
    MessageListAdapter adapter;
    AlertDialog dialog;
    RaceLoader relationDeleteRequest;
    PrivateMesgListRequest request;
    /** True until the first load answers; message events reload only after that. */
    boolean firstResume = true;
    boolean hasUnreadMessages = false;
    EMConversation conversation;
    MessageStore conversationStore;
    Handler handler = new AgentCustomerItemHandler(this);
    private View emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_customer_itme_activity);

        // The extra is required, because the user's fields are read straight away here and on the
        // following lines.
        user = JSON.parseObject(getIntent().getStringExtra("user_data"), HomeListBean.User.class);
        userId = user.getUserId();
        conversationStore = MessageStore.getInstance(MyApplication.appContext);
        relationDeleteRequest = new RaceLoader(getApplicationContext());

        topTitle = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
        topTitle.setSouEdtHint(user.getNickName());
        // Enter on an empty box also searches, which brings the whole list back.
        topTitle.setSance(1);
        topTitle.setSouBreakClickListener(new FinishActivityClickListener(this));
        topTitle.setSouEdtClickListener(new AgentCustomerItemSearchClickListener(this));
        topTitle.setAgentItmeVisibility();
        topTitle.setAgentText("黑名单");
        topTitle.setAgentNubVisibility(false);
        topTitle.setAgentClickListener(new AgentCustomerBlackListClickListener(this));

        emptyLayout = findViewById(R.id.ll_null_data);
        ListView listView = (ListView) findViewById(R.id.chat_user_list);
        // The adapter is given the same items list, so changes made to items in place appear after
        // the next redraw.
        adapter = new MessageListAdapter(this, userId, items);
        adapter.setRemoveListener(new AgentCustomerItemSelectCallback(this));
        listView.setAdapter(adapter);
        // Single mode lets only one swiped row stay open at a time.
        adapter.setMode(Attributes.Mode.Single);
        listView.setOnItemClickListener(new AgentCustomerItemChatClickListener(this));
        listView.setOnTouchListener(new AgentCustomerItemTouchListener(this));

        request = new PrivateMesgListRequest(getApplicationContext());
        request.setListener(new AgentCustomerItemLoadCallback(this));
        request.loadByCsUserId(userId);

        EventBusHelper.attachComponent(this, new AgentCustomerItemRefreshSubscriber(this)).register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a chat: the unread marks may have changed.
        if (!firstResume) {
            refreshItems();
        }
    }

    /**
     * Marks each row's unread count (chat SDK conversation, else the agent message store) and
     * redraws the list.
     */
    final void refreshItems() {
        String me = PrefsHelper.getString(getApplicationContext(), "USERID");
        for (PrivatrMesgListBean.ShouldPlayItemInfo item : items) {
            if (item.getUser() == null) {
                continue;
            }
            // The chat SDK conversation is looked up by the row user's id; when none exists,
            // unread is taken as 0.
            EMConversation c = EMClient.getInstance().chatManager().getConversation(item.getUser().getUserId());
            int unread = c == null ? 0 : c.getUnreadMsgCount();
            // The message store is consulted only when the SDK reports 0. For example, SDK 0 and
            // store 2 give 2, while SDK 3 gives 3 and the store is not read.
            if (unread == 0) {
                unread = conversationStore.countReadMessages(me, item.getUser().getUserId(), userId);
            }
            item.setUnreadNum(unread);
            item.setHasUnread(unread > 0);
            // This method only ever sets the flag to true; it never clears it, so a single unread
            // row keeps it set.
            if (unread > 0) {
                hasUnreadMessages = true;
            }
        }
        // The list redraw is handed to handler as message 2 instead of being done inline.
        handler.sendEmptyMessage(2);
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks before deleting the conversation at pageIndex together with its messages. */
    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Reuses the password-check dialog layout; only its title, content and button texts are
        // replaced.
        View view = View.inflate(this, R.layout.dialog_check_password, null);
        ((TextView) view.findViewById(R.id.dialog_titile)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.dialog_content)).setText("删除将连同聊天记录一起删除，请确认");
        Button cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
        Button enter = (Button) view.findViewById(R.id.dialog_btn_enter);
        cancel.setText("否");
        enter.setText("是");
        enter.setOnClickListener(new RemoveCustomerClickListener(this));
        cancel.setOnClickListener(new DismissDialogClickListener(this));
        builder.setView(view);
        // The dialog cannot be cancelled, so it closes only through the two buttons.
        builder.setCancelable(false);
        // Kept in a field so that the button listeners can reach and dismiss the dialog.
        dialog = builder.create();
        dialog.show();
    }
}
