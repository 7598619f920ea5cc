/*
 * Shows a list of users with avatar, nickname, address and time, plus follow and message buttons,
 * and applies the results of follow requests. Each bound row gets fresh click listeners that carry
 * its position. The avatar opens a profile, the message button opens a chat, and the follow button
 * records the row in attentionPosition before calling attentionRequester. The requester reports
 * back to onSuccess, which writes the server's attention flag into that row and redraws the list,
 * or to onError, which shows the message as a toast. Because attentionPosition holds a single row,
 * each result is applied to the row of the most recent follow tap.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.InviteAboutListBean;
import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的adapter
 * */
public class InviteAboutListAdapter extends BaseAdapter implements
		AttentionUserRequest.ReviewListener {

	/**
	 * Created in the constructor with this adapter as its listener, so every follow result comes
	 * back to onSuccess or onError.
	 */
	AttentionUserRequest attentionRequester;
	private FocusViewHolder holder;
	ArrayList<InviteAboutListBean.ShouldPlayItemInfo> items = new ArrayList<InviteAboutListBean.ShouldPlayItemInfo>();
	/**
	 * The row whose follow request was sent last. InviteAboutListFollowClickListener sets it and onSuccess reads
	 * it.
	 */
	int attentionPosition = 0;
	Context context;

	public InviteAboutListAdapter(Context context,
			ArrayList<InviteAboutListBean.ShouldPlayItemInfo> items) {
		this.context = context;
		this.items = items;
		attentionRequester = new AttentionUserRequest(context);
		attentionRequester.setListener(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new FocusViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.focus_fans_activity_itme, null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.fragment_mine_head);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.focus_fans_name);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.focus_fans_add);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.activity_itme_messages);
			holder.focusText = (TextView) convertView
					.findViewById(R.id.activity_itme_focus);
			holder.channelNoText = (TextView) convertView
					.findViewById(R.id.channel_att_no);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.focus_fans_time);
			convertView.setTag(holder);
		} else
			holder = (FocusViewHolder) convertView.getTag();

		// Set on every bind because a recycled row may come from anywhere: the channel number is
		// always hidden and the time is always shown.
		holder.channelNoText.setVisibility(View.GONE);
		holder.timeText.setVisibility(View.VISIBLE);
		// 设置头像
		if (!items.get(position).getUser().getHeadIcon().equals("")) {
			ImageLoader
					.getInstance()
					.displayImage(
							items.get(position).getUser().getHeadIcon(),
							holder.avatar, MyApplication.getDefaultOptions());
		} else {
			// An empty head icon loads a fixed drawable URI instead, so a recycled row never keeps
			// another user's avatar.
			ImageLoader
					.getInstance()
					.displayImage("drawable://2130838009",
							holder.avatar, MyApplication.getDefaultOptions());
		}
		holder.nameText.setText(items.get(position).getUser().getNickName());
		holder.addressText.setText(items.get(position).getUser().getAddress());
		holder.timeText.setText(items.get(position).getShowTime());
		// 是自己
		if (PrefsHelper.getString(context, "USERID").equals(
				items.get(position).getUser().getUserId())) {
			// On the logged-in user's own row (the stored USERID equals the row's user id), both
			// the follow and message buttons are hidden.
			holder.focusText.setVisibility(View.GONE);
			holder.messageText.setVisibility(View.GONE);
		} else {
			holder.focusText.setVisibility(View.VISIBLE);
			holder.messageText.setVisibility(View.VISIBLE);
		}
		// An attention value of 1 means already followed, so the button offers to unfollow in
		// white text. Any other value offers to follow in red text.
		if (items.get(position).getAttention() == 1) {
			holder.focusText.setText("取消关注");
			holder.focusText.setTextColor(Color.parseColor("#ffffff"));
			holder.focusText.setBackgroundResource(R.drawable.checkcode_timer_1);
		} else {
			holder.focusText.setText("关注TA");
			holder.focusText.setTextColor(Color.parseColor("#f21e4b"));
			holder.focusText
					.setBackgroundResource(R.drawable.mivazo_channel_own_gzf);
		}
		// New listeners are made on each bind, so a recycled view acts on its current position and
		// not on the one it was created for.
		holder.avatar.setOnClickListener(new InviteAboutListUserProfileClickListener(this,
				position));
		holder.focusText
				.setOnClickListener(new InviteAboutListFollowClickListener(this, position));
		holder.messageText.setOnClickListener(new InviteAboutListChatClickListener(this,
				position));
		return convertView;
	}

	private class FocusViewHolder {
		private CircleImageView avatar;
		private TextView nameText, addressText, messageText, focusText,
				channelNoText, timeText;

	}

	@Override
	public void onSuccess(ReviewBean bean, boolean hasMore) {
		int retCode = bean.getRetCode();
		try {
			// Only retCode 0 changes the list. Any other code in a success callback is ignored
			// without redrawing.
			if (retCode == 0) {
				// The result is parsed as JSON, and a missing "attention" key counts as 0.
				// Example: {"attention":1} marks the row followed, while {} marks it not followed.
				JSONObject attJson = new JSONObject(bean.getResult());
				int attentionInt = attJson.optInt("attention", 0);
				if (attentionInt == 1) {
					// 此处逻辑要根据网络请求成功确定
					items.get(attentionPosition).setAttention(1);
				} else {
					items.get(attentionPosition).setAttention(0);
				}
				// The redraw lets getView swap the follow button's label, colour and background
				// for the updated row.
				notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(int retCode, String msg) {
		// The server message is shown as-is, and the row's follow state is left unchanged.
		ToastUtils.show(this.context, msg);

	}

}
