/*
 * Shows a cast list in which each row is a string map keyed by "tab". Tab values 1 to 14 and 99
 * turn the row into a section header with a fixed role title. Tab 0 makes it a member row with
 * role name, combined Chinese and English name, and avatar. Rows share one recycled layout, so
 * each branch sets which of the two parts is visible.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CastListAdapter extends BaseAdapter {

	/**
	 * Each map must hold "tab", and member rows also "ruleName" and "img"; calling toString on a
	 * missing key throws NullPointerException.
	 */
	private List<Map<String,String>> items = new ArrayList<Map<String, String>>();

	/**
	 * Holds the holder of the row bound last; getView reassigns it on every call.
	 */
	private CastHolder holder;

	private Context context;

	public CastListAdapter(Activity context, List<Map<String,String>> items) {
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
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and reused; the holder travels in the view tag.
		if(convertView == null) {
			holder = new CastHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.cast_itme, null);
			holder.tabText = (TextView) convertView.findViewById(R.id.cast_itme_1);
			holder.ruleContainer = (LinearLayout) convertView.findViewById(R.id.cast_itme_2);
			holder.ruleText = (TextView) convertView.findViewById(R.id.cast_item_zpr);
			holder.nameText = (TextView) convertView.findViewById(R.id.cast_item_name);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.books_item_icon_r);
			convertView.setTag(holder);
		} else {
			holder = (CastHolder) convertView.getTag();
		}

		items.get(position).get("tab").toString();
		//按tab显示分类标题或成员
		if(items.get(position).get("tab").toString().equals("1")) {
			// Every header branch shows the title and hides the member container, so a recycled
			// member row does not show both.
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("制片人");
		} else if (items.get(position).get("tab").toString().equals("2")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("导演");
		} else if (items.get(position).get("tab").toString().equals("3")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("演员");
		} else if (items.get(position).get("tab").toString().equals("4")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("编导");
		} else if (items.get(position).get("tab").toString().equals("5")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("武术指导");
		} else if (items.get(position).get("tab").toString().equals("6")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("后期制作");
		} else if (items.get(position).get("tab").toString().equals("7")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("摄像");
		} else if (items.get(position).get("tab").toString().equals("8")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("美术");
		} else if (items.get(position).get("tab").toString().equals("9")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("化妆师");
		} else if (items.get(position).get("tab").toString().equals("10")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("服装师");
		} else if (items.get(position).get("tab").toString().equals("11")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("歌手");
		} else if (items.get(position).get("tab").toString().equals("12")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("音乐");
		} else if (items.get(position).get("tab").toString().equals("13")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("后期");
		} else if (items.get(position).get("tab").toString().equals("14")) {
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("其他");
		} else if (items.get(position).get("tab").toString().equals("99")) {
			// Tab "99" is also a header, placed after the numbered roles.
			holder.tabText.setVisibility(View.VISIBLE);
			holder.ruleContainer.setVisibility(View.GONE);
			holder.tabText.setText("普通用户");
		} else if(items.get(position).get("tab").toString().equals("0")) {
			// Tab "0" is a member row: the title is hidden and the role name, name and avatar are
			// filled in.
			holder.tabText.setVisibility(View.GONE);
			holder.ruleContainer.setVisibility(View.VISIBLE);
			holder.ruleText.setText(items.get(position).get("ruleName").toString());
			//中文名/英文名
			if((items.get(position).get("chinesName") == null) || (items.get(position).get("chinesName").toString().equals(""))) {
				// Name rule: only one of the two names shows it alone, both give "A/B" with the
				// Chinese name first, and neither gives an empty text; a null or empty value
				// counts as missing.
				if (((items.get(position).get("englishName") == null) || (items.get(position).get("englishName").toString().equals(""))))
					holder.nameText.setText("");
				else
					holder.nameText.setText(items.get(position).get("englishName").toString());
			} else {
				if (((items.get(position).get("englishName") == null) || (items.get(position).get("englishName").toString().equals("")))) {
					holder.nameText.setText(items.get(position).get("chinesName").toString());
				} else {
					holder.nameText.setText(items.get(position).get("chinesName").toString() + "/" + items.get(position).get("englishName").toString());
				}
			}
			// An empty "img" skips loading and clears the avatar, so a recycled view shows no picture.
			if(!items.get(position).get("img").toString().equals("")) {
				ImageLoader.getInstance().displayImage(items.get(position).get("img").toString(), holder.avatar, MyApplication.getDefaultOptions());
			} else {
				// Cancelling the pending load stops an image requested for an earlier item from
				// landing on this recycled avatar after it is cleared.
				ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
				holder.avatar.setImageDrawable(null);
			}
		}
		
		// A tab value outside the listed ones changes nothing, so such a row keeps whatever its
		// recycled view showed before.
		return convertView;
	}
	
	/**
	 * Caches the header title, member container and member fields of one row.
	 */
	private class CastHolder {
		private TextView tabText;
		private LinearLayout ruleContainer;
		private TextView ruleText;
		private TextView nameText;
		private CircleImageView avatar;
	}



}
