/*
 * Shows the orders for one status, taken from the intent, in a pull-to-refresh list with a
 * load-more footer, plus a complaint selection mode for statuses 3 and 4. onCreate reads the
 * status first and builds the top bar from it. It then wires the list, a MyOrderListRequest
 * created with that status, the refresh frame, the footer and an event receiver; every helper
 * listener is handed this activity. The inner adapter draws rows straight from the shared orders
 * list and reads status, complaintState and userId at draw time, so changing those fields changes
 * the rows on the next redraw. A RESULT_OK reply to REQUEST_CODE reloads the list.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyOrderListBean;
import com.mivazo.config2.OrderStatus;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AroundPtrFrame;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class MyOrderListActivity extends BaseActivity {
    /**
     * Only a RESULT_OK reply carrying this code reaches the reload in onActivityResult.
     */
    private static final int REQUEST_CODE =1000;
    MyNormalTopBar topBar;
    ListView listView;
    AroundPtrFrame ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;

    com.mivazo.networks.request.MyOrderListRequest orderRequest;

    OrderListAdapter adapter;
    LinearLayout emptyView;

    TextView actionButton;
    /**
     * Single store of row data: getCount, getItem and getView read it directly, with no copy
     * inside the adapter.
     */
    ArrayList<MyOrderListBean.ShouldPlayItemInfo> orders = new ArrayList<>();
    /**
     * Defaults to -1 when the intent has no "status" extra; 3 and 4 turn on the complaint button,
     * the complaint top bar action and the selection icons in rows.
     */
    int status = -1;
    /**
     * Compared with each order's conUser id to decide which party a row shows.
     */
    private String userId ="";
    /**
     * When 1 (and status is 3 or 4), rows show selected or unselected icons by each order's
     * complain status; -1 is the idle value restored after a successful return.
     */
    int complaintState = -1;
    int complaintIndex = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orderlist_activity);
        // Must be read before initTopBar, which picks the top bar action from it.
        status = this.getIntent().getIntExtra("status", -1);
        initTopBar();
        // The profile prompt appears only when the stored MOBILE value is empty and USERFLAG holds
        // something other than "0"; a missing USERFLAG reads as "0", so no prompt then.
        if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("") &&!PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")){
            ConfirmDialogs.showCancelableDialog(MyOrderListActivity.this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消",new MyOrderListGuideCallback(this),  new MyOrderListCloseCallback(this));
        }
        userId = PrefsHelper.getString(getApplicationContext(), "USERID");
        emptyView = (LinearLayout) findViewById(R.id.ll_null_data);
        // actionButton is looked up only for statuses 3 and 4 and stays null for every other
        // status.
        if (status == 3|| status == 4) {
            actionButton = (TextView) findViewById(R.id.my_orderlist_btn);
            actionButton.setOnClickListener(new MyOrderListComplainClickListener(this));
        }
        listView = (ListView) findViewById(R.id.appraise_activity_list);
        adapter = new OrderListAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        // The request is bound to this screen's status, and its listener is set before refresh so
        // the first response has somewhere to go.
        orderRequest = new com.mivazo.networks.request.MyOrderListRequest(getApplicationContext(), status);
        orderRequest.setListener(new MyOrderListListCallback(this));
        orderRequest.refresh();
        listView.setOnItemClickListener(new MyOrderListItemClickListener(this));
        initPtrFrame();
        initLoadMore();
        EventBusHelper.attachComponent(this, new MyOrderListEventReceiver(this)).register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            orderRequest.refresh();
            // Leaving complaint mode: both complaint fields go back to -1, the button is hidden
            // and the top bar gets back its complaint-entry label. actionButton is only non-null
            // for statuses 3 and 4.
            if (complaintState == 1) {
                complaintState = -1;
                complaintIndex = -1;
                actionButton.setVisibility(View.GONE);
                topBar.settvAction("客服申诉");
            }
        }
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle(this.getIntent().getStringExtra("title"));
        topBar.setOnBackListener(new MyOrderListBackListener(this));
        // Mirrors the check in onCreate, so the complaint action and the complaint button exist
        // together.
        if (status == 3 || status == 4) {
            topBar.settvAction("客服申诉");
            topBar.setOnActionListener(new MyOrderListComplainToggleListener(this));
        } else {
            topBar.settvAction("删除订单");
            topBar.setOnActionListener(new MyOrderListReloadListener(this));
        }
    }
    AlertDialog dialog;
    /**
     * Builds the dialog on each call and keeps it in the dialog field; the button listener only
     * receives this activity, so the field is how it can reach the dialog.
     */
    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View content = View.inflate(this, R.layout.alerdialog_single_button, null);
        TextView textView = (TextView)content.findViewById(R.id.dialog_content);
        SpannableStringBuilder style = new SpannableStringBuilder();
        String a = "要删除订单，请选中按住要删除的订单，然后手指向左滑，将出现删除菜单，点击删除即可，请谨慎操作。\n";
        String b = "(订单状态需为“已完成”或者“已关闭”才可删除，进行中的订单不可删除！)";
        style.append(a);
        style.append(b);
        // The span runs from a.length() to the end, so only the second sentence b is coloured; for
        // example, if a were 40 chars and b 30, chars 40 to 69 turn red.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f21e4b")), a.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
        content.findViewById(R.id.dialog_btn_enter).setOnClickListener(new MyOrderListCancelClickListener(this));
        builder.setView(content);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    private void initLoadMore() {
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
        // The same footer view is given to the container and to the UI handler, so the handler
        // updates the footer that is actually shown.
        View footer = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footer);
        loadMoreContainer.setLoadMoreUIHandler(new MyOrderListLoadMoreUIHandler(this, footer));
        loadMoreContainer.setLoadMoreHandler(new MyOrderListLoadMoreHandler(this));
    }
    private void initPtrFrame() {
        ptrFrame = (AroundPtrFrame) findViewById(R.id.booklist_ptr_frame);
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // Sets the header's minimum loading time to 1000 and its close duration to 1500, so very
        // fast responses still show the loading state briefly.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // The header is both the drawn view and a UI handler, so it follows the frame's pull and
        // refresh states.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new MyOrderListPtrHandler(this));
    }
    /**
     * Adapter over the activity's orders list; it keeps no data of its own.
     */
    class OrderListAdapter extends BaseAdapter {
    	/** The screen, for OrderComplainClickListener. */
    	final MyOrderListActivity activity = MyOrderListActivity.this;

        private Context context;

        /**
         * Receives the application context, used only to inflate row layouts.
         */
        public OrderListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell orders apart; callers use the
            // position.
            return 0;
        }

        /**
         * One shared field, overwritten on every getView call; it is only valid during the current
         * call.
         */
        private ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null convertView means a fresh row: inflate it, look up every child once and store
            // the holder as the tag. A recycled row gets its holder back from the tag instead.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.my_orderlist_activity_item, null);
                holder.orderNo = (TextView) convertView.findViewById(R.id.my_orderList_no);
                holder.inviteStatus = (TextView) convertView.findViewById(R.id.my_orderList_start);
                holder.priceTag = (TextView) convertView.findViewById(R.id.my_orderList_start_jg);
                holder.nickName = (TextView) convertView.findViewById(R.id.my_orderList_name);
                holder.showTime = (TextView) convertView.findViewById(R.id.my_orderList_time);
                holder.nameTitle = (TextView) convertView.findViewById(R.id.my_orderList_name_title);
                holder.orderBtn = (ImageView) convertView.findViewById(R.id.my_order_btn);
                holder.newMark = (ImageView) convertView.findViewById(R.id.my_order_new);
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.rebdet_list_image);
                holder.authIcon = (ImageView) convertView.findViewById(R.id.home_page_type_1);
                holder.authIcon2 = (ImageView) convertView.findViewById(R.id.home_page_type_2);
                holder.ratingLayout = (LinearLayout) convertView.findViewById(R.id.add_ratingbar);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.add_ratingbar_title);
                holder.starName = (TextView) convertView.findViewById(R.id.add_ratingbar_name);
                holder.typeText = (TextView)convertView.findViewById(R.id.my_order_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.orderNo.setText(orders.get(position).getOrderNo());
            holder.inviteStatus.setText(OrderStatus.getStatusLabel(""+orders.get(position).getInviteStatus()));

            // If the stored user is the order's conUser, the row shows the other side, the
            // inviting user (getUser); otherwise it shows conUser, labelled as the invited artist.
            if (orders.get(position).getConUser().getUserId().equals(userId)) {
                holder.nameTitle.setText("邀约方：");
                holder.nickName.setText(orders.get(position).getUser().getNickName());
                // An empty head icon URL falls back to the default head drawable; no image load
                // starts.
                if (!orders.get(position).getUser().getHeadIcon().equals("")){
                    imageLoader.displayImage(orders.get(position).getUser().getHeadIcon(), holder.avatar, imageLoaderConfig);
                }else {
                   holder.avatar.setImageResource(R.drawable.head);
                }
                //用户头衔
                if (orders.get(position).getUser().getIsAuth() == 1) {
                    // isAuth 1 shows the shim badge and the second icon; 4 shows the shim badge
                    // alone; 2 the firm badge; 8 the own badge; any other value hides both. Each
                    // branch sets both icons, because a recycled row may still carry another
                    // order's badges.
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                    holder.authIcon2.setVisibility(View.VISIBLE);
                }else if (orders.get(position).getUser().getIsAuth() == 4) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                    holder.authIcon2.setVisibility(View.GONE);
                }else if (orders.get(position).getUser().getIsAuth() == 2) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
                    holder.authIcon2.setVisibility(View.GONE);
                }else if (orders.get(position).getUser().getIsAuth() == 8) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
                    holder.authIcon2.setVisibility(View.GONE);
                }else {
                    holder.authIcon.setVisibility(View.GONE);
                    holder.authIcon2.setVisibility(View.GONE);
                }
            } else {
                // This branch is the same as the one above, applied to conUser and its label.
                holder.nameTitle.setText("邀约艺人：");
                holder.nickName.setText(orders.get(position).getConUser().getNickName());
                if (!orders.get(position).getConUser().getHeadIcon().equals("")) {
                    imageLoader.displayImage(orders.get(position).getConUser().getHeadIcon(), holder.avatar, imageLoaderConfig);
                }else {
                    holder.avatar.setImageResource(R.drawable.head);
                }
                //用户头衔
                if (orders.get(position).getConUser().getIsAuth() == 1) {
                    // Same isAuth mapping as the inviting-user branch; e.g. isAuth 4 gives a
                    // visible shim badge and a hidden second icon.
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                    holder.authIcon2.setVisibility(View.VISIBLE);
                }else if (orders.get(position).getConUser().getIsAuth() == 4) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                    holder.authIcon2.setVisibility(View.GONE);
                }else if (orders.get(position).getConUser().getIsAuth() == 2) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
                    holder.authIcon2.setVisibility(View.GONE);
                }else if (orders.get(position).getConUser().getIsAuth() == 8) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                    holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
                    holder.authIcon2.setVisibility(View.GONE);
                }else {
                    holder.authIcon.setVisibility(View.GONE);
                    holder.authIcon2.setVisibility(View.GONE);
                }
            }
            holder.typeText.setText(orders.get(position).getTypeStr());
            // A grade of 0 or less hides the whole rating block; a positive grade sets the bar and
            // a matching one-to-five star text.
            int ratingNumber = orders.get(position).getStarGrade();
            if (ratingNumber > 0 ) {
                holder.ratingLayout.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(ratingNumber);//获取星级设置给控件
                // Only grades 1 to 5 set the star text.
                switch (ratingNumber){
                    case 1:
                        holder.starName.setText("一星级艺人");
                        break;
                    case 2:
                        holder.starName.setText("二星级艺人");
                        break;
                    case 3:
                        holder.starName.setText("三星级艺人");
                        break;
                    case 4:
                        holder.starName.setText("四星级艺人");
                        break;
                    case 5:
                        holder.starName.setText("五星级艺人");
                        break;
                }
            }else {
                holder.ratingLayout.setVisibility(View.GONE);
            }
            // The tag shows only for invite status 10 with hasPlead 1; every other combination
            // hides it.
            if (orders.get(position).getInviteStatus() == 10 && orders.get(position).getHasPlead() == 1) {
                holder.priceTag.setVisibility(View.VISIBLE);
            } else {
                holder.priceTag.setVisibility(View.GONE);
            }
            //未读通知
            if (orders.get(position).getHasRead() == 0) {
                // An order with hasRead 0 shows the new marker; any other value hides it.
                holder.newMark.setVisibility(View.VISIBLE);
            } else {
                holder.newMark.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so it always carries this row's current
            // position rather than the one from a recycled row.
            holder.priceTag.setOnClickListener(new OrderComplainClickListener(OrderListAdapter.this,position));
            holder.showTime.setText(orders.get(position).getShowTime());
            //根据是否申诉状态，显示相关操作图标
            if ((status == 3 || status == 4)  && complaintState == 1) {
                // Reached only in complaint mode for status 3 or 4: an order with complain status
                // 1 gets the selected icon, any other value gets the unselected one.
                if (orders.get(position).getComplainStatus() == 1) {
                    holder.orderBtn.setBackgroundResource(R.drawable.ic_bookitem_selcet);
                } else {
                    holder.orderBtn.setBackgroundResource(R.drawable.ic_bookitem_unselcet);
                }
            } else {
                // Outside complaint mode, every row gets the other_right drawable, which replaces
                // any selection icon left on a recycled row.
                holder.orderBtn.setBackgroundResource(R.drawable.other_right);
            }
            return convertView;
        }

        /**
         * Caches the child views of one inflated row so that rebinding skips findViewById.
         */
        private class ViewHolder {

            private TextView orderNo;
            private TextView inviteStatus;
            private TextView nickName;
            private TextView showTime;
            private TextView nameTitle;
            private ImageView orderBtn;
            private ImageView newMark;
            private TextView priceTag;
            private RoundedImageView avatar;
            private ImageView authIcon;
            private ImageView authIcon2;
            private LinearLayout ratingLayout;
            private TextView starName;
            private RatingBar ratingBar;
            private TextView typeText;



        }
    }

}
