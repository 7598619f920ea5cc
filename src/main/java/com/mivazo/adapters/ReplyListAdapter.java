/*
 * Renders each reply as one line of text. When both the author and the replied-to user exist, the
 * line is coloured by spans; otherwise it is plain content prefixed with the author's name. In
 * both cases the text passes through EmojiUtil.toSpannable before being set as spannable text on
 * the row's MyTextView.
 */
package com.mivazo.adapters;

import android.app.Activity;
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
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends BaseAdapter {
	
	private Context context;
	private List<DynamicDetailsListBean.ShouldPlayItemInfoItem> items = new ArrayList<DynamicDetailsListBean.ShouldPlayItemInfoItem>();
	/**
	 * Reassigned on each getView; holds only the current row's holder during that call.
	 */
	private ReplyViewHolder holder;
	
	public ReplyListAdapter(Activity context,List<DynamicDetailsListBean.ShouldPlayItemInfoItem> items) {
		super();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ReplyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.replay_list_itme, null);
			holder.contentView = (MyTextView) convertView.findViewById(R.id.replay_list_itme_cont);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		String content;
		// Coloured text is built only when both users are present.
		if (items.get(position).getUser() != null && items.get(position).getReplyUser() != null) {
			content = items.get(position).getUser().getNickName() + " 回复 " + items.get(position).getReplyUser().getNickName() + ": " + items.get(position).getContent();
			// Span offsets follow the layout nickname + " 回复 " + reply nickname + ": " + content,
			// where " 回复 " is 4 characters; with names Al and Bo, the content "Al 回复 Bo: hi" gets
			// orange 0-2, grey 2-6, blue 6-8 and grey from 9 to the end.
			int len1 = items.get(position).getUser().getNickName().length();
			int len2 = items.get(position).getReplyUser().getNickName().length();
			SpannableStringBuilder ssb = new SpannableStringBuilder(content);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#fd9829")), 0, len1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4f4f4f")), len1, len1 + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#728ec4")), len1 + 4, len1 + 4 + len2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// The range starts one past the reply name, so the colon at len1+4+len2 lies in none
			// of the four spans.
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4f4f4f")), len1 + 4 + len2 + 1, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			Spannable span = EmojiUtil.toSpannable(context, ssb);
			holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
		} else {
			// Reached when either user is missing; with no author the content is shown alone, and
			// an author without a reply user gives "nickname: content".
			content = (items.get(position).getUser() != null ? items.get(position).getUser().getNickName() + ": " : "") + items.get(position).getContent();
			holder.contentView.setText(EmojiUtil.toSpannable(context, new SpannableStringBuilder(content)), TextView.BufferType.SPANNABLE);
		}
		return convertView;
	}
	
	private class ReplyViewHolder{
		private MyTextView contentView;
	}
}
