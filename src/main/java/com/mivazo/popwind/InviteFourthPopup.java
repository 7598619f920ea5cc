/*
 * Full-screen popup that lists the "name" value of each map in a caller-supplied list and passes
 * row taps to the caller's listener. The constructor inflates the layout, binds a GridAdapter that
 * reads the outer items field, and sets up two ways to close. One is a click on invite_first_view,
 * handled by InviteFourthDismissListener. The other is a touch released above pop_layout, handled
 * by InviteFourthTouchListener.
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

public class InviteFourthPopup extends PopupWindow {
	/**
	 * Although named a grid adapter, it backs a ListView. Each row shows only the map value under
	 * the key "name".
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
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports ID 0, so the id passed to the click listener carries nothing
			// useful; use position to identify the row.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is offered and caches its TextView in the
			// tag, so reused views skip findViewById.
			if (convertView == null) {
				this.viewHolder = new ViewHolder();
				convertView =  LayoutInflater.from(this.context).inflate(R.layout.invite_fourth_pop_itme, null);
				this.viewHolder.nameView = (TextView) convertView.findViewById(R.id.invite_fourth_pop_itme_name);
				convertView.setTag(this.viewHolder);
			} else  {
				this.viewHolder = (ViewHolder) convertView.getTag();
			}
			this.viewHolder.nameView.setText(items.get(position).get("name"));
			return convertView;
		}
	}

	private ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
	View contentView;
	private GridAdapter adapter;
	private Context context;
	private ListView gridView;

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
    public InviteFourthPopup(Context context, ArrayList<Map<String, String>> items, AdapterView.OnItemClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = inflater.inflate(R.layout.invite_fourth_pop, null);
		this.context = context;
		// Stores the caller's list object itself, so the adapter reads from that same list.
		this.items = items;
		this.gridView = (ListView) this.contentView.findViewById(R.id.invite_fourth_gridview);
		this.adapter = new GridAdapter(this.context);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(listener);
		(this.contentView.findViewById(R.id.invite_first_view)).setOnClickListener(new InviteFourthDismissListener(this));
		setContentView(this.contentView);
		// -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setAnimationStyle(R.style.PopupRLAnimation);
		// 0xFFFFFF has a zero alpha byte, so this background is fully transparent.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
		// The root view closes the popup when a finger lifts above pop_layout, treating that band
		// as outside the panel.
		this.contentView.setOnTouchListener(new InviteFourthTouchListener(this));
	}
}
