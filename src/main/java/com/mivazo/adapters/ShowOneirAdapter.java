/*
 * Shows a list of items, each with a status badge, a sign-up toggle, a title, a status text and a
 * thumbnail, and wires each row's controls to click listeners bound to that position. The adapter
 * creates two RaceLoader requests once. StatusClickListener and SignClickListener send them and
 * record the tapped view and position in the adapter's shared fields. StatusRequestCallback and
 * SignRequestCallback then read those fields to update the item and the row. That state holds one
 * slot, so each callback uses the view and position recorded by the most recent tap.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ShowOneirListBean.ShouldPlayItemInfo;
import com.mivazo.networks.request.RaceLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShowOneirAdapter extends BaseAdapter {

	/**
	 * Shared with both request callbacks, which change entries in place by index.
	 */
	ArrayList<ShouldPlayItemInfo> items = new ArrayList<ShouldPlayItemInfo>();
	
	private ShowOneirViewHolder holder;
	
	Context context;
	
	/**
	 * Set by StatusClickListener to the tapped badge; StatusRequestCallback writes the new status
	 * and colour into it.
	 */
	TextView statusView;
	
	/**
	 * Set by SignClickListener to the tapped sign-up label; SignRequestCallback writes the new
	 * sign text into it.
	 */
	TextView signStatusView;
	
	RaceLoader statusRequest;
	
	RaceLoader signRequest;
	
	public ShowOneirAdapter(Context context,
			ArrayList<ShouldPlayItemInfo> items) {
		super();
		this.context = context;
		this.items = items;
		
		// Each loader gets its callback only here; the click listeners only trigger requests on
		// it.
		statusRequest = new RaceLoader(context);
		statusRequest.setListener(new StatusRequestCallback(this, items, context));
		
		signRequest = new RaceLoader(context);
		signRequest.setListener(new SignRequestCallback(this, items, context));
		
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
			holder = new ShowOneirViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.show_oneir_activity_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.order_activity_itme_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.order_activity_itme_type);
			holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.order_activity_itme_btn);
			holder.checkView = (TextView) convertView.findViewById(R.id.order_activity_itme_ck);
			holder.signUpView = (TextView) convertView.findViewById(R.id.order_activity_itme_bm);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gallery_home_image);
			holder.statusView=(TextView)convertView.findViewById(R.id.order_activity_itme_xx);
			// The layout's own badge background is kept as a ConstantState. Statuses 1 and 2 can
			// then restore a fresh copy after a recycled row was given a solid colour for status 0
			// or 3.
			Drawable statusBackground = holder.statusView.getBackground();
			holder.statusBackground = statusBackground == null ? null : statusBackground.getConstantState();
			convertView.setTag(holder);
		}else{
			holder = (ShowOneirViewHolder) convertView.getTag();
		}

		// Statuses 0 and 3 get solid colours, and 1 and 2 restore the saved background. Any other
		// value keeps the text and background from the row's previous use.
		if (items.get(position).getStatus() == 0) { // 下线
			holder.statusView.setText("下线");
			holder.statusView.setBackgroundColor(Color.parseColor("#fda027"));
		}else if(items.get(position).getStatus() == 1){
			holder.statusView.setText("待上线");
			holder.statusView.setBackgroundDrawable(holder.statusBackground == null ? null : holder.statusBackground.newDrawable());
		}else if(items.get(position).getStatus() == 2){
			holder.statusView.setText("已删除");
			holder.statusView.setBackgroundDrawable(holder.statusBackground == null ? null : holder.statusBackground.newDrawable());
		}else if(items.get(position).getStatus() == 3){
			holder.statusView.setText("上线");
			holder.statusView.setBackgroundColor(Color.parseColor("#8fd432"));
		}
		
		// A sign status other than 0 or 1 keeps the label text from the row's previous use.
		if(items.get(position).getSignStatus() == 0){
			holder.signUpView.setText("开放报名");
		}else if(items.get(position).getSignStatus() == 1){
			holder.signUpView.setText("暂停报名");
		}
		
		holder.titleView.setText(items.get(position).getTitle());
		
		// Verify status 2 adds the fail reason on a second line under the status text.
		if(items.get(position).getVerifyStatus()==2){
			holder.typeView.setText(items.get(position).getStatusStr()+"\n"+items.get(position).getFailReason());
		}else{
			holder.typeView.setText(items.get(position).getStatusStr());
		}
		
		// Listeners are created on every bind so they carry this row's position, not the one the
		// recycled view last showed.
		holder.buttonLayout.setOnClickListener(new ModifyClickListener(this, position));
		holder.checkView.setOnClickListener(new ApplyClickListener(this, position));
		
		// the type view is tagged so the request callbacks can update its status text
		holder.signUpView.setTag(holder.typeView);
		holder.signUpView.setOnClickListener(new SignClickListener(this, position));
		
		holder.statusView.setTag(holder.typeView);
		holder.statusView.setOnClickListener(new StatusClickListener(this, position));
		
		
		// The placeholder is set first so a recycled row never shows the previous item's picture.
		// The tag is read back at once, so the load runs whenever the medium thumbnail is non-null
		// and non-empty.
		holder.imageView.setTag(items.get(position).getImg().getThumMedium());
		holder.imageView.setImageResource(R.drawable.default_indent);
		String uri = (String) holder.imageView.getTag();
		if (uri != null && !uri.equals("") && uri.equals(items.get(position).getImg().getThumMedium())) {
			ImageLoader.getInstance().displayImage(items.get(position).getImg().getThumMedium(), holder.imageView,MyApplication.getDefaultOptions());
		}

		return convertView;
	}

	// position of the item whose status or sign request was last sent
	int position;
	
	/**
	 * Caches a row's views and the badge's original background; one instance lives in each row's
	 * tag.
	 */
	private class ShowOneirViewHolder {

		private ImageView imageView;
		
		private TextView typeView;

		private TextView titleView;

		private LinearLayout buttonLayout;

		private TextView checkView;
		
		private TextView statusView;
		
		private Drawable.ConstantState statusBackground;
		
		private TextView signUpView;
		
	}
}
