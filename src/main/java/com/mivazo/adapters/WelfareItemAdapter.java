/*
 * Lists entrants with an avatar, popularity count, name, entry number, role type and a like
 * button, and also sends the like request itself. The constructor builds one MyRaceVoteRequest
 * with this adapter as its callback. WelfareVoteClickListener stores the clicked position in
 * votePosition and calls vote, and onSuccess later uses that same position to mark the item liked,
 * add one to its count and refresh. Only one position is held, so a response is applied to the row
 * clicked most recently.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.networks.request.MyRaceVoteRequest;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WelfareItemAdapter extends BaseAdapter implements MyRaceVoteRequest.MyRaceCallback {

	Context context;
	ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> items = new ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo>();
	/**
	 * 0 shows an active like button; any other value disables it with a flat grey background.
	 */
	private int mode = 0;
	private WelfareViewHolder holder;
	MyRaceVoteRequest voteHelper;
	/**
	 * Index of the item whose like request was sent last, written by WelfareVoteClickListener
	 * before each vote call.
	 */
	int votePosition = 0;
	
	public WelfareItemAdapter(Activity context, ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> items) {
		super();
		this.context = context;
		this.items = items;
		voteHelper = new MyRaceVoteRequest(context);
		voteHelper.setListener(this);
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
			holder = new WelfareViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.play_player_itme_new, null);
			holder.voteCountView = (TextView) convertView.findViewById(R.id.play_player_itme_no);
			holder.handView = (ImageView) convertView.findViewById(R.id.play_player_itme_hand);
			holder.nameView = (TextView) convertView.findViewById(R.id.play_player_itme_name);
			holder.roleTypeView = (TextView) convertView.findViewById(R.id.play_player_itme_js);
			holder.voteButton = (TextView) convertView.findViewById(R.id.play_player_itme_vote_itme);
			holder.numberView = (TextView) convertView.findViewById(R.id.play_player_itme_nub);
			convertView.setTag(holder);
		} else {
			holder = (WelfareViewHolder) convertView.getTag();
		}
		
		// The default image is set first so that, when this item has no thumbnail, a recycled row
		// shows it rather than a previous entrant's avatar.
		holder.handView.setImageResource(R.drawable.default_img);
		if(items.get(position).getShowImg() != null
				&& items.get(position).getShowImg().getThumMedium() != null
				&& !items.get(position).getShowImg().getThumMedium().equals("")){
			holder.handView.setTag(items.get(position).getShowImg().getThumMedium());
			if(holder.handView.getTag().equals(items.get(position).getShowImg().getThumMedium()))
				ImageLoader.getInstance().displayImage((String) holder.handView.getTag(), holder.handView, MyApplication.getDefaultOptions());
		}
		// A vote count of 12 shows as " 12人气" (popularity).
		holder.voteCountView.setText(" "+ items.get(position).getVoteNum() +"人气");
		if(items.get(position).getUser() != null)
			holder.nameView.setText(items.get(position).getUser().getNickName());
		holder.numberView.setText("NO." + items.get(position).getJoinNo());
		holder.roleTypeView.setText(items.get(position).getRoleType());
		
		if(mode == 0){
			holder.voteButton.setClickable(true);
			holder.voteButton.setVisibility(View.VISIBLE);
			// isVote 0 means already liked and 1 means a like is still possible; the button text
			// and background follow it.
			if(items.get(position).getIsVote() == 0){
				holder.voteButton.setText("已赞");
				holder.voteButton.setBackgroundResource(R.drawable.hr_bg_f_f);
				// a recycled row may still carry the vote listener of another item
				holder.voteButton.setOnClickListener(null);
			}else if (items.get(position).getIsVote() == 1){
				holder.voteButton.setText("给TA个赞");
				holder.voteButton.setBackgroundResource(R.drawable.mivazo_round_background_fbab1e);
				holder.voteButton.setOnClickListener(new WelfareVoteClickListener(WelfareItemAdapter.this, position));
			}
		}else{
			holder.voteButton.setClickable(false);
			holder.voteButton.setBackgroundColor(0xFFD1D1D1);
		}
		
		return convertView;
	}
	

	private class WelfareViewHolder {
		private TextView voteCountView;
		private ImageView handView;
		private TextView nameView;
		private TextView roleTypeView;
		private TextView numberView;
		private TextView voteButton;		
	}
	
	
	@Override
	public void onSuccess(MyRaceBean bean) {
		// Only retCode 0 counts as success; other codes in a success response change nothing and
		// show no message.
		if(bean.getRetCode() == 0){
			items.get(votePosition).setIsVote(0);
			// The count is raised locally, so 12 becomes 13 without reloading the list.
			items.get(votePosition).setVoteNum(items.get(votePosition).getVoteNum()+1);
			ToastUtils.show(context, "点赞成功");
			notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int retCode, String msg) {
		ToastUtils.show(context, msg);
	}
}
