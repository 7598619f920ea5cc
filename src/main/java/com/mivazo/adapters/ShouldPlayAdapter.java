/*
 * Builds order rows for two kinds of signup, chosen by mode: 1 shows a race role and its review
 * state, and 2 shows the fee and payment state. Both modes show the title, order number and cover,
 * and any other mode value shows only those. A rejected review row gets an error panel whose
 * button opens MyRaceActivity through RaceClickListener.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.OrderListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShouldPlayAdapter extends BaseAdapter {
	
	
    /**
     * Package-visible so RaceClickListener can read the context and the list.
     */
    Context context;
    ArrayList<OrderListBean.ShouldPlayItemInfo> items=new ArrayList<OrderListBean.ShouldPlayItemInfo>();
    /**
     * Shared holder field, reassigned on every getView call.
     */
    private ViewHolder holder;
    
    /**
     * Fixed at construction; getView reads it for every row.
     */
    private int mode=0;
	public ShouldPlayAdapter(Activity context,ArrayList<OrderListBean.ShouldPlayItemInfo> items,int mode ){
		
		this.context=context;
		this.items=items;
	    this.mode = mode;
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
	public long getItemId(int id) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		if(view==null){
			holder = new ViewHolder();
			view =  LayoutInflater.from(context).inflate(R.layout.order_activity_itme, null);
			holder.nameView=(TextView)view.findViewById(R.id.order_activity_itme_name);
			holder.labelView=(TextView)view.findViewById(R.id.order_activity_itme_pir);
			holder.timeView=(TextView)view.findViewById(R.id.order_activity_itme_time);
			holder.orderNoView=(TextView)view.findViewById(R.id.order_activity_itme_order);
			holder.statusView=(TextView)view.findViewById(R.id.order_activity_itme_type);
			holder.coverImage=(SimpleDraweeView)view.findViewById(R.id.order_activity_itme_image);
			holder.errLayout=(LinearLayout)view.findViewById(R.id.order_activity_itme_err);
			holder.errButton=(ImageView)view.findViewById(R.id.order_activity_itme_err_btn);
			holder.errContent=(TextView)view.findViewById(R.id.order_activity_itme_err_cont);
			view.setTag(holder);
		}else{
			holder=(ViewHolder)view.getTag() ;
		}
		
		holder.nameView.setText(items.get(position).getTitle());
		
		/** 竞演报名 */
		if(mode==1){
			holder.labelView.setText("竞演角色：");
			holder.timeView.setText(items.get(position).getRoleType());
			// verifyStatus 0 is pending review, 1 defers to recommendStatus, and 2 is rejected and
			// shows the failure reason. Orange marks states still open and grey marks settled
			// ones.
			if(items.get(position).getVerifyStatus() == 0){
				holder.statusView.setText("待审核");
				holder.statusView.setTextColor(Color.parseColor("#EE5C14"));
				holder.errLayout.setVisibility(View.GONE);
			}else if(items.get(position).getVerifyStatus() == 1){
				// A recommendStatus other than 0 or 1 leaves the status text and error panel as
				// the recycled row had them.
				if(items.get(position).getRecommendStatus() == 0){
					holder.statusView.setText("待推荐");
					holder.statusView.setTextColor(Color.parseColor("#EE5C14"));
					holder.errLayout.setVisibility(View.GONE);
				}else if(items.get(position).getRecommendStatus() == 1){
					holder.statusView.setText("已推荐");
					holder.statusView.setTextColor(Color.parseColor("#b3b3b3"));
					holder.errLayout.setVisibility(View.GONE);
				}
				
			}else if(items.get(position).getVerifyStatus() == 2){
				
				holder.statusView.setText("审核不通过");	
				holder.statusView.setTextColor(Color.parseColor("#b3b3b3"));
				holder.errLayout.setVisibility(View.VISIBLE);
				holder.errContent.setText(items.get(position).getFailReason());
				// The listener captures this position, so the button opens the race screen for the
				// row it was bound to.
				holder.errButton.setOnClickListener(new RaceClickListener(this, position));
				
				
			}

		}
		/** 活动报名 */
		else if(mode==2){
			
			// Non-empty amounts show with a yen sign, so "50" becomes "¥50"; a null or empty
			// amount clears both label and value.
			if(items.get(position).getAmount()!=null && !items.get(position).getAmount().equals("")){
				holder.labelView.setText("参与费用：");
				holder.timeView.setText("¥"+items.get(position).getAmount());
			}else{
				holder.labelView.setText("");
				holder.timeView.setText("");
			}
			
			// Status 0 and 2 share the same label, and values outside 0 to 4 get the error label.
			if(items.get(position).getStatus() == 0){
				holder.statusView.setText("待支付");
				holder.statusView.setTextColor(Color.parseColor("#EE5C14"));
			}else if(items.get(position).getStatus() == 1){
				holder.statusView.setText("待实现");
				holder.statusView.setTextColor(Color.parseColor("#EE5C14"));
			}else if(items.get(position).getStatus() == 2){
				holder.statusView.setText("待支付");
				holder.statusView.setTextColor(Color.parseColor("#EE5C14"));
			}else if(items.get(position).getStatus() == 3){
				holder.statusView.setText("已实现");
				holder.statusView.setTextColor(Color.parseColor("#b3b3b3"));
			}else if(items.get(position).getStatus() == 4){
				holder.statusView.setText("已取消");
				holder.statusView.setTextColor(Color.parseColor("#b3b3b3"));
			}else{
				holder.statusView.setText("状态出错");	
				holder.statusView.setTextColor(Color.parseColor("#b3b3b3"));
			}
		}
		
		
		
		// A non-empty order number is shown after the "订单号: " prefix; a null or empty one clears
		// the text.
		if(items.get(position).getOrderNo()!=null && !items.get(position).getOrderNo().equals("")){
			holder.orderNoView.setText("订单号: "+items.get(position).getOrderNo());
		}else{
			holder.orderNoView.setText("");
		}
		// 访问商品封面
		holder.coverImage.setTag(items.get(position).getCoverImg().getThumMedium());
		// coverImg must be non-null. Setting the default drawable first clears any image left over
		// from the recycled row.
		holder.coverImage.setImageResource(R.drawable.default_indent);
		String tag = (String) holder.coverImage.getTag();
		// The tag was set just above, so this check passes whenever the medium thumbnail URL is
		// non-empty; otherwise the default drawable stays.
		if(tag != null && !tag.equals("") && tag.equals(items.get(position).getCoverImg().getThumMedium())){
			ImageLoader.getInstance().displayImage(items.get(position).getCoverImg().getThumMedium(),holder.coverImage,MyApplication.getDefaultOptions());
		}
		return view;
	}
	

			
	private class ViewHolder{
		private TextView nameView;//标题
		private TextView labelView;
		private TextView timeView;
		private TextView orderNoView;//订单号
		private TextView statusView;//状态
		private SimpleDraweeView coverImage;
		private LinearLayout errLayout;//错误提示
		private ImageView errButton;
		private TextView errContent;

	}
	
}
