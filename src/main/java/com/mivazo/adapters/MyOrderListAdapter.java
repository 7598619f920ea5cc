/*
 * Shows orders as swipeable rows on top of BaseSwipeAdapter: generateView inflates a row and
 * attaches its double-click and trash handlers, then fillValues binds one order's data into it.
 * Which party appears depends on userId: when the order's conUser is that user, the inviting user
 * is shown; otherwise the conUser is shown. Trash taps reach deleteListener through
 * TrashClickListener, and with no listener set they do nothing.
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
import com.mivazo.popwind.RoundedImageView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyOrderListAdapter extends BaseSwipeAdapter {
	private Context context;
	private List<MyOrderListBean.ShouldPlayItemInfo> items;
	/**
	 * Id of the viewer, compared with each order's conUser id to pick which party to display.
	 */
	private String userId;

	public MyOrderListAdapter(Context context, List<MyOrderListBean.ShouldPlayItemInfo> items, String userId) {
		this.context = context;
		this.items = items;
		this.userId = userId;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same SwipeLayout id, which must exist in order_finishlistview_item.
		return R.id.swipe1;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.order_finishlistview_item, null);
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.setOnDoubleClickListener(new SwipeDoubleClickListener(this));
		// The field is overwritten for each generated row, so it refers only to the most recent
		// one; the listener set below stays on each row's own view.
		trashView = (TextView) view.findViewById(R.id.trash);
		// The tag holds the position the row was first generated for; TrashClickListener takes the
		// position from the adapter's first open item instead.
		trashView.setTag(position);
		trashView.setOnClickListener(new TrashClickListener(this));
		return view;
	}

	private TextView trashView;

	@Override
	public void fillValues(int position, View view) {
		// All view fields are looked up again on every call and reassigned, so they point at the
		// row bound most recently.
		orderNoView = (TextView) view.findViewById(R.id.my_orderList_no);
		inviteStatusView = (TextView) view.findViewById(R.id.my_orderList_start);
		feeView = (TextView) view.findViewById(R.id.my_orderList_start_jg);
		nameView = (TextView) view.findViewById(R.id.my_orderList_name);
		timeView = (TextView) view.findViewById(R.id.my_orderList_time);
		titleView = (TextView) view.findViewById(R.id.my_orderList_name_title);
		actionButton = (ImageView) view.findViewById(R.id.my_order_btn);
		newBadge = (ImageView) view.findViewById(R.id.my_order_new);
		avatarView = (RoundedImageView) view.findViewById(R.id.rebdet_list_image);
		authIcon = (ImageView) view.findViewById(R.id.home_page_type_1);
		vipIcon = (ImageView) view.findViewById(R.id.home_page_type_2);
		ratingLayout = (LinearLayout) view.findViewById(R.id.add_ratingbar);
		ratingBar = (RatingBar) view.findViewById(R.id.add_ratingbar_title);
		ratingNameView = (TextView) view.findViewById(R.id.add_ratingbar_name);
		typeView = (TextView) view.findViewById(R.id.my_order_type);
		typeView.setText(items.get(position).getTypeStr());
		// Grades 1 to 5 get a matching label and that many stars, while 0 or less hides the whole
		// rating block. A grade above 5 shows the block with stars but leaves the label text as
		// the row last had it.
		int starGrade = items.get(position).getStarGrade();
		if (starGrade > 0) {
			ratingLayout.setVisibility(View.VISIBLE);
			switch (starGrade) {
				case 1:
					ratingNameView.setText("一星级艺人");
					break;
				case 2:
					ratingNameView.setText("二星级艺人");
					break;
				case 3:
					ratingNameView.setText("三星级艺人");
					break;
				case 4:
					ratingNameView.setText("四星级艺人");
					break;
				case 5:
					ratingNameView.setText("五星级艺人");
					break;
			}
			ratingBar.setRating(starGrade);
		} else {
			ratingLayout.setVisibility(View.GONE);
		}
		orderNoView.setText(items.get(position).getOrderNo());
		// The numeric invite status is turned into a string before OrderStatus maps it to a label;
		// for example, 3 becomes "3".
		inviteStatusView.setText(com.mivazo.config2.OrderStatus.getStatusLabel(items.get(position).getInviteStatus() + ""));
		// Both conUser and its userId must be non-null here.
		if (items.get(position).getConUser().getUserId().equals(userId)) {
			titleView.setText("邀约方：");
			nameView.setText(items.get(position).getUser().getNickName());
			// headIcon must be non-null; an empty one falls back to the bundled head drawable.
			if (!items.get(position).getUser().getHeadIcon().equals("")) {
				ImageLoader.getInstance().displayImage(items.get(position).getUser().getHeadIcon(), avatarView,
						MyApplication.getDefaultOptions());
			} else {
				avatarView.setImageResource(R.drawable.head);
			}
			// isAuth 1 shows the shim icon plus the vip icon, 4 the shim icon alone, 2 the firm
			// icon and 8 the own icon; any other value hides both.
			if (items.get(position).getUser().getIsAuth() == 1) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
				vipIcon.setVisibility(View.VISIBLE);
			} else if (items.get(position).getUser().getIsAuth() == 4) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
				vipIcon.setVisibility(View.GONE);
			} else if (items.get(position).getUser().getIsAuth() == 2) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
				vipIcon.setVisibility(View.GONE);
			} else if (items.get(position).getUser().getIsAuth() == 8) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
				vipIcon.setVisibility(View.GONE);
			} else {
				authIcon.setVisibility(View.GONE);
				vipIcon.setVisibility(View.GONE);
			}
		} else {
			// Same avatar and badge rules as above, applied to conUser.
			titleView.setText("邀约艺人：");
			nameView.setText(items.get(position).getConUser().getNickName());
			if (!items.get(position).getConUser().getHeadIcon().equals("")) {
				ImageLoader.getInstance().displayImage(items.get(position).getConUser().getHeadIcon(), avatarView,
						MyApplication.getDefaultOptions());
			} else {
				avatarView.setImageResource(R.drawable.head);
			}
			if (items.get(position).getConUser().getIsAuth() == 1) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
				vipIcon.setVisibility(View.VISIBLE);
			} else if (items.get(position).getConUser().getIsAuth() == 4) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
				vipIcon.setVisibility(View.GONE);
			} else if (items.get(position).getConUser().getIsAuth() == 2) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
				vipIcon.setVisibility(View.GONE);
			} else if (items.get(position).getConUser().getIsAuth() == 8) {
				authIcon.setVisibility(View.VISIBLE);
				authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
				vipIcon.setVisibility(View.GONE);
			} else {
				authIcon.setVisibility(View.GONE);
				vipIcon.setVisibility(View.GONE);
			}
		}
		// The fee view is hidden for every row.
		feeView.setVisibility(View.GONE);
		// An unread order (hasRead 0) shows the new badge; any other value hides it.
		if (items.get(position).getHasRead() == 0) {
			newBadge.setVisibility(View.VISIBLE);
		} else {
			newBadge.setVisibility(View.GONE);
		}
		timeView.setText(items.get(position).getShowTime());
		actionButton.setBackgroundResource(R.drawable.other_right);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; row data is only reachable through the list passed to
		// the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private RoundedImageView avatarView;
	private TextView titleView;
	private TextView orderNoView;
	private TextView nameView;
	private TextView typeView;
	private ImageView actionButton;
	private ImageView newBadge;
	private ImageView authIcon;
	private ImageView vipIcon;
	private TextView inviteStatusView;
	private TextView feeView;
	private TextView timeView;
	private LinearLayout ratingLayout;
	private TextView ratingNameView;
	private RatingBar ratingBar;

	/**
	 * Receives the position to delete; it stays null until setDeleteListener is called.
	 */
	OnTrashClickListener deleteListener;

	public void setDeleteListener(OnTrashClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public interface OnTrashClickListener {
		void onDelete(int position);
	}

}
