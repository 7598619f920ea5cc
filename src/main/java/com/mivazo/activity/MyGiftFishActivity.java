/*
 * Shows a settlement list whose first row is a fixed header and whose later rows come from the
 * items list. onCreate binds the top bar and attaches the adapter. It then creates the list
 * request with its callback and refreshes it, and finally wires the load-more footer and registers
 * the event subscriber. The adapter reads items straight from the enclosing activity, so whatever
 * changes items must also notify the adapter before the list can show the change.
 */
package com.mivazo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.MygiftfishListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MygiftfishListRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

/**
 * 我的结算单-Activity
 * 
 */
public class MyGiftFishActivity extends BaseActivity{
	private MyNormalTopBar topBar;
	private ListView listView;
	GiftFishAdapter adapter;

	MygiftfishListRequest giftListRequest;

	TextView loadMoreFooterText;
	LoadMoreListViewContainer loadMoreContainer;
	/**
	 * This is the only data the adapter reads; adapter row n shows element n - 1, because row 0 is
	 * the header.
	 */
	ArrayList<MygiftfishListBean.ShouldPlayItemInfo> items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_gift_fish_activity);
		initTopBar();
		// 初始化列表
		listView = (ListView) findViewById(R.id.my_gift_list);
		adapter = new GiftFishAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		// The listener is set before refresh so the first response already has a receiver.
		giftListRequest = new MygiftfishListRequest(getApplicationContext());
		giftListRequest.setListener(new GiftFishListCallback(this));
		giftListRequest.refresh();
		initLoadMore();
	}
	
	/**
	 * Sets up the load-more footer and registers the list event subscriber.
	 */
	private void initLoadMore() {
		// 加载更多的底部视图
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
		// Inflated with no parent, so the container can take the view as its own load-more footer.
		View contentView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		loadMoreFooterText = (TextView)contentView.findViewById(R.id.load_more_footer_text_view);
		loadMoreContainer.setLoadMoreView(contentView);
		loadMoreContainer.setLoadMoreUIHandler(new GiftFishLoadMoreUiHandler(this));
		loadMoreContainer.setLoadMoreHandler(new GiftFishLoadMoreHandler(this));
		EventBusHelper.attachComponent(this, new GiftFishListEventSubscriber(this)).register();
	}
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("我的结算单");
		topBar.setOnBackListener(new GiftFishCloseClickListener(this));
		topBar.settvAction ( "结算帮助" ) ;
		topBar.setOnActionListener(new GiftFishAboutClickListener(this));
	}

	class GiftFishAdapter extends BaseAdapter{
		private Context context;
		/**
		 * A single holder field is reused by every getView call; during each call it points only
		 * at the holder of the row being bound.
		 */
		private ViewHolder holder;

		public GiftFishAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// 第一行是表头
			return MyGiftFishActivity.this.items.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return MyGiftFishActivity.this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row view is inflated once, and its child views are cached in a ViewHolder
			// stored as the view's tag, so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.gift_fish_itme, null);

				holder.timeText = (TextView) convertView.findViewById(R.id.gift_fish_time);
				holder.amountText = (TextView) convertView.findViewById(R.id.gift_fish_pir);
				holder.typeText = (TextView) convertView.findViewById(R.id.gift_fish_type);
				holder.lineView = convertView.findViewById(R.id.gift_fish_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Views are recycled between the header and data positions, so each branch sets
			// visibility, text, size and color on every view; dropping one setting would let
			// header styling leak into data rows, or the reverse.
			if (position == 0) {
				holder.lineView.setVisibility(View.VISIBLE);
				holder.timeText.setText("申请日期");
				holder.timeText.setTextSize(16);
				holder.timeText.setTextColor(Color.parseColor("#333333"));
				holder.amountText.setText("结算金额（元）");
				holder.amountText.setTextSize(16);
				holder.amountText.setTextColor(Color.parseColor("#333333"));
				holder.typeText.setText("状态");
				holder.typeText.setTextSize(16);
				holder.typeText.setTextColor(Color.parseColor("#333333"));
			} else {
				holder.lineView.setVisibility(View.GONE);
				// Subtracts one for the header row, so position 3 shows items.get(2).
				holder.timeText.setText(items.get(position - 1).getShowTime());
				holder.timeText.setTextSize(13);
				holder.timeText.setTextColor(Color.parseColor("#999999"));
				holder.amountText.setText(items.get(position - 1).getAmountStr());
				holder.amountText.setTextSize(14);
				holder.amountText.setTextColor(Color.parseColor("#333333"));
				// Every data row shows the same fixed status text, whatever the item holds.
				holder.typeText.setText("结算成功");
				holder.typeText.setTextSize(13);
				holder.typeText.setTextColor(Color.parseColor("#333333"));
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView timeText;
			private TextView amountText;
			private TextView typeText;
			private View lineView;
		}
	}
}
