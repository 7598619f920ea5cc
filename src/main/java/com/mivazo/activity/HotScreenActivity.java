/*
 * Shows a filter screen built from data passed in the intent: a keyword, a sex code, an address
 * and a JSON array of style groups. onCreate parses that array into plain maps, where each group
 * holds a name, a code and a children list whose entries carry name, code, choice and choice_old.
 * AlertsAdapter draws one row per group with its title and a grid. Each grid is driven by a
 * StyleItemAdapter over that group's children list, and each child's choice value decides how its
 * chip is drawn. The header row holds the search box, its clear button and a sex radio group, and
 * the confirm view at the bottom gets its own listener.
 */
package com.mivazo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotScreenActivity extends BaseActivity {
	
	private AlertsAdapter listAdapter;
	private ListView listView;
	
	ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	EditText searchEdit;
	ImageView clearButton;
	private RadioGroup sortGroup;
	String address ="";
	String sex = "0";
	private String keyword = "";
	private MyNormalTopBar topBar;
	private TextView shareView;
	Map<String, Object> params = new HashMap<String, Object>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_screen_activity);
		initTopBar();
		try {
			// The data_key and data_sex extras must be present: bindHeader calls length() on
			// keyword and equals() on sex, and getStringExtra returns null for a missing extra.
			keyword = getIntent().getStringExtra("data_key");
			sex=getIntent().getStringExtra("data_sex");
			address = getIntent().getStringExtra("data_add");
			JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("data_style"));

			for (int i = 0; i < jsonArray.length(); i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map<String, Object> items1 = new HashMap<String, Object>();
				items1.put("name",jsonObject.getString("name"));
				items1.put("code", jsonObject.getString("code"));
				JSONArray jsonArray1 = jsonObject.getJSONArray("children");
				ArrayList<Map<String, Object>> children1 = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < jsonArray1.length(); j++){
					JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
					Map<String, Object> item2 = new HashMap<String, Object>();
					item2.put("name",jsonObject1.getString("name"));
					item2.put("code", jsonObject1.getString("code"));
					// choice is kept as a string; StyleItemAdapter treats "0" as unselected and
					// any other value as selected. choice_old is only copied here and is not read
					// by this class.
					item2.put("choice", jsonObject1.getString("choice"));
					item2.put("choice_old", jsonObject1.getString("choice_old"));
					children1.add(item2);
				}
				items1.put("children",children1);
				items.add(items1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView = (ListView) findViewById(R.id.alerts_about_list);
		// bindHeader runs before addHeaderView so the header's views are already bound, and the
		// header is added before setAdapter.
		View topView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.hot_screen_header,null);
		bindHeader(topView);
		listView.addHeaderView(topView);
		listAdapter = new AlertsAdapter(getApplicationContext());
		listView.setAdapter(listAdapter);
		shareView = (TextView) findViewById(R.id.zxing_share);
		shareView.setOnClickListener(new HotScreenConfirmListener(HotScreenActivity.this));
	}
	
	
	
	/**
	 * Shows one row per group in items; getItemId always returns 0, so rows have no stable ids.
	 */
	private class AlertsAdapter extends BaseAdapter {

		private Context context;
		private AlertsHolder holder;
		
		public AlertsAdapter(Context context) {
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
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the view tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new AlertsHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.alerts_about_activity_itme, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.alerts_about_name);
				holder.contentGrid = (MyGridView) convertView.findViewById(R.id.alerts_about_cont);
				convertView.setTag(holder);
			} else {
				holder = (AlertsHolder) convertView.getTag();
			}		
			holder.nameView.setText((String) items.get(position).get("name"));
			// A new grid adapter is made on every bind. It wraps the same children list stored in
			// items, not a copy, so a change made to a child map through the grid is visible in
			// items too.
			holder.contentGrid.setAdapter(new StyleItemAdapter((ArrayList<Map<String, Object>>) items.get(position).get("children")));
			return convertView;
		}
		
		private class AlertsHolder {
			private TextView nameView;
			private MyGridView contentGrid;
		}
	}

	public class StyleItemAdapter extends BaseAdapter {
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		public StyleItemAdapter(ArrayList<Map<String, Object>> data) {
			this.data = data;
		}

		public class ItemHolder {
			public TextView nameView;
		}

		public ItemHolder holder;

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.hot_screen_there_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// For example, choice "0" gives the 87878a background with grey text, while choice "1"
			// gives the f21e4b background with white text.
			if(data.get(position).get("choice").equals("0")){
				holder.nameView.setBackgroundResource(R.drawable.mivazo_round_background_87878a);
				holder.nameView.setTextColor(Color.parseColor("#666666"));
			}else{
				holder.nameView.setBackgroundResource(R.drawable.mivazo_round_background_f21e4b);
				holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			}
			holder.nameView.setText((String) data.get(position).get("name"));
			// Each bind attaches a new listener that carries this adapter and the row's position.
			holder.nameView.setOnClickListener(new HotScreenItemClickListener(StyleItemAdapter.this,position));
			return convertView;
		}

	}
	private void bindHeader(View view) {
		searchEdit = (EditText) view.findViewById(R.id.sou_top_title_edt);
		searchEdit.setText(keyword);
		// Puts the cursor after the last character of the prefilled keyword.
		searchEdit.setSelection(searchEdit.getText().length());
		clearButton = (ImageView) view.findViewById(R.id.sou_top_title_del);
		clearButton.setOnClickListener(new HotScreenClearListener(HotScreenActivity.this));
		// The clear button is made visible only for a non-empty keyword; otherwise it keeps the
		// visibility the layout gives it.
		if (keyword.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}
		searchEdit.addTextChangedListener(new HotScreenTextWatcher(HotScreenActivity.this));
		sortGroup = (RadioGroup) view.findViewById(R.id.wish_search_sort);
		// The listener is attached before check(), so the initial check below already fires
		// HotScreenCheckListener. A sex of "0", "1" or "2" selects all, nem or hot; any other
		// value leaves the group without a choice made by this code.
		sortGroup.setOnCheckedChangeListener(new HotScreenCheckListener(HotScreenActivity.this));
		if (sex.equals("0")){
			sortGroup.check(R.id.all);
		} else if (sex.equals("1")){
			sortGroup.check(R.id.nem);
		} else if (sex.equals("2")){
			sortGroup.check(R.id.hot);
		}

	}

	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("搜索");
		topBar.setOnBackListener(new HotScreenCloseListener(HotScreenActivity.this));
	}
}
