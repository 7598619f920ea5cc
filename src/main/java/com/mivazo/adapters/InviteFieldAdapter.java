/*
 * Shows invite fields as a list whose first row is a fixed + cell and whose later rows each hold
 * one field name with a delete icon. Row n maps to items[n-1], so getCount is the list size plus
 * one. With items [A, B] there are 3 rows: row 2 shows B, and its delete click removes index 1
 * through RemoveClickListener.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.InviteFieldListBean;

import java.util.List;

public class InviteFieldAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Package-private so RemoveClickListener can remove entries directly.
	 */
	List<InviteFieldListBean.ShouldPlayOneItemInfo> items;
	private InviteViewHolder holder;
	
	public InviteFieldAdapter(Context context, List<InviteFieldListBean.ShouldPlayOneItemInfo> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size()+1;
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
		if(convertView == null){
			holder = new InviteViewHolder();
			convertView  = View.inflate(context, R.layout.one_textview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.one_text);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.one_text_del);
			convertView.setTag(holder);
		}else{
			holder = (InviteViewHolder) convertView.getTag();
		}
		
		if(position == 0){
			holder.textView.setText("+");
			// The + cell hides the delete icon, since a recycled name row may have left it
			// visible.
			holder.deleteView.setVisibility(View.GONE);
		}else{
			holder.textView.setText(items.get(position-1).getName());
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setOnClickListener(new RemoveClickListener(InviteFieldAdapter.this, position));
		}
		
		return convertView;
	}
	
	private class InviteViewHolder{
		TextView textView;
		ImageView deleteView;
	}
}
