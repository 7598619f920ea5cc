/*
 * Fills the order-details screen from a loaded MyOrderDetBean and leaves on the activity the state
 * that its click handlers and dialogs read later. It first copies ids, both parties' profile data,
 * phone numbers and orderState. It then sets isOwn by comparing the stored USERID with the order
 * user's id, and that flag chooses whose name, avatar and badge images are shown. Next it sets the
 * rating, the refund fields and the button layout through updateButtonsForState, and finally the
 * plain text rows. Errors only toast.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.MyOrderDetBean;
import com.mivazo.networks.request.OrderDetailLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class OrderDetResponseCallback implements OrderDetailLoader.OrderDetailListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetResponseCallback(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onOrderDetailLoaded(MyOrderDetBean bean) {
        // dataNullLayout is made visible on every successful load, before any field is read.
        orderDetActivity.dataNullLayout.setVisibility(View.VISIBLE);
        // extraState holds the plea type that OrderDetComplainCallback compares with 0.
        orderDetActivity.extraState = bean.getResult().getPleadType();

        // Records are appended to shouldPlayItems rather than replacing it; a null or empty list
        // skips both the add and the adapter refresh.
        if (bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
            orderDetActivity.shouldPlayItems.addAll(bean.getResult().getRecords());
            orderDetActivity.shouldPlayAdapter.notifyDataSetChanged();
        }

        // These fields feed the other handlers: orderId goes into the cancel and action requests,
        // userId and invitePhone into the chat screen, and orderDesc and orderNo into the call and
        // contact buttons.
        orderDetActivity.orderId = bean.getResult().getId();
        orderDetActivity.inviterM = bean.getResult().getUser();
        // invitePhone, inviteTime and inviteAddress receive the order user's id, nickname and head
        // icon, and the header code below reads them that way.
        orderDetActivity.invitePhone = bean.getResult().getUser().getUserId();
        orderDetActivity.inviteTime = bean.getResult().getUser().getNickName();
        orderDetActivity.inviteAddress = bean.getResult().getUser().getHeadIcon();
        // inviteTitle, userId, userName and userAvatarUrl all come from getConUser, the
        // counterpart profile.
        orderDetActivity.inviteTitle = bean.getResult().getConUser();
        orderDetActivity.userId = bean.getResult().getConUser().getUserId();
        orderDetActivity.userName = bean.getResult().getConUser().getNickName();
        orderDetActivity.userAvatarUrl = bean.getResult().getConUser().getHeadIcon();
        // orderDesc gets getMobile and orderNo gets getConMobile.
        orderDetActivity.orderDesc = bean.getResult().getMobile();
        orderDetActivity.orderNo = bean.getResult().getConMobile();
        // orderState must be set before the isOwn branch, which reads it to pick the QR code, and
        // before updateButtonsForState below.
        orderDetActivity.orderState = bean.getResult().getInviteStatus();

        // A match between the stored USERID and the order user's id makes this viewer the own
        // side.
        if (PrefsHelper.getString(orderDetActivity.getApplicationContext(), "USERID").equals(orderDetActivity.invitePhone)) {
            orderDetActivity.isOwn = true;
            orderDetActivity.yaoyfTitleText.setText("");
            orderDetActivity.yaoyfText.setText(bean.getResult().getConUser().getNickName());

            // Only states 3 and 4 set qrUrl, from the arrive and finish QR codes respectively; any
            // other state leaves its previous value.
            if (orderDetActivity.orderState == 3) {
                orderDetActivity.qrUrl = bean.getResult().getArriveQrcode().getQrcodeUrl();
            } else if (orderDetActivity.orderState == 4) {
                orderDetActivity.qrUrl = bean.getResult().getFinishQrcode().getQrcodeUrl();
            }
            // On the own side the header shows the con-user's avatar, name and styles.
            orderDetActivity.imageLoader.displayImage(orderDetActivity.userAvatarUrl, orderDetActivity.avatarImage, orderDetActivity.imageLoaderConfig);
            orderDetActivity.itemNameText.setText(orderDetActivity.userName);
            orderDetActivity.itemStyleText.setText(bean.getResult().getConUser().getStylesString());

            // getIsAuth picks the badge images. 0 hides the container. 1 shows both pictures. 4
            // shows picture1 alone. 2 and 8 show picture1 with a specific drawable. Any other
            // value changes nothing.
            if (bean.getResult().getUser().getIsAuth() == 0) {
                orderDetActivity.pictureContainer.setVisibility(View.GONE);
            } else if (bean.getResult().getUser().getIsAuth() == 1) {
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture2.setVisibility(View.VISIBLE);
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
            } else if (bean.getResult().getUser().getIsAuth() == 4) {
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture2.setVisibility(View.GONE);
            } else if (bean.getResult().getUser().getIsAuth() == 2) {
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setBackgroundResource(R.drawable.mivazo_cast_firm);
                orderDetActivity.picture2.setVisibility(View.GONE);
            } else if (bean.getResult().getUser().getIsAuth() == 8) {
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setBackgroundResource(R.drawable.mivazo_cast_own);
                orderDetActivity.picture2.setVisibility(View.GONE);
            }
        } else {
            orderDetActivity.isOwn = false;
            // inviteStatus is only set on this branch, from the order user's getIsAuth.
            orderDetActivity.inviteStatus = bean.getResult().getUser().getIsAuth();
            orderDetActivity.yaoyfTitleText.setText("");
            orderDetActivity.yaoyfText.setText(bean.getResult().getUser().getNickName());

            // The other side shows the order user's head icon and nickname, read back from
            // inviteAddress and inviteTime.
            orderDetActivity.imageLoader.displayImage(orderDetActivity.inviteAddress, orderDetActivity.avatarImage, orderDetActivity.imageLoaderConfig);
            orderDetActivity.itemNameText.setText(orderDetActivity.inviteTime);
            orderDetActivity.itemStyleText.setText(bean.getResult().getUser().getStylesString());

            // This ladder matches the own branch, except in three places. Values 1 and 4 also set
            // the shim drawable on picture1. Value 8 sets its drawable without changing picture1's
            // visibility.
            if (bean.getResult().getUser().getIsAuth() == 0) {
                orderDetActivity.pictureContainer.setVisibility(View.GONE);
            } else if (bean.getResult().getUser().getIsAuth() == 1) {
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setBackgroundResource(R.drawable.mivazo_cast_shim);
                orderDetActivity.picture2.setVisibility(View.VISIBLE);
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
            } else if (bean.getResult().getUser().getIsAuth() == 4) {
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setBackgroundResource(R.drawable.mivazo_cast_shim);
                orderDetActivity.picture2.setVisibility(View.GONE);
            } else if (bean.getResult().getUser().getIsAuth() == 2) {
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setBackgroundResource(R.drawable.mivazo_cast_firm);
                orderDetActivity.picture2.setVisibility(View.GONE);
            } else if (bean.getResult().getUser().getIsAuth() == 8) {
                orderDetActivity.pictureContainer.setVisibility(View.VISIBLE);
                orderDetActivity.picture1.setBackgroundResource(R.drawable.mivazo_cast_own);
                orderDetActivity.picture2.setVisibility(View.GONE);
            }
        }

        // viewerState (getType) is read later by OrderDetFinishResponseCallback together with
        // orderState.
        orderDetActivity.viewerState = bean.getResult().getType();
        int grade = bean.getResult().getStarGrade();
        // A grade of 0 or less hides the rating row. Grades 1 to 5 set the bar and pick a label;
        // for example, grade 3 sets the bar to 3 and the third label. A grade above 5 sets the bar
        // and leaves the label as it was.
        if (grade > 0) {
            orderDetActivity.ratingContainer.setVisibility(View.VISIBLE);
            orderDetActivity.ratingBar.setRating(grade);

            switch (grade) {
                case 1:
                    orderDetActivity.ratingNameText.setText("");
                    break;
                case 2:
                    orderDetActivity.ratingNameText.setText("");
                    break;
                case 3:
                    orderDetActivity.ratingNameText.setText("");
                    break;
                case 4:
                    orderDetActivity.ratingNameText.setText("");
                    break;
                case 5:
                    orderDetActivity.ratingNameText.setText("");
                    break;
            }
        } else {
            orderDetActivity.ratingContainer.setVisibility(View.GONE);
        }

        // These fields feed OrderDetComplainCallback's dialog: refundReply picks its text, and
        // orderSpec and orderPrice form its body.
        orderDetActivity.refundReply = bean.getResult().getRefundType();
        orderDetActivity.orderPrice = bean.getResult().getRefundReasonDesc();
        orderDetActivity.orderSpec = bean.getResult().getRefundReason();
        orderDetActivity.refundState = bean.getResult().getOtherSideAgree();

        // childState (getCanRefund) is only refreshed in state 3; in other states it keeps its
        // previous value.
        if (orderDetActivity.orderState == 3) {
            // 判断是否可以提出异议
            orderDetActivity.childState = bean.getResult().getCanRefund();
        }

        // It runs after every state field above is written. The state 19 block follows it, so its
        // changes override what this call set for that state.
        orderDetActivity.updateButtonsForState(orderDetActivity.orderState);

        // In state 19 the single button is hidden. The own side keeps one bottom button with new
        // text and colour, and the other side loses the whole bottom bar.
        if (orderDetActivity.orderState == 19) {
            orderDetActivity.singleButton.setVisibility(View.GONE);
            if (orderDetActivity.isOwn) {
                orderDetActivity.bottomButtonTwo.setVisibility(View.GONE);
                orderDetActivity.bottomButtonOne.setText("");
                orderDetActivity.bottomButtonOne.setBackgroundColor(Color.parseColor(""));
            } else {
                orderDetActivity.bottomButtonsLayout.setVisibility(View.GONE);
            }
        }

        // From here on, text rows are copied straight from the result's strings.
        orderDetActivity.noDataText.setText("" + bean.getResult().getOrderNo());
        orderDetActivity.timeText.setText(bean.getResult().getCreateDateStr());
        orderDetActivity.unitPriceText.setText(bean.getResult().getPriceStr());
        orderDetActivity.totalPriceText.setText(bean.getResult().getTotalMoneyStr());
        orderDetActivity.startTimeText.setText(bean.getResult().getStartDateStr());
        orderDetActivity.endTimeText.setText(bean.getResult().getEndDateStr());
        orderDetActivity.workTimeText.setText(bean.getResult().getDuration());
        orderDetActivity.songText.setText(bean.getResult().getTransportStr());
        orderDetActivity.addText.setText(bean.getResult().getAddress());
        orderDetActivity.liaoyanText.setText(bean.getResult().getRemark());
        orderDetActivity.contentText.setText(bean.getResult().getName());

        // meetType 0 shows the address and transport rows, and any other value hides them; in both
        // cases the share text also depends on isOwn.
        if (bean.getResult().getMeetType() == 0) {
            if (orderDetActivity.isOwn) {
                orderDetActivity.shareText.setText("");
            } else {
                orderDetActivity.shareText.setText("");
            }
            orderDetActivity.addTitleLayout.setVisibility(View.VISIBLE);
            orderDetActivity.jsongTitleLayout.setVisibility(View.VISIBLE);
        } else {
            if (orderDetActivity.isOwn) {
                orderDetActivity.shareText.setText("");
            } else {
                orderDetActivity.shareText.setText("");
            }
            orderDetActivity.addTitleLayout.setVisibility(View.GONE);
            orderDetActivity.jsongTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // A failed load only shows the error text; no field on the activity is changed.
        ToastUtils.show(orderDetActivity.getApplicationContext(), errorMsg);
    }
}
