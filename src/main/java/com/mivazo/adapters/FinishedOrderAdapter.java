/*
 * Backs a swipeable list of finished orders built on BaseSwipeAdapter. generateView inflates a row
 * and wires its swipe layout and trash button, and fillValues binds an order's data into it. Swipe
 * callbacks and trash taps record which row is open in openPosition, and a trash tap passes that
 * position to the OnItemActionListener. Each row shows the other party of the order: when the
 * current user is the order's conUser, the inviting user is shown; otherwise the conUser is.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyOrderListBean;
import com.mivazo.config2.OrderStatus;
import com.mivazo.popwind.RoundedImageView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 已结束订单列表界面 适配器
 *
 */
public class FinishedOrderAdapter extends BaseSwipeAdapter {

    private Context context;
    private List<MyOrderListBean.ShouldPlayItemInfo> orders;
    private String userId;

    /**
     * These row views are looked up again and overwritten on every fillValues call, so they refer
     * only to the row bound last.
     */
    private TextView orderNoText;
    private TextView startText;
    private TextView startPriceText;
    private TextView nameText;
    private TextView timeText;
    private TextView nameTitleText;
    private ImageView orderButton;
    private ImageView newIcon;
    private RoundedImageView headImage;
    private ImageView authIcon;
    private ImageView vipIcon;

    private LinearLayout ratingLayout;
    private TextView ratingNameText;
    private RatingBar ratingBar;

    private TextView typeText;

    /**
     * -2 means nothing has been recorded yet. OrderSwipeListener and FinishedOrderTrashClickListener overwrite
     * it, and the trash click reports it as the row position.
     */
    int openPosition = -2;

    public FinishedOrderAdapter(Context context, List<MyOrderListBean.ShouldPlayItemInfo> orders, String userId) {
        this.context = context;
        this.orders = orders;
        this.userId = userId;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipe1;
    }

    /**
     * The listener receives the row position that a trash tap reports, which is openPosition at
     * that moment.
     */
    public interface OnItemActionListener {
        void onItemAction(int position);
    }

    /**
     * This is null until setOnItemActionListener is called, and trash taps report nothing until
     * then.
     */
    OnItemActionListener onItemActionListener;

