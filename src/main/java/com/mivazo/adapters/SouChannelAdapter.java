/*
 * Lists channel search results. Each row shows an avatar, a name, a coloured line with the
 * follower and post counts, and content text. Rows are recycled through a holder kept in each
 * row's tag.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.SouListBean.ShouldPlayItemInfo;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SouChannelAdapter extends BaseAdapter {

	private ArrayList<ShouldPlayItemInfo> items = new ArrayList<ShouldPlayItemInfo>();
	
	private SouChannelViewHolder holder;
	
	private Context context;
	
	public SouChannelAdapter(Context context,
			ArrayList<ShouldPlayItemInfo> items) {
		this.context = context;
		// The caller's list is stored, not copied, so changes to it show on the next bind.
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new SouChannelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sou_channel_activity_itme, null);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.fragment_mine_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.focus_fans_name);
			holder.statsView = (TextView) convertView.findViewById(R.id.focus_fans_cont);
			holder.contentView = (TextView) convertView.findViewById(R.id.focus_fans_no);
			convertView.setTag(holder);
		}else{
			holder = (SouChannelViewHolder) convertView.getTag();
		}
		
		// When the image is missing or the small thumbnail is null or empty, an empty URI is
		// loaded. The channel options then decide what shows, and a recycled row's old avatar is
		// replaced.
		if (items.get(position).getImg()!=null&&items.get(position).getImg().getThumSmall()!= null&&!items.get(position).getImg().getThumSmall().equals("")) {
			ImageLoader.getInstance().displayImage(items.get(position).getImg().getThumSmall(), holder.avatarView,MyApplication.getChannelOptions());
		}else{
			ImageLoader.getInstance().displayImage("", holder.avatarView,MyApplication.getChannelOptions());
		}
		holder.nameView.setText(items.get(position).getName());
		
		
		int attentionNum=items.get(position).getAttentionNum();
		int topicNum=items.get(position).getTopicNum();
		
		// textBeforeTopicNum is the text up to where the topic count starts. Its length is therefore the start
		// index of the second coloured span.
		String attentionText=attentionNum+"";
		String textBeforeTopicNum="关注数"+attentionText+"   |   动态";
		String statsText="关注数"+attentionNum+"   |   动态"+topicNum;
		SpannableStringBuilder styledStats = new SpannableStringBuilder(statsText);
		// The first span starts after the three-character label 关注数. With attentionNum 25, "25"
		// has length 2, so the span covers indices 3 to 5, exactly the digits.
		styledStats.setSpan(new ForegroundColorSpan(Color.parseColor("#8aa7d0")), 3, attentionText.length()+3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// With 25 followers and 7 posts, textBeforeTopicNum is 3+2+9 = 14 characters and statsText
		// is 15. The second span therefore covers index 14 to 15, the digit 7.
		styledStats.setSpan(new ForegroundColorSpan(Color.parseColor("#8aa7d0")), textBeforeTopicNum.length(), statsText.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.statsView.setText(styledStats);
		
		holder.contentView.setText(items.get(position).getContent());

		return convertView;
	}

	private class SouChannelViewHolder {

		private CircleImageView avatarView;
		
		private TextView nameView;
		
		private TextView statsView;
		
		private TextView contentView;
		
	}
}
