/*
 * Lays out a chat history as bubbles. A message whose sender id equals the stored USERID goes on
 * the right, with the user's own stored head icon and a send-state area. Other messages go on the
 * left with the sender's avatar, which opens the sender's profile when tapped. The user id and own
 * head icon are read once in the constructor, so later preference changes are not seen by an
 * existing adapter. A time label shows only for a non-empty showTime, and every bind attaches an
 * ItemClickListener to the right-hand text.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PrivatrMesgInfoBean;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageAdapter extends BaseAdapter {

	List<PrivatrMesgInfoBean.ShouldPlayItemInfo> items = new ArrayList<PrivatrMesgInfoBean.ShouldPlayItemInfo>();
	/**
	 * Overwritten on each getView call; it refers only to the row being bound.
	 */
	private MessageViewHolder holder;
	private LayoutInflater inflater;
	private String userId;
	private String myHeadIcon = null;
	Context context;

	public void setListener(UnreadClickListener listener) {
		this.listener = listener;
	}

	UnreadClickListener listener = null;

	public PrivateMessageAdapter(Context context, List<PrivatrMesgInfoBean.ShouldPlayItemInfo> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// Both values are read once here, so every row is compared against the same id and drawn
		// with the same own head icon.
		userId = PrefsHelper.getString(context, "USERID");
		myHeadIcon = PrefsHelper.getString(MyApplication.appContext, "HEADICON");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view;
		if (convertView == null) {
			holder = new MessageViewHolder();
			view = inflater.inflate(R.layout.information_info_itme, null);
			holder.rightText = (TextView) view.findViewById(R.id.infotmatoon_r);
			holder.leftText = (TextView) view.findViewById(R.id.infotmatoon_l);
			holder.rightIcon = (CircleImageView) view.findViewById(R.id.books_item_icon_r);
			holder.leftIcon = (CircleImageView) view.findViewById(R.id.books_item_icon_l);
			holder.timeText = (TextView) view.findViewById(R.id.books_item_icon_time);
			holder.pageLayout = (FrameLayout) view.findViewById(R.id.send_prage);
			holder.pageImage = (ImageView) view.findViewById(R.id.send_prage_image);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
			view = convertView;
		}
		// 发送者为我
		if (items.get(position).getSender().getUserId().equals(userId)) {
			// Every row holds both sides' views, and each bind hides one side's text and icon, so
			// a recycled row switches sides correctly.
			holder.rightText.setVisibility(View.VISIBLE);
			holder.leftText.setVisibility(View.GONE);
			holder.leftIcon.setVisibility(View.GONE);
			holder.rightIcon.setVisibility(View.VISIBLE);
			// issendok picks the send-state display: 1 shows the area without its image, 2 shows
			// both, and any other value hides the area.
			if (items.get(position).getIssendok() == 1) {
				holder.pageLayout.setVisibility(View.VISIBLE);
				holder.pageImage.setVisibility(View.GONE);
			} else if (items.get(position).getIssendok() == 2) {
				holder.pageLayout.setVisibility(View.VISIBLE);
				holder.pageImage.setVisibility(View.VISIBLE);
			} else {
				holder.pageLayout.setVisibility(View.GONE);
			}

			// The default head is set before loading, so a recycled row shows it until the image
			// arrives, and keeps it when no own icon is stored.
			holder.rightIcon.setImageResource(R.drawable.head);
			if (myHeadIcon != null && !myHeadIcon.equals("")) {
				holder.rightIcon.setTag(myHeadIcon);
				ImageLoader.getInstance().displayImage(myHeadIcon, holder.rightIcon, MyApplication.getDefaultOptions());
			}
			holder.rightText.setText(items.get(position).getContent());
		}// 发送者为对方
		else {
			
			// The same default-first approach applies on the left. An empty sender head icon
			// leaves the default head in place.
			holder.leftIcon.setImageResource(R.drawable.head);
			if (items.get(position).getSender() != null && !items.get(position).getSender().getHeadIcon().equals("")) {
				holder.leftIcon.setTag(items.get(position).getSender().getHeadIcon());
				ImageLoader.getInstance().displayImage(items.get(position).getSender().getHeadIcon(), holder.leftIcon, MyApplication.getDefaultOptions());
			}
			// Only the left avatar gets a profile listener, so tapping one's own icon does nothing
			// here.
			holder.leftIcon.setOnClickListener(new SenderProfileClickListener(this, position));
			
			holder.leftText.setText(items.get(position).getContent());
			holder.rightText.setVisibility(View.GONE);
			holder.leftText.setVisibility(View.VISIBLE);
			holder.leftIcon.setVisibility(View.VISIBLE);
			holder.rightIcon.setVisibility(View.GONE);
			// The send-state area belongs to one's own messages, so it is hidden for the other
			// side.
			holder.pageLayout.setVisibility(View.GONE);
		}
		// 时间显示
		if (items.get(position).getShowTime() != null && !items.get(position).getShowTime().equals("")) {
			// A null or empty showTime hides the label entirely rather than leaving a blank line.
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(items.get(position).getShowTime());
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		// Attached on every bind, including rows where the right-hand text is hidden.
		holder.rightText.setOnClickListener(new ItemClickListener(this, position));
		return view;
	}

	/**
	 * Implemented by the owner and handed over through setListener.
	 */
	public interface UnreadClickListener {
		public void onUnreadClick();
	}

	public class MessageViewHolder {
		private TextView leftText;
		private TextView rightText;
		private CircleImageView rightIcon;
		private TextView timeText;
		private CircleImageView leftIcon;
		public FrameLayout pageLayout;
		public ImageView pageImage;
	}

}
