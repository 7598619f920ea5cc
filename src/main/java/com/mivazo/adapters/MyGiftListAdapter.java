/*
 * Lists gift records, each row showing a user avatar, nickname, gift picture, count, amount, time,
 * status text and tips. The mode field picks the sent view (1) or the received view (2). Together
 * with each item's finishStatus, it decides whether the status and tips lines show and which
 * status text appears. Tapping an avatar opens that user's profile through GiftUserClickListener.
 * setMode only stores the value, so rows change the next time they are bound.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyGiftListBean;
import com.mivazo.popwind.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyGiftListAdapter extends BaseAdapter {
	Context context;
	ArrayList<MyGiftListBean.ShouldPlayItemInfo> items = new ArrayList<MyGiftListBean.ShouldPlayItemInfo>();
	/**
	 * Reassigned on every getView call, so it only points at the row currently being bound.
	 */
	private GiftViewHolder holder;
	private int mode = 1;//1-我送出的，2-我收到的
	public MyGiftListAdapter(Context context, ArrayList<MyGiftListBean.ShouldPlayItemInfo> items) {
		this.context = context;
		this.items = items;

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
			holder = new GiftViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.my_gift_list_itme, null);
			holder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.image_head_2);
			holder.giftImage = (ImageView) convertView
					.findViewById(R.id.my_gift_list_itme_gift);
			holder.nickNameText = (TextView) convertView
					.findViewById(R.id.my_gift_list_itme_name);
			holder.numText = (TextView) convertView
					.findViewById(R.id.my_gift_list_itme_nub);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.my_gift_list_itme_time);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.my_gift_list_itme_money);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.my_gift_list_itme_type);
			holder.tipsText = (TextView) convertView
					.findViewById(R.id.my_gift_list_itme_1);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		// Status and tips visibility is set first from mode and finishStatus.
		if(mode==2){
			//我收到的
			if(items.get(position).getFinishStatus()==2){
				holder.typeText.setVisibility(View.VISIBLE);
				holder.tipsText.setVisibility(View.VISIBLE);
			}else{
				holder.typeText.setVisibility(View.GONE);
				holder.tipsText.setVisibility(View.GONE);
			}
		}else{
			//我送出的
			holder.typeText.setVisibility(View.VISIBLE);
			holder.tipsText.setVisibility(View.VISIBLE);
		}
		
		// This second pass overrides tipsText visibility based only on whether tips is empty.
		// Example: mode 2, finishStatus 1 and tips "x" hide typeText but show tipsText.
		if (items.get(position).getTips().isEmpty()) {
			holder.tipsText.setVisibility(View.GONE);
		} else {
			holder.tipsText.setVisibility(View.VISIBLE);
		}
		holder.tipsText.setText(items.get(position).getTips());
		
		// 设置头像
		if (items.get(position).getUser() != null && !items.get(position).getUser().getHeadIcon().equals("")) {
			// A null user or an empty head icon falls back to the default head drawable, so a
			// recycled row does not keep the previous avatar.
			ImageLoader.getInstance()
					.displayImage(items.get(position).getUser().getHeadIcon(),
							holder.avatar, MyApplication.getDefaultOptions());
		} else {
			holder.avatar.setImageResource(R.drawable.head);
		}

		// A null user gives an empty nickname instead of throwing.
		holder.nickNameText.setText(items.get(position).getUser() != null ? items.get(position).getUser()
				.getNickName() : "");
		holder.timeText.setText(items.get(position).getShowTime());
		if (!items.get(position).getGiftImg().equals("")) {
			ImageLoader.getInstance().displayImage(items.get(position).getGiftImg(),
					holder.giftImage, MyApplication.getDefaultOptions());
		} else {
			// Cancelling first stops a pending load for this recycled view from filling it after
			// it has been cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.giftImage);
			holder.giftImage.setImageDrawable(null);
		}
		holder.avatar.setOnClickListener(new GiftUserClickListener(this,
				position));
		// Status text by mode and finishStatus: sent with 1 is settled, sent with 2 is gift
		// returned, and received with 2 is coins returned, all in grey. Every other pair, such as
		// received with 1 or sent with 0, shows unsettled in red.
		if(mode==1&&items.get(position).getFinishStatus()==1){
			holder.typeText.setTextColor(Color.parseColor("#666666"));
			holder.typeText.setText("已结算");
		}else if(mode==1&&items.get(position).getFinishStatus()==2){
			holder.typeText.setTextColor(Color.parseColor("#666666"));
			holder.typeText.setText("礼物已退回");
		}else if(mode==2&&items.get(position).getFinishStatus()==2){
			holder.typeText.setTextColor(Color.parseColor("#666666"));
			holder.typeText.setText("已退回街币");
		}else{
			holder.typeText.setTextColor(Color.parseColor("#fa3838"));
			holder.typeText.setText("未结算");
		}
		holder.amountText.setText(items.get(position).getAmountStr());
		// The count is prefixed with a multiplication sign; for example, giftNum 3 shows "×3".
		holder.numText.setText("×" + items.get(position).getGiftNum());
		return convertView;
	}

	private class GiftViewHolder {
		private RoundedImageView avatar;
		private ImageView giftImage;
		private TextView nickNameText, numText, timeText, amountText,
				typeText, tipsText;
	}
	//设置收到还是我送出
	public void setMode(int mode){
		// Visible rows keep their old look until they are bound again, for example after
		// notifyDataSetChanged.
		this.mode = mode;
	}
}
