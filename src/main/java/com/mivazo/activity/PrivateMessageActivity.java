package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.MessageListAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.message.MessageStore;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.daimajia.swipe.util.Attributes;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PrivateMessageActivity extends BaseActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;

    private ListView listView;
    MessageListAdapter messageAdapter;
    PrivateMesgListRequest imListRequest;
    EMConversation conversation;
    RaceLoader relationDeleteRequest;
    AlertDialog dialog;
    /**
     * These static views are replaced on every onCreate, so other classes reach the most recently
     * created instance's header views.
     */
    public static TextView reviewTipView;// 新评论提示
    public static TextView messageCountView;// 广播总数提示
    public static TextView agentTextView;// 代理商及待处理订单消息提示

    List<PrivatrMesgListBean.ShouldPlayItemInfo> messageList = new ArrayList<PrivatrMesgListBean.ShouldPlayItemInfo>();

    // ListView中的头部视图

    // 点击进入搜索好友
    private LinearLayout headerSs;

    // 点击进入评论信息
    private LinearLayout headerPj;
    // 点击进入官博

    private LinearLayout headerGb;

    private LinearLayout headerAgent;

    String cacheFileName = "ImListdata";
    String cachedJson = "";
    int unreadCount = 0;
    private boolean hasUnread = false;;

    Handler handler = new PrivateMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_activity);
        initTopBar();
        listView = (ListView) findViewById(R.id.chat_user_list);
        // 设置ListView头部
        View headerView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.information_info_itme_header, null);
        headerSs = (LinearLayout) headerView.findViewById(R.id.information_header_ss);
        headerSs.setOnClickListener(this);
        headerPj = (LinearLayout) headerView.findViewById(R.id.information_header_pj);
        headerPj.setOnClickListener(this);
        headerGb = (LinearLayout) headerView.findViewById(R.id.information_header_gb);
        headerGb.setOnClickListener(this);
        headerAgent = (LinearLayout) headerView.findViewById(R.id.information_header_agent);
        headerAgent.setOnClickListener(this);
        agentTextView = (TextView) headerView.findViewById(R.id.information_header_agent_tv);
        // The agent entry stays hidden unless cstag is "2".
        if (PrefsHelper.getString(getApplicationContext(), "cstag").equals("2")) {
            headerAgent.setVisibility(View.VISIBLE);
        }

        reviewTipView = (TextView) headerView.findViewById(R.id.toolbar_review_tv);
        messageCountView = (TextView) headerView.findViewById(R.id.radio_message_no);
        listView.addHeaderView(headerView);
        // With cstag "1", imListRequest is never created. onResume must keep the same check before
        // calling refresh.
        if (!PrefsHelper.getString(getApplicationContext(), "cstag").equals("1")) {
            imListRequest = new PrivateMesgListRequest(getApplicationContext());
            imListRequest.setListener(new PrivateMessageLoadCallback(this));
            imListRequest.refresh();

        }
        relationDeleteRequest = new RaceLoader(getApplicationContext());

        initMessageAdapter();

        // The cached list is shown before the network result arrives.
        cachedJson = this.readFromFile(cacheFileName);
        // 此时messageList的count仍然是0
        if (!PrefsHelper.getString(getApplicationContext(), "cstag").equals("1")) {
            if (cachedJson != null && !cachedJson.equals("")) {
                @SuppressWarnings("unchecked")
                PrivatrMesgListBean bean = JSON.parseObject(cachedJson, PrivatrMesgListBean.class);
                messageList.addAll(bean.getResult().getFriends());
                // Runs the unread and filtering pass on the cached entries right away.
                filterAndMarkUnread();
            }
            // 注册消息事件
            EventBusHelper.attachComponent(this, new PrivateMessageChatEventHandler(this)).register();
        }
        // 新评论字样
        if (PrefsHelper.getString(MyApplication.appContext, "false").toString().equals("true")) {
            reviewTipView.setVisibility(View.VISIBLE);
        } else {
            reviewTipView.setVisibility(View.INVISIBLE);
        }

        // 广播回复总条数
        if (PrefsHelper.getString(MyApplication.appContext, "isradio").toString().equals("0")
                || PrefsHelper.getString(MyApplication.appContext, "isradio").toString().equals("")) {
            messageCountView.setVisibility(View.INVISIBLE);
        } else {
            messageCountView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This overwrites the whole file in private app storage using the platform default charset.
     * Errors are only printed.
     */
    final void saveToFile(String cacheFileName, String data) {
        try {
            FileOutputStream fos = this.getApplicationContext().openFileOutput(cacheFileName, Context.MODE_PRIVATE);
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the file is missing or reading fails. The buffer is sized from available()
     * and filled by a single read.
     */
    private String readFromFile(String cacheFileName) {
        String content = "";
        try {
            FileInputStream fis = this.getApplicationContext().openFileInput(cacheFileName);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            content = new String(buffer);
        } catch (Exception e) {

        }
        return content;
    }

    /**
     * This drops entries with no user or whose user is the current account. It then sets unread
     * flags from the chat SDK's conversation count. When that count is 0 or there is no
     * conversation, and the viewer's cstag is "0" and the sender's is 1, the count comes from
     * MessageStore.
     */
    final void filterAndMarkUnread() {
        int listSize = messageList.size();
        List<String> removed = new ArrayList<String>();
        for (int i = 0; i < listSize; i++) {
            // 检查每个好友对应的借口是否有值
            if (messageList.get(i).getUser() == null || messageList.get(i).getUser().equals("")) {
                // 说明用户信息有问题
                removed.add("" + i);
                continue;
            }
            if (messageList.get(i).getUser().getUserId().equals(PrefsHelper.getString(getApplicationContext(), "USERID"))) {
                // 忽略对方是自己的情况
                removed.add("" + i);
                continue;
            }
            // 说明不是自己，是别人
            // 会话列表里面不一定有
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(messageList.get(i).getUser().getUserId());
            // 先尝试查看会话列表里面是否有
            if (conversation != null) {

                int nubread = conversation.getUnreadMsgCount();
                if (nubread > 0) {

                    // 说明有未读信息
                    hasUnread = true;
                    messageList.get(i).setUnreadNum(nubread);
                    messageList.get(i).setHasUnread(true);

                } else {
                    // A missing cstag counts as "0" here, unlike the getString checks in onCreate.
                    if (PrefsHelper.getStringOrDefault(getApplicationContext(), "cstag", "0").equals("0")) {
                        if (messageList.get(i).getUser().getCstag() == 1) {
                            // 公众号的未读信息存在这里
                            int num = MessageStore.getInstance(MyApplication.appContext).countReadMessagesBySender(
                                    PrefsHelper.getString(getApplicationContext(), "USERID"),
                                    messageList.get(i).getUser().getUserId());
                            if (num > 0) {
                                hasUnread = true;
                                messageList.get(i).setUnreadNum(num);
                                messageList.get(i).setHasUnread(true);
                            } else {
                                messageList.get(i).setHasUnread(false);
                            }
                        } else {
                            messageList.get(i).setHasUnread(false);
                        }
                    } else {
                        messageList.get(i).setHasUnread(false);
                    }
                }
            } else {
                if (PrefsHelper.getStringOrDefault(getApplicationContext(), "cstag", "0").equals("0")) {
                    if (messageList.get(i).getUser().getCstag() == 1) {
                        // 公众号的未读信息存在这里
                        int num = MessageStore.getInstance(MyApplication.appContext).countReadMessagesBySender(
                                PrefsHelper.getString(getApplicationContext(), "USERID"),
                                messageList.get(i).getUser().getUserId());
                        if (num > 0) {
                            hasUnread = true;
                            messageList.get(i).setUnreadNum(num);
                            messageList.get(i).setHasUnread(true);
                        } else {
                            messageList.get(i).setHasUnread(false);
                        }
                    } else {
                        messageList.get(i).setHasUnread(false);
                    }
                } else {
                    messageList.get(i).setHasUnread(false);
                }
            }
        }
        // 从后往前删除，避免下标移位
        for (int i = removed.size() - 1; i >= 0; i--) {
            int index = Integer.parseInt(removed.get(i));
            messageList.remove(index);
        }

        messageAdapter.notifyDataSetChanged();

        // When no entry had unread messages, every SDK conversation is marked read. Otherwise the
        // field is reset for the next pass, since it persists between calls.
        if (!hasUnread) {
            // 全部设置为已读
            EMClient.getInstance().chatManager().markAllConversationsAsRead();
        } else {
            hasUnread = false;
        }

    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("消息");
        topBar.setOnBackListener(new PrivateMessageBackListener(this));
        // Accounts with cstag "1" get no blacklist action.
        if (!PrefsHelper.getStringOrDefault(getApplicationContext(), "cstag", "0").equals("1")) {
            // 只能查看我的黑名单
            topBar.settvAction("黑名单");
            topBar.setOnActionListener(new PrivateMessageBlackListClickListener(this));
        }
    }

    // 处理是否删除好友的确认对话框
    final void showDeleteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // 设置相应的内容
        View view = View.inflate(this, R.layout.dialog_check_password, null);
        TextView dialogContent = (TextView) view.findViewById(R.id.dialog_content);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_titile);
        dialogTitle.setText("温馨提示");
        dialogContent.setText("删除将连同聊天记录一起删除，请确认");
        Button dialogCancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
        Button dialogEnter = (Button) view.findViewById(R.id.dialog_btn_enter);
        dialogCancel.setText("否");
        dialogEnter.setText("是");
        dialogEnter.setOnClickListener(new PrivateMessageBlockClickListener(this));
        dialogCancel.setOnClickListener(new PrivateMessageDismissClickListener(this));
        // 设置dialog的结构
        dialogBuilder.setView(view);
        // Only the two buttons can close this dialog.
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PrefsHelper.getString(getApplicationContext(), "cstag").equals("1")) {
            imListRequest.refresh();
            PrefsHelper.saveString(getApplicationContext(), "imnub", "" + this.getUnreadCount());
        }
        // 新评论字样
        if (PrefsHelper.getString(MyApplication.appContext, "false").toString().equals("true")) {
            reviewTipView.setVisibility(View.VISIBLE);
        } else {
            reviewTipView.setVisibility(View.INVISIBLE);
        }

        // 广播回复总条数
        if (PrefsHelper.getString(MyApplication.appContext, "isradio").toString().equals("0")
                || PrefsHelper.getString(MyApplication.appContext, "isradio").toString().equals("")) {
            messageCountView.setVisibility(View.INVISIBLE);
        } else {
            messageCountView.setVisibility(View.VISIBLE);
        }
        // The agent badge is hidden only when both counts are "0". A missing key counts as "0".
        if (PrefsHelper.getStringOrDefault(getApplicationContext(), "imnubagent", "0").equals("0")
                && PrefsHelper.getStringOrDefault(getApplicationContext(), "agentorder", "0").equals("0")) {
            agentTextView.setVisibility(View.GONE);
        } else {
            agentTextView.setVisibility(View.VISIBLE);
        }

    }

    private void initMessageAdapter() {
        messageAdapter = new MessageListAdapter(this, messageList);
        messageAdapter.setRemoveListener(new PrivateMessageItemSelectCallback(this));
        listView.setAdapter(messageAdapter);
        // Single mode allows only one swiped-open row at a time.
        messageAdapter.setMode(Attributes.Mode.Single);
        listView.setOnItemClickListener(new PrivateMessageItemClickListener(this));
        listView.setOnTouchListener(new PrivateMessageTouchListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.information_header_ss:
            intent = new Intent(getApplicationContext(), UserListActivity.class);
            intent.putExtra("keyword", "");
            startActivity(intent);
            break;
        case R.id.information_header_gb:
            intent = new Intent(getApplicationContext(), RadioActivity.class);
            startActivity(intent);
            break;
        case R.id.information_header_pj:

            // 当点击后，评论提示取消，不显示
            if (reviewTipView.getVisibility() == View.VISIBLE) {
                PrefsHelper.saveString(getApplicationContext(), "false", "false");
            }
            intent = new Intent(getApplicationContext(), CommentsInformationActivity.class);
            startActivity(intent);
            break;
        case R.id.information_header_agent:

            intent = new Intent(getApplicationContext(), AgentCustomerActivity.class);
            startActivity(intent);
            break;
        }
    }
}
