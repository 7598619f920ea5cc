/*
 * Binds user rows with an avatar, nickname, auth badge and a follow button whose label and
 * background reflect the item's attention flag. Each tap on the button sends a new
 * AttentionUserRequest carrying an AttentionCallback bound to that row. On a zero return code, the
 * callback reads "attention" from the JSON result, writes it into the shared items list and calls
 * notifyDataSetChanged so the button redraws. The callback registered on attentionNetwork has no
 * row and falls back to clickedPosition.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.ReviewBean;
import com.mivazo.bean.VipCashBackListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * List of users with a follow button. Taps go through AttentionUserRequest, and AttentionCallback
 * applies the result.
 */
public class VipCashBackListAdapter extends BaseAdapter {

	private ViewHolder holder;
	ArrayList<VipCashBackListBean.ShouldPlayItemInfo> items= new ArrayList<VipCashBackListBean.ShouldPlayItemInfo>();
	/**
	 * The row of the most recent follow tap. An AttentionCallback made without a row writes the
	 * response into this index.
	 */
	int clickedPosition = 0;
	/**
	 * Built in the constructor with the row-less AttentionCallback, so any response delivered on
	 * it is written to clickedPosition.
	 */
	AttentionUserRequest attentionNetwork;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;
	Context context;
	public VipCashBackListAdapter(Context context,
			ArrayList<VipCashBackListBean.ShouldPlayItemInfo> items,ImageLoader imageLoader,DisplayImageOptions imageOptions) {
		super();
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		attentionNetwork = new AttentionUserRequest(context);
		attentionNetwork.setListener(new AttentionCallback());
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
	public View getView(final int position, View view, ViewGroup parent) {
		if(view==null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.vip_card_back_list_itme, null);

			holder.attentionView = (TextView) view.findViewById(R.id.vip_card_itme_focus);
			holder.avatarView = (ImageView) view.findViewById(R.id.vip_hand_image);
			holder.nameView = (TextView) view.findViewById(R.id.vip_card_itme_name);
			holder.vipIcon = (ImageView) view.findViewById(R.id.vip_image);

			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		if(items.get(position).getUser()!=null&&!items.get(position).getUser().getHeadIcon().equals("")){
			imageLoader.displayImage(items.get(position).getUser().getHeadIcon(), holder.avatarView, imageOptions);
		}else{
			imageLoader.displayImage("drawable://2130838009", holder.avatarView, imageOptions);
		}
		
		// Same badge rules as the feed: no user or isAuth 0 hides it, then vipTag, then isAuth 2,
		// else the default badge.
		if(items.get(position).getUser()==null || items.get(position).getUser().getIsAuth()==0){
			//是否认证
			holder.vipIcon.setVisibility(View.GONE);
		}else{
			holder.vipIcon.setVisibility(View.VISIBLE);
			if(items.get(position).getUser()!=null &&items.get(position).getUser().getVipTag()!=0){
				holder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
		}else{
			// Reached only with a non-null user whose isAuth is not 0. Example: isAuth 1 with
			// vipTag 0 ends here with cctv_show_vip_1.
			if(items.get(position).getUser().getIsAuth()==2){
				holder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
			}else{
				holder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
			}
		  }
		}
		
		// Both branches set the text and the background, so a recycled button never keeps another
		// user's follow state.
		if(items.get(position).getAttention()==1){
			holder.attentionView.setText("已关注");
			holder.attentionView.setBackgroundResource(R.drawable.checkcode_timer_1);
		}else{
			holder.attentionView.setText("+ 关注");
			holder.attentionView.setBackgroundResource(R.drawable.mivazo_channel_own_gzf);
		}

		if(items.get(position).getUser()!=null)
		holder.nameView.setText(items.get(position).getUser().getNickName());
		holder.attentionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap records its row even when there is no user, but a request is sent only
				// when a user exists; the callback carries the position, so the response reaches
				// this row even if other rows are tapped before it arrives.
				clickedPosition = position;
				if(items.get(position).getUser()!=null){
					AttentionUserRequest request = new AttentionUserRequest(context);
					request.setListener(new AttentionCallback(position));
					request.followUser(items.get(position).getUser().getUserId(), ApiUrls.requestCodeOne);
				}
			}
		});
		return view;
	}
	class AttentionCallback implements AttentionUserRequest.ReviewListener {

		private final int position;

		AttentionCallback() {
			this(-1);
		}

		AttentionCallback(int position) {
			this.position = position;
		}

		@Override
		public void onSuccess(ReviewBean bean, boolean isFinish) {
			int retCode = bean.getRetCode();
			// A non-negative position wins, and -1 falls back to clickedPosition as it is when the
			// response arrives. Example: tap row 3, then row 5, before either response returns;
			// the row-3 callback still writes to 3, while a row-less callback would write to 5.
			int target = position >= 0 ? position : clickedPosition;
			try {
				// Only retCode 0 changes the item. A missing "attention" key reads as 0 and shows
				// the unfollowed state, and a result that fails to parse as JSON is printed and
				// leaves the list unchanged.
				if(retCode == 0){
					JSONObject fjo = new JSONObject(bean.getResult());
					int attention = fjo.optInt("attention", 0);
					if(attention==1){
						items.get(target).setAttention(1);
					}else{
						items.get(target).setAttention(0);
					}
					notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(int errorCode, String msg) {
			// Errors only show msg as a toast; the item and the button keep their current state.
			ToastUtils.show(context, msg);
		}
	}

	private class ViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView attentionView;
		private ImageView vipIcon;
	}

	
}