    public void setOnItemActionListener(OnItemActionListener actionListener) {
        onItemActionListener = actionListener;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // A fresh row is inflated here with only its swipe and trash wiring; order data is bound
        // separately in fillValues.
        View v = LayoutInflater.from(context).inflate(
                R.layout.order_finishlistview_item, null);

        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        // Tapping the surface of an open row closes it.
        swipeLayout.setClickToClose(true);
        // Each row gets its own listener, but all of them write the same adapter-wide
        // openPosition.
        swipeLayout.addSwipeListener(new OrderSwipeListener(this));

        v.findViewById(R.id.trash).setOnClickListener(
                new FinishedOrderTrashClickListener(this));

        return v;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public void fillValues(int position, View arg1) {
        // The views come from the passed row view on each call because the adapter keeps one set
        // of view fields, not one per row.
        orderNoText = (TextView) arg1.findViewById(R.id.my_orderList_no);
        startText = (TextView) arg1.findViewById(R.id.my_orderList_start);
        startPriceText = (TextView) arg1
                .findViewById(R.id.my_orderList_start_jg);
        nameText = (TextView) arg1.findViewById(R.id.my_orderList_name);
        timeText = (TextView) arg1.findViewById(R.id.my_orderList_time);
        nameTitleText = (TextView) arg1
                .findViewById(R.id.my_orderList_name_title);
        orderButton = (ImageView) arg1.findViewById(R.id.my_order_btn);
        newIcon = (ImageView) arg1.findViewById(R.id.my_order_new);
        headImage = (RoundedImageView) arg1.findViewById(R.id.rebdet_list_image);
        authIcon = (ImageView) arg1.findViewById(R.id.home_page_type_1);
        vipIcon = (ImageView) arg1.findViewById(R.id.home_page_type_2);

        ratingLayout = (LinearLayout) arg1.findViewById(R.id.add_ratingbar);
        ratingBar = (RatingBar) arg1.findViewById(R.id.add_ratingbar_title);
        ratingNameText = (TextView) arg1.findViewById(R.id.add_ratingbar_name);

        typeText = (TextView) arg1.findViewById(R.id.my_order_type);
        typeText.setText(orders.get(position).getTypeStr());
        int starGrade = orders.get(position).getStarGrade();
        // Grades 1 to 5 each set a label, and the bar shows the grade; a grade of 0 or below hides
        // the rating block. A grade above 5 matches no case, so the label keeps whatever text it
        // had while the bar still receives the grade.
        if (starGrade > 0) {
            ratingLayout.setVisibility(View.VISIBLE);
            switch (starGrade) {
                case 1:
                    ratingNameText.setText("一星级艺人");
                    break;
                case 2:
                    ratingNameText.setText("二星级艺人");
                    break;
                case 3:
                    ratingNameText.setText("三星级艺人");
                    break;
                case 4:
                    ratingNameText.setText("四星级艺人");
                    break;
                case 5:
                    ratingNameText.setText("五星级艺人");
                    break;
            }
            ratingBar.setRating(starGrade);
        } else {
            ratingLayout.setVisibility(View.GONE);
        }

        orderNoText.setText(orders.get(position).getOrderNo());

        // The status reaches OrderStatus as a string, so inviteStatus 3 becomes "3".
        startText.setText(OrderStatus.getStatusLabel(""
                + orders.get(position).getInviteStatus()));

        // Ids are compared as strings, and equals is called on the conUser's id, so that id must
        // be non-null here.
        if (orders.get(position).getConUser().getUserId().equals(userId)) {
            nameTitleText.setText("邀约方：");
            nameText.setText(orders.get(position).getUser().getNickName());

            // An empty head icon URL shows the default head drawable instead of loading one; the
            // URL itself must be non-null for equals.
            if (!orders.get(position).getUser().getHeadIcon().equals("")) {
                ImageLoader.getInstance().displayImage(orders.get(position)
                        .getUser().getHeadIcon(), headImage, MyApplication
                        .getDefaultOptions());
            } else {
                headImage.setImageResource(R.drawable.head);
            }
            // Only isAuth 1, 4, 2 and 8 show the badges, and only 1 also shows the vip icon. Any
            // other value hides both icons.
            if (orders.get(position).getUser().getIsAuth() == 1) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                vipIcon.setVisibility(View.VISIBLE);
            } else if (orders.get(position).getUser().getIsAuth() == 4) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                vipIcon.setVisibility(View.GONE);
            } else if (orders.get(position).getUser().getIsAuth() == 2) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
                vipIcon.setVisibility(View.GONE);
            } else if (orders.get(position).getUser().getIsAuth() == 8) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
                vipIcon.setVisibility(View.GONE);
            } else {
                authIcon.setVisibility(View.GONE);
                vipIcon.setVisibility(View.GONE);
            }
        } else {
            // This branch mirrors the one above for the conUser, with the same avatar fallback and
            // the same isAuth-to-badge mapping.
            nameTitleText.setText("邀约艺人：");
            nameText.setText(orders.get(position).getConUser().getNickName());
            if (!orders.get(position).getConUser().getHeadIcon().equals("")) {
                ImageLoader.getInstance().displayImage(orders
                        .get(position).getConUser().getHeadIcon(), headImage,
                        MyApplication.getDefaultOptions());
            } else {
                headImage.setImageResource(R.drawable.head);
            }
            if (orders.get(position).getConUser().getIsAuth() == 1) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                vipIcon.setVisibility(View.VISIBLE);
            } else if (orders.get(position).getConUser().getIsAuth() == 4) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                vipIcon.setVisibility(View.GONE);
            } else if (orders.get(position).getConUser().getIsAuth() == 2) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
                vipIcon.setVisibility(View.GONE);
            } else if (orders.get(position).getConUser().getIsAuth() == 8) {
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
                vipIcon.setVisibility(View.GONE);
            } else {
                authIcon.setVisibility(View.GONE);
                vipIcon.setVisibility(View.GONE);
            }
        }

        // The price text is hidden for every finished order.
        startPriceText.setVisibility(View.GONE);

        // hasRead 0 shows the new marker, and any other value hides it.
        if (orders.get(position).getHasRead() == 0) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.GONE);
        }

        timeText.setText(orders.get(position).getShowTime());

        // Every row gets the same other_right background, whatever the order's state.
        orderButton.setBackgroundResource(R.drawable.other_right);

    }

}
