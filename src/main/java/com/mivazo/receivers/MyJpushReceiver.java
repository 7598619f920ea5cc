package com.mivazo.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.mivazo.activity.AgentCustomerActivity;
import com.mivazo.activity.AgentOrderDetActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.CommentsInformationActivity;
import com.mivazo.activity.ComplainActivity;
import com.mivazo.activity.HaveGiftActivity;
import com.mivazo.activity.HaveLoginActivity;
import com.mivazo.activity.HaveOrderActivity;
import com.mivazo.activity.InterMsgdetActivity;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.PrivateMessageActivity;
import com.mivazo.activity.RadioActivity;
import com.mivazo.activity.WelfareActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.JpushExtraBean;
import com.mivazo.bean.SendGiftInfo;
import com.mivazo.config2.ApiUrls;
import com.mivazo.fragments.MineFragment;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 自定义接收器
 */
public class MyJpushReceiver extends BroadcastReceiver {

    private static final String TAG = "lqi";

    /**
     * Kept so SenderChatCallback and CsUserChatCallback can start ChatActivity when the user
     * lookup returns; they read whatever context the latest onReceive stored.
     */
    Context context;

    /**
     * Dispatches on the intent action. The message, notification-received and notification-opened
     * branches each parse the extras JSON into JpushExtraBean and act on msgType; a type with no
     * branch is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver]111111 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 2222222222接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            JpushExtraBean jpushExtraBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushExtraBean.class);
            //被顶号的通知
            if (jpushExtraBean.getMsgType()==3){
                //清除别名
                JPushInterface.setAliasAndTags(MyApplication.appContext,"",new HashSet<String>(),null);

                // The pushed message text is passed to the login screen as "msg".
                Intent intentLogin = new Intent(context, HaveLoginActivity.class);
                intentLogin.putExtra("msg",bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // NEW_TASK is needed because the start comes from a receiver context, not an
                // Activity. CLEAR_TOP closes any screens above an existing HaveLoginActivity in
                // the task. Every screen started here uses the same flags.
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(intentLogin);
            }else if(jpushExtraBean.getMsgType()==2||jpushExtraBean.getMsgType()==1||jpushExtraBean.getMsgType()==4||jpushExtraBean.getMsgType()==5){
            }else if (jpushExtraBean.getMsgType()==6){
                // Counts unread hot items. "ishot" is read as an int and stored one higher, e.g.
                // "4" becomes "5", because the int sum happens before the "" concatenation. Any
                // value that does not parse restarts the count at "1".
                try {
                    //保存热点数量
                    String numStart = PrefsHelper.getString(context, "ishot");
                    //自增
                    PrefsHelper.saveString(context, "ishot", Integer.parseInt(numStart) + 1+"");
                } catch (Exception e) {
                    PrefsHelper.saveString(context, "ishot","1");
                }

            }else if (jpushExtraBean.getMsgType()==7){
                // Same counting for "isact": "2" becomes "3", and an unparsable value resets it to
                // "1".
                try {
                    String numStart = PrefsHelper.getString(context, "isact");
                    //自增
                    PrefsHelper.saveString(context, "isact", Integer.parseInt(numStart) + 1+"");
                } catch (Exception e) {
                    PrefsHelper.saveString(context, "isact","1");
                }

            }else if (jpushExtraBean.getMsgType()==8){
                //发布面试消息

                try {
                    //保存以查看标识
                    PrefsHelper.saveString(context,"interview","1");
                } catch (Exception e) {
                }
                // Each static view may be null; a null one is skipped, and only the stored flag
                // remains.
                if (MineFragment.interviewBadge != null) {
                    MineFragment.interviewBadge.setVisibility(View.VISIBLE);
                }
                if (CctvMainActivity.mineBadge != null) {
                    //红点显示或者隐藏
                    CctvMainActivity.mineBadge.setVisibility(View.VISIBLE);
                }
            }else if (jpushExtraBean.getMsgType()==9){
                // The order count is read with default "0" and stored one higher, e.g. "0" becomes
                // "1". If it does not parse, the exception lands in the empty catch and the stored
                // count stays as it was.
                try {
                    String order = PrefsHelper.getStringOrDefault(context, "order", "0");
                    //自增
                    PrefsHelper.saveString(context, "order", Integer.parseInt(order) + 1+"");
                } catch (Exception e){
                }

                // Reloads the order list only if MyOrderActivity has set up its loader.
                if (MyOrderActivity.orderLoader != null) {
                    MyOrderActivity.orderLoader.requestUrl(ApiUrls.inviteMineOrdersUrl);
                }
                if (CctvMainActivity.mineBadge != null) {
                    //红点显示或者隐藏
                    CctvMainActivity.mineBadge.setVisibility(View.VISIBLE);
                }
                if (MineFragment.orderWaitingBadge != null) {
                    MineFragment.orderWaitingBadge.setVisibility(View.VISIBLE);
                }
            }else if (jpushExtraBean.getMsgType() == 11) {
                Intent intentOrder = new Intent(context,HaveOrderActivity.class);
                // The order id travels under "msg", not "id".
                intentOrder.putExtra("msg",jpushExtraBean.getObjectId());
                intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(intentOrder);
            }else if (jpushExtraBean.getMsgType() == 10) {
                SendGiftInfo sendGiftInfo = new SendGiftInfo();

                sendGiftInfo.setGiftImg(jpushExtraBean.getGiftImg());
                sendGiftInfo.setGiftNum(jpushExtraBean.getGiftNum());
                sendGiftInfo.setGiftName(jpushExtraBean.getGiftName());
                sendGiftInfo.setGiftType(jpushExtraBean.getGiftType());
                sendGiftInfo.setShowGift(jpushExtraBean.getShowGift());
                sendGiftInfo.setObjectId(jpushExtraBean.getObjectId());
                sendGiftInfo.setSenderHeadIcon(jpushExtraBean.getSenderHeadIcon());
                sendGiftInfo.setSenderId(jpushExtraBean.getSenderId());
                sendGiftInfo.setSenderNickName(jpushExtraBean.getSenderNickName());
                sendGiftInfo.setCstag(jpushExtraBean.getCstag());
                sendGiftInfo.setCsUserId(jpushExtraBean.getCsUserId());
                //礼物

                //判断礼物页面是否在最上层
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Looks at the top task only. If its top activity is already HaveGiftActivity, the
                // gift goes out on EventBus rather than starting that screen a second time.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                String className = tasks.isEmpty() ? "" : tasks.get(0).topActivity.getClassName();

                if (!className.equals(HaveGiftActivity.class.getName())) {

                    Intent intentGift = new Intent(context, HaveGiftActivity.class);
                    // The whole gift description travels as one JSON string under "msg".
                    intentGift.putExtra("msg", JSON.toJSONString(sendGiftInfo));
                    intentGift.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentGift);
                } else {
                    EventBus.getDefault().post(sendGiftInfo);
                }

            }else if (jpushExtraBean.getMsgType()==12) {
                //有新的代理订单

                //保存提示标识
                try {
                    //保存订单提示信息
                    PrefsHelper.saveString(context, "agentorder", "1");
                } catch (Exception e) {
                    PrefsHelper.saveString(context, "agentorder", "1");
                }
                // A new agent order sets "agentorder" to "1" and turns on every agent and badge
                // view currently present.
                if (AgentCustomerActivity.topTitle != null) {
                    AgentCustomerActivity.topTitle.setAgentNubVisibility(true);
                }
                if (PrivateMessageActivity.agentTextView != null) {
                    PrivateMessageActivity.agentTextView.setVisibility(View.VISIBLE);
                }

                if (CctvMainActivity.mineBadge != null) {
                    //红点显示或者隐藏
                    CctvMainActivity.mineBadge.setVisibility(View.VISIBLE);

                }
                if (MineFragment.orderWaitingBadge != null) {
                    MineFragment.orderWaitingBadge.setVisibility(View.VISIBLE);
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Used by types 6 to 8, whose notifications are removed right after they arrive; their
            // counts come from the custom-message branch.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到33333333推送下来的通知的ID: " + bundle);
            //被顶号的通知
            JpushExtraBean jpushExtraBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushExtraBean.class);
            // Nothing to do for type 3 here; sign-out runs in the custom-message branch.
            if (jpushExtraBean.getMsgType()==3) {

            }else if(jpushExtraBean.getMsgType()==2){
                // Key "false" holds "true" while a review notice is unopened; opening the
                // notification sets it back to "false".
                PrefsHelper.saveString(context, "false","true");
                if (CctvMainActivity.orderBadge != null)
                    CctvMainActivity.orderBadge.setVisibility(View.VISIBLE);
                //显示评论小红点
                if (PrivateMessageActivity.reviewTipView != null) {
                    PrivateMessageActivity.reviewTipView.setVisibility(View.VISIBLE);
                }
            }else if(jpushExtraBean.getMsgType()==1||jpushExtraBean.getMsgType()==4){

            }else if(jpushExtraBean.getMsgType()==5){
                // Counts unread live items in "isradio" like the hot count: "1" becomes "2", and
                // an unparsable value resets it to "1". Opening a type 5 notification sets it to
                // "0".
                try {
                    //保存直播数量
                    String numStart = PrefsHelper.getString(context, "isradio");
                    //自增
                    PrefsHelper.saveString(context, "isradio", Integer.parseInt(numStart) + 1+"");

                } catch (Exception e) {
                    PrefsHelper.saveString(context, "isradio","1");
                }

                if (CctvMainActivity.orderBadge != null)
                    CctvMainActivity.orderBadge.setVisibility(View.VISIBLE);
                if (PrivateMessageActivity.messageCountView != null) {
                    PrivateMessageActivity.messageCountView.setVisibility(View.VISIBLE);
                }
            }else if (jpushExtraBean.getMsgType()==6){
                JPushInterface.clearNotificationById(context, notifactionId);
            }else if (jpushExtraBean.getMsgType()==7){
                JPushInterface.clearNotificationById(context, notifactionId);
            }else if (jpushExtraBean.getMsgType()==8){
                JPushInterface.clearNotificationById(context, notifactionId);
            }else if (jpushExtraBean.getMsgType()==9){
                // Same steps as type 9 in the custom-message branch, so a type 9 that arrives both
                // as a message and as a notification raises the count twice.
                try {
                    String order = PrefsHelper.getStringOrDefault(context, "order", "0");
                    //自增
                    PrefsHelper.saveString(context, "order", Integer.parseInt(order) + 1+"");
                } catch (Exception e){
                }

                if (MyOrderActivity.orderLoader != null) {
                    MyOrderActivity.orderLoader.requestUrl(ApiUrls.inviteMineOrdersUrl);
                }
                if (CctvMainActivity.mineBadge != null) {
                    //红点显示或者隐藏
                    CctvMainActivity.mineBadge.setVisibility(View.VISIBLE);
                }
                if (MineFragment.orderWaitingBadge != null) {
                    MineFragment.orderWaitingBadge.setVisibility(View.VISIBLE);
                }
            }else if (jpushExtraBean.getMsgType()==10){

            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 4444444444444444用户点击打开了通知" + bundle);

            JpushExtraBean jpushExtraBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushExtraBean.class);
            //被顶号的通知
            if (jpushExtraBean.getMsgType()==3) {

            }else if(jpushExtraBean.getMsgType()==2){
                PrefsHelper.saveString(context, "false","false");
                Intent intentReview = new Intent(context,CommentsInformationActivity.class);
                intentReview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentReview);
            }else if(jpushExtraBean.getMsgType()==1){

            }else if(jpushExtraBean.getMsgType()==4){
                // Sets "activitytype" to "0" before opening WelfareActivity.
                PrefsHelper.saveString(context, "activitytype","0");
                //打开推送的活动
                Intent intentAct = new Intent(context,WelfareActivity.class);

                intentAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentAct);


            }else if(jpushExtraBean.getMsgType()==5){

                PrefsHelper.saveString(context, "isradio","0");

                Intent intentRadio = new Intent(context, RadioActivity.class);
                intentRadio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentRadio);
            }else if (jpushExtraBean.getMsgType()==6){
                Intent intentRadio = new Intent(context, RadioActivity.class);
                intentRadio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentRadio);
            }else if (jpushExtraBean.getMsgType()==7){

            }else if (jpushExtraBean.getMsgType()==8){
                // Clears the interview flag that the type 8 custom message set to "1".
                PrefsHelper.saveString(context, "interview", "0");
                Intent intentWel = new Intent(context, InterMsgdetActivity.class);
                intentWel.putExtra("id", jpushExtraBean.getObjectId());
                intentWel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(intentWel);
            }else if (jpushExtraBean.getMsgType()==9){
                String order = PrefsHelper.getStringOrDefault(context, "order", "0");
                int orderNum = Integer.parseInt(order);
                // Opening a type 9 notification lowers the count by one but never below zero: "3"
                // becomes "2", and "0" stays "0".
                if (orderNum > 0) {
                    orderNum--;
                    PrefsHelper.saveString(context, "order", orderNum+"");
                }
                // Invite status "12" leads to ComplainActivity and any other status to the order
                // detail; both get objectId as "id".
                if (jpushExtraBean.getInviteStatus().equals("12")) {
                    Intent intentOrder = new Intent(context,ComplainActivity.class);
                    intentOrder.putExtra("id", jpushExtraBean.getObjectId());
                    intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentOrder);
                } else {
                    Intent intentOrder = new Intent(context,MyOrderDetActivity.class);
                    intentOrder.putExtra("id", jpushExtraBean.getObjectId());
                    intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentOrder);
                }

            }else if (jpushExtraBean.getMsgType()==10){
                //收到礼物之后的跳转

                if (jpushExtraBean.getCstag() == 1) {
                    // For cstag 1 the profile of csUserId is fetched; SenderChatCallback uses it
                    // as the userType party.
                    RaceLoader loader = new RaceLoader(context);
                    loader.setListener(new SenderChatCallback(MyJpushReceiver.this, jpushExtraBean));
                    Map<String, String> params = new HashMap<>();
                    params.put("token", PrefsHelper.getString(context, "TOKEN"));
                    params.put("userId", jpushExtraBean.getCsUserId());
                    loader.requestUrlWithParams(ApiUrls.getUserUrl, params);
                    // Returns here so the chat opens from the callback once the lookup finishes;
                    // the callback's onError does nothing, so a failed lookup opens no chat.
                    return;
                } else if (jpushExtraBean.getCstag() == 2) {
                    // For cstag 2 the profile of senderId is fetched instead; CsUserChatCallback
                    // uses it as the userType party.
                    RaceLoader loader = new RaceLoader(context);
                    loader.setListener(new CsUserChatCallback(MyJpushReceiver.this, jpushExtraBean));
                    Map<String, String> params = new HashMap<>();
                    params.put("token", PrefsHelper.getString(context, "TOKEN"));
                    params.put("userId", jpushExtraBean.getSenderId());
                    loader.requestUrlWithParams(ApiUrls.getUserUrl, params);
                    return;
                }


                // Reached only when cstag is neither 1 nor 2, since both of those return above.
                Intent intentOrder = new Intent(context, ChatActivity.class);


                if (jpushExtraBean.getCstag() == 1) {
                    intentOrder.putExtra("userId",jpushExtraBean.getCsUserId());
                    intentOrder.putExtra("userType",1);
                    intentOrder.putExtra("userTypeId",jpushExtraBean.getSenderId());
                } else {
                    intentOrder.putExtra("userId",jpushExtraBean.getSenderId());
                }
                intentOrder.putExtra("userNick",jpushExtraBean.getSenderNickName());
                intentOrder.putExtra("userAvatar",jpushExtraBean.getSenderHeadIcon());

                intentOrder.putExtra("chatType",1);//跳页面的方式
                intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentOrder);
            }else if (jpushExtraBean.getMsgType()==12){
                Intent agentIntent = new Intent(context, AgentOrderDetActivity.class);
                agentIntent.putExtra("id",jpushExtraBean.getObjectId());
                agentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(agentIntent);

            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // False when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
