/*
 * Lists gifts the user has received. The list starts from the one in the "msg" extra and adds each
 * SendGiftInfo posted on the default EventBus while the screen is alive. Registration in onCreate
 * pairs with unregistration in onDestroy. Events append to gifts, which GiftAdapter reads
 * directly, and the refresh is handed to the UI thread. Once events arrive the list holds at most
 * five entries, dropping the oldest first.
 */
package com.mivazo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.SendGiftInfo;
import com.mivazo.ease.widget.EaseBaseActivity;
import com.mivazo.popwind.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HaveGiftActivity extends EaseBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.havegift_activity);
		// Subscribes through the onEvent method below.
		EventBus.getDefault().register(this);
		String giftInfoStr = getIntent().getStringExtra("msg");
		// A missing or empty extra leaves the list empty rather than closing the screen.
		if (giftInfoStr != null && !giftInfoStr.equals("")) {
			gifts.add(JSON.parseObject(giftInfoStr, SendGiftInfo.class));
		}
		listView = (ListView) findViewById(R.id.havegift_listview);
		adapter = new GiftAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HaveGiftItemClickListener(this));
	}

	/**
	 * EventBus finds this handler by its onEvent name and calls it on the posting thread, so the
	 * list refresh is posted to the UI thread. With five entries the oldest is removed before the
	 * add: the size goes from 4 to 5, then stays at 5.
	 */
	public void onEvent(SendGiftInfo msg) {
		if (gifts.size() > 4) {
			gifts.remove(0);
		}
		gifts.add(msg);
		runOnUiThread(new HaveGiftRefreshRunnable(this));
	}

	/**
	 * A touch that no child view consumes closes the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * Finishes the activity when the countdown ends; ticks do nothing.
	 */
	class FinishTimer extends CountDownTimer {

		public FinishTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}

	/**
	 * Reads gifts straight from the enclosing activity, so entries added in onEvent appear once
	 * the list is refreshed.
	 */
	class GiftAdapter extends BaseAdapter {
		/** The screen, for HaveGiftActionClickListener, HaveGiftChatCallback. */
		final HaveGiftActivity activity = HaveGiftActivity.this;
		private Context context;
		private ViewHolder holder;

		public GiftAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return gifts.size();
		}

		@Override
		public Object getItem(int position) {
			return gifts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// View holder reuse: a new row is inflated and its views cached in the tag, and
			// recycled rows fetch the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(R.layout.have_gift_itme, null);
				holder.giftImage = (ImageView) convertView.findViewById(R.id.have_gift_itme_image);
				holder.avatar = (RoundedImageView) convertView.findViewById(R.id.found_layout_everyone_image);
				holder.numText = (TextView) convertView.findViewById(R.id.have_gift_itme_nub);
				holder.nameText = (TextView) convertView.findViewById(R.id.have_gift_itme_name);
				holder.typeLayout = (LinearLayout) convertView.findViewById(R.id.have_gift_itme_cont);
				holder.btnLayout = (LinearLayout) convertView.findViewById(R.id.have_gift_itme_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Without a sender avatar URL, the default head drawable is set as the background
			// instead of loading an image.
			if (gifts.get(position).getSenderHeadIcon() != null && !gifts.get(position).getSenderHeadIcon().equals("")) {
				ImageLoader.getInstance().displayImage(gifts.get(position).getSenderHeadIcon(), holder.avatar,
						MyApplication.getDefaultOptions());
			} else {
				holder.avatar.setBackgroundResource(R.drawable.head);
			}
			if (gifts.get(position).getGiftImg() != null && !gifts.get(position).getGiftImg().equals("")) {
				ImageLoader.getInstance().displayImage(gifts.get(position).getGiftImg(), holder.giftImage, 
						MyApplication.getDefaultOptions());
			}
			holder.numText.setText("×" + gifts.get(position).getGiftNum());
			SpannableStringBuilder builder = new SpannableStringBuilder("送给您" + gifts.get(position).getGiftName());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f21e4b"));
			// The span skips the three-character prefix and colors only the gift name. With a
			// two-character name the text has length 5 and the span covers 3 to 5.
			// EXCLUSIVE_INCLUSIVE also colors any text later appended at the end.
			builder.setSpan(redSpan, 3, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.nameText.setText(builder);
			// The extra section of the row is shown only for gift type 2.
			if (gifts.get(position).getGiftType() == 2) {
				holder.typeLayout.setVisibility(View.VISIBLE);
			} else {
				holder.typeLayout.setVisibility(View.GONE);
			}
			// Each bind creates a new listener that captures the current position, so a recycled
			// row acts on the gift it now shows.
			holder.btnLayout.setOnClickListener(new HaveGiftActionClickListener(this, position));
			return convertView;
		}

		// 第一层视图结构类
		private class ViewHolder {
			private ImageView giftImage;
			private RoundedImageView avatar;
			private TextView numText;
			private TextView nameText;
			private LinearLayout typeLayout;
			private LinearLayout btnLayout;
		}

	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the register in onCreate. Without it the bus would keep a reference to the
		// finished activity and keep calling onEvent.
		EventBus.getDefault().unregister(HaveGiftActivity.this);
		super.onDestroy();
	}

	private ListView listView;
	GiftAdapter adapter;
	/**
	 * The newest gift is last; onEvent and the adapter share this list.
	 */
	ArrayList<SendGiftInfo> gifts = new ArrayList<SendGiftInfo>();
}
