/*
 * Fills the order detail screen from a loaded order. It copies order, publisher and
 * contracted-user data into activity fields that the other listeners and callbacks read later,
 * such as orderId, orderType, the phone numbers and the refund fields. It then decides whether the
 * signed-in user published the order and shows the other party's avatar, name, styles and badges.
 * Finally it sets the rating row, refund and deal-status fields and the text rows, and asks the
 * activity to rebuild its bottom buttons. On error it only shows a toast.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.MyOrderDetBean;
import com.mivazo.networks.request.MyOrderDetRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class OrderDetailCallback implements MyOrderDetRequest.MyOrderDetListener {
    final AgentOrderDetActivity activity;
    OrderDetailCallback(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onSuccess(MyOrderDetBean dataBean) {
        // dataNullLayout is made visible on every successful load, whether or not records came
        // back.
        activity.dataNullLayout.setVisibility(View.VISIBLE);
        // pendingCount gates ComplainCallback: a value of 0 shows the error dialog instead of the
        // complaint screen.
        activity.pendingCount=dataBean.getResult().getPleadType();
        // Records are appended to shouldPlayItems, which is not cleared here. A null or empty list
        // leaves the adapter untouched.
        if(dataBean.getResult().getRecords()!=null&&dataBean.getResult().getRecords().size()>0){
            activity.shouldPlayItems.addAll(dataBean.getResult().getRecords());
            activity.shouldPlayAdapter.notifyDataSetChanged();
        }
        // orderId is sent later by the cancel, refuse, remark and complaint actions.
        activity.orderId=dataBean.getResult().getId();
        //订单发布的用户
        activity.fromUser=dataBean.getResult().getUser();
        activity.remarkContent=dataBean.getResult().getCsMark();
        // orderTitle, orderDate and orderRemark first hold the publisher's id, nickname and
        // avatar. orderTitle is reassigned to the refund description further down, after the
        // ownership check has read it.
        activity.orderTitle=dataBean.getResult().getUser().getUserId();
        activity.orderDate=dataBean.getResult().getUser().getNickName();
        activity.orderRemark=dataBean.getResult().getUser().getHeadIcon();
        //经纪人
        activity.toUser=dataBean.getResult().getConUser();
        // userId, userName and userUrl hold the contracted user's id, nickname and avatar.
        activity.userId=dataBean.getResult().getConUser().getUserId();
        activity.userName=dataBean.getResult().getConUser().getNickName();
        activity.userUrl=dataBean.getResult().getConUser().getHeadIcon();
        // orderPrice holds the publisher's mobile and orderTotal the contracted user's mobile.
        // These are the values the dial handlers use.
        activity.orderPrice=dataBean.getResult().getMobile();
        activity.orderTotal=dataBean.getResult().getConMobile();
        //订单状态
        activity.orderType=dataBean.getResult().getInviteStatus();
        // The signed-in user counts as the owner when the stored USERID equals the publisher's id.
        // This must run before orderTitle is overwritten.
        if(PrefsHelper.getString(activity.getApplicationContext(), "USERID").equals(activity.orderTitle)){
            activity.isOwn=true;
            activity.yaoyfTitleText.setText("");
            activity.yaoyfText.setText(dataBean.getResult().getUser().getNickName());
            activity.yaoyfText1.setText(dataBean.getResult().getConUser().getNickName());
            // Only states 3 and 4 read a QR code. In every other state qrUrl keeps its earlier
            // value.
            if (activity.orderType == 3) {
                activity.qrUrl=dataBean.getResult().getArriveQrcode().getQrcodeUrl();//获取签到二维码
            } else if (activity.orderType == 4) {
                activity.qrUrl=dataBean.getResult().getFinishQrcode().getQrcodeUrl();
            }
            // The owner sees the contracted user's avatar, name and styles, but the badges below
            // are chosen from the publisher's isAuth value.
            activity.imageLoader.displayImage(activity.userUrl, activity.itemImage,activity.imageLoaderConfig);
            activity.itemNameText.setText(activity.userName);
            activity.itemStyleText.setText(dataBean.getResult().getConUser().getStylesString());
            // isAuth 0 hides the badge row and 1 shows both badges. 4, 2 and 8 show only the first
            // badge, with 2 and 8 also setting the firm or own drawable. Any other value leaves
            // the row as it was.
            if(dataBean.getResult().getUser().getIsAuth()==0){//身份未验证
                activity.itemImageLayout.setVisibility(View.GONE);
            }
            else if (dataBean.getResult().getUser().getIsAuth()==1) {
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage2.setVisibility(View.VISIBLE);
                activity.itemImageLayout.setVisibility(View.VISIBLE);
            }
            else if(dataBean.getResult().getUser().getIsAuth()==4){//实名认证
                activity.itemImageLayout.setVisibility(View.VISIBLE);
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage2.setVisibility(View.GONE);
            }
            else if(dataBean.getResult().getUser().getIsAuth()==2){//企业认证
                activity.itemImageLayout.setVisibility(View.VISIBLE);
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage1.setBackgroundResource(R.drawable.mivazo_cast_firm);
                activity.itemImage2.setVisibility(View.GONE);
            }
            else if(dataBean.getResult().getUser().getIsAuth()==8){

                activity.itemImageLayout.setVisibility(View.VISIBLE);
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage1.setBackgroundResource(R.drawable.mivazo_cast_own);
                activity.itemImage2.setVisibility(View.GONE);
            }
        }else {
            activity.isOwn=false;
            // orderStatusCode is updated only on this branch; the owner branch leaves it
            // unchanged.
            activity.orderStatusCode=dataBean.getResult().getUser().getIsAuth();
            activity.yaoyfTitleText.setText("");
            activity.yaoyfText.setText(dataBean.getResult().getUser().getNickName());
            activity.yaoyfText1.setText(dataBean.getResult().getConUser().getNickName());

            // A non-owner sees the publisher's avatar and nickname, held in orderRemark and
            // orderDate, plus the publisher's styles.
            activity.imageLoader.displayImage(activity.orderRemark, activity.itemImage,activity.imageLoaderConfig);
            activity.itemNameText.setText(activity.orderDate);
            activity.itemStyleText.setText(dataBean.getResult().getUser().getStylesString());

            if(dataBean.getResult().getUser().getIsAuth()==0){
                activity.itemImageLayout.setVisibility(View.GONE);
            }
            else if (dataBean.getResult().getUser().getIsAuth() == 1) {
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage1.setBackgroundResource(R.drawable.mivazo_cast_shim);
                activity.itemImage2.setVisibility(View.VISIBLE);
                activity.itemImageLayout.setVisibility(View.VISIBLE);
            }
            else if(dataBean.getResult().getUser().getIsAuth()==4){
                activity.itemImageLayout.setVisibility(View.VISIBLE);
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage1.setBackgroundResource(R.drawable.mivazo_cast_shim);
                activity.itemImage2.setVisibility(View.GONE);
            }
            else if(dataBean.getResult().getUser().getIsAuth()==2){
                activity.itemImageLayout.setVisibility(View.VISIBLE);
                activity.itemImage1.setVisibility(View.VISIBLE);
                activity.itemImage1.setBackgroundResource(R.drawable.mivazo_cast_firm);
                activity.itemImage2.setVisibility(View.GONE);
            }
            else if(dataBean.getResult().getUser().getIsAuth()==8){
                activity.itemImageLayout.setVisibility(View.VISIBLE);
                activity.itemImage1.setBackgroundResource(R.drawable.mivazo_cast_own);
                activity.itemImage2.setVisibility(View.GONE);
            }
        }
        // pageIndex stores the order type, which CompleteOrderCallback later compares with 2.
        activity.pageIndex = dataBean.getResult().getType();
        //有评分时显示评分栏
        int ratingCount=dataBean.getResult().getStarGrade();
        // A grade of 0 or less hides the rating row. A grade above 5 shows the bar but leaves the
        // label unchanged, since the switch only covers 1 to 5.
        if(ratingCount>0){
            activity.ratingLayout.setVisibility(View.VISIBLE);
            activity.ratingBar.setRating(ratingCount);
            switch (ratingCount) {//不同评分时显示不同提示语
                case 1:activity.ratingNameText.setText("");	break;
                case 2:activity.ratingNameText.setText("");	break;
                case 3:activity.ratingNameText.setText("");	break;
                case 4:activity.ratingNameText.setText("");	break;
                case 5:activity.ratingNameText.setText("");	break;
            }
        }else{
            activity.ratingLayout.setVisibility(View.GONE);
        }
        // These feed ComplainCallback's error dialog: refundReason picks the title, and orderCode
        // followed by orderTitle forms the message.
        activity.refundReason=dataBean.getResult().getRefundType();
        activity.orderTitle=dataBean.getResult().getRefundReasonDesc();
        activity.orderCode=dataBean.getResult().getRefundReason();
        activity.refundState=dataBean.getResult().getOtherSideAgree();
        // workState is refreshed only in state 3; otherwise it keeps its earlier value.
        if (activity.orderType == 3) {
            activity.workState=dataBean.getResult().getCanRefund();
        }
        // updateAgentStateButtons is called only after agentState holds the current deal status.
        activity.singleButton.setVisibility(View.GONE);
        activity.agentState=dataBean.getResult().getDealStatus();
        activity.updateAgentStateButtons();
        // Concatenating with an empty string turns the order number into text whatever its type.
        activity.orderNoText.setText(""+dataBean.getResult().getOrderNo());
        activity.timeText.setText(dataBean.getResult().getCreateDateStr());
        activity.unitPriceText.setText(dataBean.getResult().getPriceStr());
        activity.totalPriceText.setText(dataBean.getResult().getTotalMoneyStr());
        activity.startTimeText.setText(dataBean.getResult().getStartDateStr());
        activity.endTimeText.setText(dataBean.getResult().getEndDateStr());
        activity.workTimeText.setText(dataBean.getResult().getDuration());
        activity.jsongText.setText(dataBean.getResult().getTransportStr());
        activity.addressText.setText(dataBean.getResult().getAddress());
        activity.remarkText.setText(dataBean.getResult().getRemark());
        activity.contentText.setText(dataBean.getResult().getName());
        // Meet type 0 shows the address and transport rows, and any other value hides them. The
        // share text depends on ownership in both cases.
        if(dataBean.getResult().getMeetType()==0) {
            if (activity.isOwn) {
                activity.shareText.setText("");
            } else {
                activity.shareText.setText("");
            }
            activity.addTitleLayout.setVisibility(View.VISIBLE);
            activity.jsongTitleLayout.setVisibility(View.VISIBLE);
        }else{
            if (activity.isOwn) {
                activity.shareText.setText("");
            } else {
                activity.shareText.setText("");
            }
            activity.addTitleLayout.setVisibility(View.GONE);
            activity.jsongTitleLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(activity.getApplicationContext(), errorMsg);
    }
}
