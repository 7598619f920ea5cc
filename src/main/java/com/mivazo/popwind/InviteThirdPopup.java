/*
 * Fixed-size popup that shows the "name" value of each map in a caller-supplied list and sends row
 * taps to the caller's listener. The constructor inflates invite_six_pop, binds GridAdapter to the
 * invite_third_list ListView, and sizes the window as a square using the given width. The adapter
 * reads InviteThirdPopup.this.items on every call, so the rows come from the list passed in.
 */
package com.mivazo.popwind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

import java.util.ArrayList;
import java.util.Map;

public class InviteThirdPopup extends PopupWindow {

	private Context context;

	private  ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();

	View contentView;

	private GridAdapter adapter;

	ListView listView;


	/**
	 * Uses the same row-recycling pattern as InviteFourthPopup's adapter, with the
	 * invite_third_pop_item layout.
	 */
	class GridAdapter extends BaseAdapter {

		private Context context;

		private ViewHolder viewHolder;

		private class ViewHolder {

			private TextView nameView;


			private ViewHolder() {

			}

		}



		public GridAdapter(Context context) {

			this.context = context;

		}



		@Override
		public int getCount() {

			return InviteThirdPopup.this.items.size();

		}



		@Override
		public Object getItem(int position) {

			return InviteThirdPopup.this.items.get(position);

		}



		@Override
		public long getItemId(int position) {

			// Every row ID is 0; click handlers should rely on position instead.
			return 0;

		}



		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				this.viewHolder = new ViewHolder();

				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.invite_third_pop_item, null);

				this.viewHolder.nameView = ((TextView) convertView.findViewById(R.id.invite_third_pop_item_name));


				convertView.setTag(this.viewHolder);

			} else {

				this.viewHolder = ((GridAdapter.ViewHolder) convertView.getTag());

			}


			// Casts through a raw Map to read the "name" key for the row at this position.
			this.viewHolder.nameView.setText((CharSequence) ((Map) (InviteThirdPopup.this.items.get(position))).get("name"));

			return convertView;

		}

	}

	@SuppressLint("InflateParams")
	public InviteThirdPopup(Context context, int width, ArrayList<Map<String, String>> items, AdapterView.OnItemClickListener listener) {

		super(context);

		this.items = items;

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.contentView = inflater.inflate(R.layout.invite_six_pop, null);

		this.listView = (ListView) this.contentView
				.findViewById(R.id.invite_third_list);

		this.adapter = new GridAdapter(this.context);

		this.listView.setAdapter(this.adapter);

		this.listView.setOnItemClickListener(listener);

		setContentView(this.contentView);

		setWidth(width);

		// Height takes the same value as width, so the popup is a width-by-width square.
		setHeight(width);

		setFocusable(true);

		// Transparent background, because 0xFFFFFF has zero alpha.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFF));

		this.contentView.setOnTouchListener(new OutsideTouchListener(this));

	}

}
