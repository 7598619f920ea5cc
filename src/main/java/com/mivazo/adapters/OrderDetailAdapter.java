/*
 * Renders the entries of an order's detail timeline. The first position is drawn as the
 * highlighted entry, with content, tips and a refund or appeal link, while every later position is
 * greyed and keeps only its type text and time. Taps on that link go through RefundClickListener
 * to refundListener, which receives no position.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.MyOrderDetBean;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyOrderDetBean.ShouldPlayItem> items = new ArrayList<MyOrderDetBean.ShouldPlayItem>();
	/**
	 * A single holder field is reused across calls and holds only the holder of the row being
	 * bound.
	 */
	private ViewHolder holder;
	public OrderDetailAdapter(Context context,ArrayList<MyOrderDetBean.ShouldPlayItem> items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int paramInt) {
		return items.get(paramInt);
	}
	@Override
	public long getItemId(int paramInt) {
		// Every row reports id 0.
		return 0;
	}

	private class ViewHolder {
		private View fireLine;
		private ImageView button;
		private TextView timeView;
		private TextView typeView;
		private TextView contentView;
		private TextView tipsView;
		private TextView refundView;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.order_list_itme, null);
			holder.fireLine = view.findViewById(R.id.fire_line);
			holder.button = (ImageView) view.findViewById(R.id.order_list_itme_btn);
			holder.timeView = (TextView) view.findViewById(R.id.order_list_itme_time);
			holder.typeView = (TextView) view.findViewById(R.id.order_list_itme_type);
			holder.contentView = (TextView) view.findViewById(R.id.order_list_itme_cont);
			holder.tipsView = (TextView) view.findViewById(R.id.order_list_itme_bz);
			holder.refundView = (TextView) view.findViewById(R.id.order_list_itme_tk);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Each branch sets every visibility it touches, so a recycled row drawn for another
		// position starts from the right state; later checks may still hide content and tips.
		if(position == 0){
			holder.fireLine.setVisibility(View.VISIBLE);
			holder.button.setBackgroundResource(R.drawable.mivazo_orderdet_list_1);
			holder.typeView.setTextColor(Color.parseColor("#000000"));
			holder.contentView.setVisibility(View.VISIBLE);
			holder.tipsView.setVisibility(View.VISIBLE);
			// refundType 2 takes priority over 1, and both take priority over pleadType 1; with
			// none of these the link is hidden.
			if(items.get(position).getRefundType() == 2){
				holder.refundView.setVisibility(View.VISIBLE);
				holder.refundView.setText("查看退款原因");
			}else if(items.get(position).getRefundType() == 1){
				holder.refundView.setVisibility(View.VISIBLE);
				holder.refundView.setText("查看退单原因");
			}else if(items.get(position).getPleadType() == 1){
				holder.refundView.setVisibility(View.VISIBLE);
				holder.refundView.setText("查看申诉结果");
			}else{
				holder.refundView.setVisibility(View.GONE);
			}

		}else{
			holder.fireLine.setVisibility(View.GONE);
			holder.button.setBackgroundResource(R.drawable.mivazo_orderdet_list_2);
			holder.typeView.setTextColor(Color.parseColor("#cccccc"));
			holder.contentView.setVisibility(View.GONE);
			holder.tipsView.setVisibility(View.GONE);
			holder.refundView.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind, and it calls the same callback whichever row
		// was tapped.
		holder.refundView.setOnClickListener(new RefundClickListener(this));
		
		String title =items.get(position).getTitle();
		// A null or empty title hides the content view, even on the first position.
		if(title != null && !title.equals("")){
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(title+items.get(position).getSubtitle());
			// Title and subtitle share one span string: title "AB" plus subtitle "xyz" gives grey
			// over 0 to 2 and red over 2 to 5.
			ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#f21e4b")), title.length(), ssb2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.contentView.setText(ssb2);
		}else{
			holder.contentView.setVisibility(View.GONE);
		}
		
		holder.typeView.setText(items.get(position).getContent());
		holder.timeView.setText(items.get(position).getShowTime());
		// Null or empty tips hide the tips view; otherwise the text is set, but the view is
		// visible only on position 0.
		if(items.get(position).getTips()!= null && !items.get(position).getTips().equals("")){
			holder.tipsView.setText(items.get(position).getTips());
		}else{
			holder.tipsView.setVisibility(View.GONE);
		}

		return view;
	}
	OnRefundClickListener refundListener;
	public void setRefundListener(OnRefundClickListener refundListener) {
		this.refundListener = refundListener;
	}
	public interface OnRefundClickListener{
		void onRefund();
	}
}
