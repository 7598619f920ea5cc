package com.mivazo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.AgentCustomerActivity;
import com.mivazo.activity.BlackListActivity;
import com.mivazo.activity.CommentsInformationActivity;
import com.mivazo.activity.RadioActivity;
import com.mivazo.activity.UserListActivity;
import com.mivazo.adapters.MessageListAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.message.MessageStore;
import com.mivazo.networks.request.PrivateAgentMesgListRequest;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.daimajia.swipe.util.Attributes;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages tab of CctvMainActivity: header entries (search users, broadcasts, comments, agent
 * customers for cstag 2), a nickname filter and the conversation list, where a swipe deletes a
 * conversation with its messages.
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {

    /** Unfiltered conversations of the last load; cleared on logout. */
    public static List<PrivatrMesgListBean.ShouldPlayItemInfo> cachedItems = new ArrayList<>();
    /** Loader of the tab shown last; null until the tab is first drawn. */
    static PrivateMesgListRequest messageLoader;

    List<PrivatrMesgListBean.ShouldPlayItemInfo> items = new ArrayList<>();
    MessageListAdapter adapter;
    /** Row chosen for deletion. */
    int selectedPosition = -1;
    AlertDialog dialog;
    RaceLoader relationDeleteRequest;
    EditText searchEdit;
    Handler handler = new FragmentMessageHandler(this);
    private PrivateAgentMesgListRequest agentRequest;
    private TextView reviewTipView;
    private TextView radioCountView;
    private TextView agentTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.private_message_activity, container, false);
        MyNormalTopBar topBar = (MyNormalTopBar) rootView.findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("消息");
        topBar.setBackVisibility(false);
        topBar.settvAction("黑名单");
        topBar.setOnActionListener(this);

        // One list header: the search box above the entries (OrderItemClickListener skips row 0).
        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.VERTICAL);
        searchEdit = new EditText(getActivity());
        searchEdit.setSingleLine(true);
        searchEdit.setHint("搜索");
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.setOnClickListener(new SoftInputToggleClickListener(this));
        header.addView(searchEdit);
        View entries = inflater.inflate(R.layout.information_info_itme_header, header, false);
        header.addView(entries);
        entries.findViewById(R.id.information_header_ss).setOnClickListener(this);
        entries.findViewById(R.id.information_header_pj).setOnClickListener(this);
        entries.findViewById(R.id.information_header_gb).setOnClickListener(this);
        View agentEntry = entries.findViewById(R.id.information_header_agent);
        agentEntry.setOnClickListener(this);
        reviewTipView = (TextView) entries.findViewById(R.id.toolbar_review_tv);
        radioCountView = (TextView) entries.findViewById(R.id.radio_message_no);
        agentTextView = (TextView) entries.findViewById(R.id.information_header_agent_tv);

        ListView listView = (ListView) rootView.findViewById(R.id.chat_user_list);
        listView.addHeaderView(header);
        adapter = new MessageListAdapter(getActivity(), items);
        adapter.setRemoveListener(new OrderTabSelectListener(this));
        listView.setAdapter(adapter);
        adapter.setMode(Attributes.Mode.Single);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnTouchListener(new OrderTouchListener(this));

        relationDeleteRequest = new RaceLoader(getActivity().getApplicationContext());
        messageLoader = new PrivateMesgListRequest(getActivity().getApplicationContext());
        messageLoader.setListener(new OrderListCallback(this));
        if (PrefsHelper.getString(getActivity(), "cstag").equals("2")) {
            agentEntry.setVisibility(View.VISIBLE);
            // Keeps AgentCustomerActivity.itemList filled for the agent's screens.
            agentRequest = new PrivateAgentMesgListRequest(getActivity().getApplicationContext());
            agentRequest.setListener(new AgentMesgResultHandler(this));
            agentRequest.refresh();
        }
        EventBusHelper.attachComponent(this, new MessagePushSubscriber(this)).register();
        refreshIfNeeded();
        return rootView;
    }

    /** Reloads the conversations when the tab is chosen (accounts with cstag 1 have none). */
    public static void refreshIfNeeded() {
        if (messageLoader != null && !PrefsHelper.getString(MyApplication.appContext, "cstag").equals("1")) {
            messageLoader.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reviewTipView == null) {
            return;
        }
        reviewTipView.setVisibility(PrefsHelper.getString(MyApplication.appContext, "false").equals("true") ? View.VISIBLE : View.INVISIBLE);
        String radio = PrefsHelper.getString(MyApplication.appContext, "isradio");
        radioCountView.setVisibility(radio.equals("0") || radio.equals("") ? View.INVISIBLE : View.VISIBLE);
        agentTextView.setVisibility(PrefsHelper.getStringOrDefault(getActivity(), "imnubagent", "0").equals("0")
                && PrefsHelper.getStringOrDefault(getActivity(), "agentorder", "0").equals("0") ? View.GONE : View.VISIBLE);
    }

    /**
     * Drops rows without a user or of this account, sets each row's unread count (chat SDK, or
     * MessageStore for agent-answered users with cstag 1), stores the total as "imnub" and redraws.
     */
    final void updateUnread() {
        String me = PrefsHelper.getString(getActivity(), "USERID");
        boolean plainUser = PrefsHelper.getStringOrDefault(getActivity(), "cstag", "0").equals("0");
        int total = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            PrivatrMesgListBean.ShouldPlayItemInfo item = items.get(i);
            if (item.getUser() == null || me.equals(item.getUser().getUserId())) {
                items.remove(i);
                continue;
            }
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.getUser().getUserId());
            int unread = conversation == null ? 0 : conversation.getUnreadMsgCount();
            if (unread == 0 && plainUser && item.getUser().getCstag() == 1) {
                unread = MessageStore.getInstance(MyApplication.appContext).countReadMessagesBySender(me, item.getUser().getUserId());
            }
            item.setUnreadNum(unread);
            item.setHasUnread(unread > 0);
            total += unread;
        }
        PrefsHelper.saveString(getActivity(), "imnub", "" + total);
        adapter.notifyDataSetChanged();
    }

    /** Asks before deleting the conversation at selectedPosition. */
    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_check_password, null);
        ((TextView) view.findViewById(R.id.dialog_titile)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.dialog_content)).setText("删除将连同聊天记录一起删除，请确认");
        Button cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
        Button enter = (Button) view.findViewById(R.id.dialog_btn_enter);
        cancel.setText("否");
        enter.setText("是");
        enter.setOnClickListener(new BlacklistRemoveListener(this));
        cancel.setOnClickListener(this);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.information_header_ss:
                intent = new Intent(getActivity(), UserListActivity.class);
                intent.putExtra("keyword", "");
                startActivity(intent);
                break;
            case R.id.information_header_gb:
                startActivity(new Intent(getActivity(), RadioActivity.class));
                break;
            case R.id.information_header_pj:
                PrefsHelper.saveString(getActivity(), "false", "false");
                startActivity(new Intent(getActivity(), CommentsInformationActivity.class));
                break;
            case R.id.information_header_agent:
                startActivity(new Intent(getActivity(), AgentCustomerActivity.class));
                break;
            case R.id.dialog_btn_cancel:
                adapter.closeAllItems();
                dialog.dismiss();
                break;
            default:
                // The top bar's action: my blacklist.
                startActivity(new Intent(getActivity(), BlackListActivity.class));
                break;
        }
    }
}
