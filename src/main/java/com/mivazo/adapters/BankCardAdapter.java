/*
 * Lists saved bank cards followed by one extra row for adding a card. getCount reports one more
 * than the card list, and getView turns the row at index items.size() into the add row by hiding
 * the card layout. Every other row shows the bank name, a masked card number and the bank logo,
 * loaded through the caller's ImageLoader. Both layouts live in the same inflated view, so a
 * recycled view can become either kind of row.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.BankListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
	private ArrayList<BankListBean.ShouldPlayItemInfo> items = new ArrayList<BankListBean.ShouldPlayItemInfo>();
	private Context context;
	/**
	 * Reassigned on every getView call, so it only holds the views of the row currently being
	 * bound.
	 */
	private BankCardHolder holder;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;

	@Override
	public int getCount() {
		// The extra position is the add row. With 2 cards the count is 3: positions 0 and 1 are
		// cards and position 2 is the add row.
		return (items.size() + 1);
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
			holder = new BankCardHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.my_bank_card_activity_itme, null);
			holder.bankImageView = (ImageView)convertView.findViewById(R.id.my_bank_card_list_bank_image);
			holder.cardLayout = (LinearLayout) convertView
					.findViewById(R.id.my_bank_card_list_card);
			holder.bankNameView = (TextView) convertView
					.findViewById(R.id.my_bank_card_list_bank);
			holder.cardNoView = (TextView) convertView
					.findViewById(R.id.my_bank_card_list_cardno);
			holder.addLayout = (LinearLayout) convertView
					.findViewById(R.id.my_bank_card_list_add);

			convertView.setTag(holder);
		} else {
			holder = (BankCardHolder) convertView.getTag();
		}
		// Both visibilities are set in each branch, because a recycled view may last have been the
		// other kind of row.
		if (position == items.size()) {
			holder.cardLayout.setVisibility(View.GONE);
			holder.addLayout.setVisibility(View.VISIBLE);
		} else {
			holder.cardLayout.setVisibility(View.VISIBLE);
			holder.addLayout.setVisibility(View.GONE);
			holder.bankNameView.setText(items.get(position).getBankName());
			// Only the last four digits are shown, so 6222020012345678 becomes **** **** ****
			// 5678. The bank number needs at least four characters for the substring call.
			holder.cardNoView.setText("**** **** **** "
					+ items.get(position)
							.getBankNo()
							.substring(
									items.get(position).getBankNo().length() - 4));
			// A null or empty logo URL falls back to a fixed drawable URI, so a recycled row does
			// not keep the previous bank's logo.
			if (items.get(position).getBankImg() != null && !items.get(position).getBankImg().equals("")){
				holder.bankImageView.setTag(items.get(position).getBankImg());
				if(holder.bankImageView.getTag().equals(items.get(position).getBankImg())){
					imageLoader.displayImage(holder.bankImageView.getTag().toString(), holder.bankImageView,imageOptions);
				}else{
					imageLoader.displayImage("drawable://2130837582", holder.bankImageView,imageOptions);
				}
			}else{
				imageLoader.displayImage("drawable://2130837582", holder.bankImageView,imageOptions);
			}
		}

		return convertView;
	}

	public BankCardAdapter(Context context, ArrayList<BankListBean.ShouldPlayItemInfo> items,ImageLoader imageLoader,DisplayImageOptions imageOptions) {
		super();
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}

	private class BankCardHolder {
		private ImageView bankImageView;
		private LinearLayout cardLayout;
		private TextView bankNameView;
		private TextView cardNoView;
		private LinearLayout addLayout;
	}

}
