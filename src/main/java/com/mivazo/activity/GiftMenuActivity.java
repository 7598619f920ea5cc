/*
 * Presents a paged gift picker and sends the chosen gift as an image chat message. onCreate splits
 * the intent's JSON gift array into pages of pageSize. Each page becomes a grid in a ViewPager,
 * with one indicator dot per page, and the coin balance and a recharge link are shown. When a
 * REQUEST_GIFT result arrives, types 1 and 2 send the gift through sendGift and type 3 returns the
 * gift fields to the caller. sendGift needs a local copy of the gift image. If the file exists it
 * sends at once through sendGiftMessage, which also records agent messages via recordMessage.
 * giftUrl, giftName and giftNum are shared fields that these steps read when they build the
 * message.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.GiftItmeBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.ease.widget.EaseBaseActivity;
import com.mivazo.message.MessageInfo;
import com.mivazo.message.MessageStore;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.DividerGridView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description 礼物列表
 */
public class GiftMenuActivity extends EaseBaseActivity {

	ViewPager viewPager;
	/**
	 * pageViews, indicators and giftPages are parallel lists, all indexed by page number.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ArrayList<ImageView> indicators = new ArrayList<ImageView>();
	ArrayList<ArrayList<GiftItmeBean.ShouldPlayItemInfo>> giftPages = new ArrayList<ArrayList<GiftItmeBean.ShouldPlayItemInfo>>();
	private LinearLayout indicatorLayout;
	private RaceLoader giftNetwork;
	TextView coinView;
	private TextView rechargeButton;
	/**
	 * Request code for the gift-selection result handled in onActivityResult.
	 */
	private static final int REQUEST_GIFT = 10010;
	private static final int REQUEST_RECHARGE = 10020;
	private int pageCount = 0;
	/**
	 * Gifts per page; it sets both the page split and the grid adapter's item cap.
	 */
	private int pageSize = 8;
	String userId = "";
	int type = 1;
	HomeListBean.User user;
	long coinNum;
	String giftUrl = "";
	String agentCustomerId;
	String giftName = "";
	private int giftNum = 1;
	EMMessage message = null;
	/**
	 * With agent 1 only agentCustomerId is read and user stays null. That is why the send path
	 * checks user for null.
	 */
	int agent = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_menu_activity);
		userId = getIntent().getStringExtra("userId");
		coinNum = getIntent().getLongExtra("coinNum", 0);
		type = getIntent().getIntExtra("type", 1);
		agent = getIntent().getIntExtra("agent", 0);
		if (agent == 1) {
			agentCustomerId = getIntent().getStringExtra("agentCustomerId");
		} else {
			user = JSON.parseObject(getIntent().getStringExtra("userData"),
					HomeListBean.User.class);
		}
		String giftData = getIntent().getStringExtra("data");
		if (giftData != null && !giftData.equals("")) {
			try {
				JSONArray jsonArray = new JSONArray(giftData);
				// Ceiling division: 20 gifts gives 20 / 8 = 2 with remainder 4, so pageCount
				// becomes 3.
				pageCount = jsonArray.length() / pageSize;
				if (jsonArray.length() % pageSize != 0) {
					pageCount++;
				}
				for (int m = 0; m < pageCount; m++) {
					ArrayList<GiftItmeBean.ShouldPlayItemInfo> shouldPlayItemInfos = new ArrayList<GiftItmeBean.ShouldPlayItemInfo>();
					// Starts at the page's first index and breaks at the next page's first index.
					// On page 2 of 20 gifts it reads indices 16–19.
					for (int n = m * pageSize; n < jsonArray.length(); n++) {
						if (n >= m * pageSize && n < pageSize * (m + 1)) {
							shouldPlayItemInfos.add(JSON.parseObject(jsonArray
									.get(n).toString(),
									GiftItmeBean.ShouldPlayItemInfo.class));
						} else {
							break;
						}
					}
					giftPages.add(shouldPlayItemInfos);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		giftNetwork = new RaceLoader(getApplicationContext());
		// The callback receives this activity; it handles the gift-list request made after a
		// successful recharge.
		giftNetwork.setListener(new GiftMenuCoinCallback(this));

		viewPager = (ViewPager) findViewById(R.id.gift_viewpager);
		// 指示器布局
		indicatorLayout = (LinearLayout) findViewById(R.id.linearlayout);
		// 当前金币数量
		coinView = (TextView) findViewById(R.id.gift_pir);
		coinView.setText(coinNum + "");
		// 充值入口
		rechargeButton = (TextView) findViewById(R.id.gif_menu_cz);
		rechargeButton.setOnClickListener(new GiftMenuGoldClickListener(
				GiftMenuActivity.this));

		// 设置水平方向的margin
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 20 px left margin spaces the dots; the same params object is shared by every
		// indicator.
		params.setMargins(20, 0, 0, 0);

		// 分页数据
		for (int i = 0; i < pageCount; i++) {
			View pagerView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.gift_menu, null);
			DividerGridView girdView = (DividerGridView) pagerView
					.findViewById(R.id.gift_gridview);
			GiftItemAdapter giftItemAdapter = new GiftItemAdapter(
					getApplicationContext(), giftPages.get(i));
			girdView.setAdapter(giftItemAdapter);
			// The grid's tag holds its page index, which identifies the entry of giftPages it
			// shows.
			girdView.setTag(i);
			girdView.setOnItemClickListener(new GiftMenuItemClickListener(
					GiftMenuActivity.this));
			pageViews.add(pagerView);

			// 指示器布局
			ImageView imageView = new ImageView(getApplicationContext());
			// Only the first dot starts in the "on" state, matching the pager's initial page.
			if (i == 0) {
				imageView
						.setBackgroundResource(R.drawable.umeng_socialize_follow_on);
			} else {
				imageView
						.setBackgroundResource(R.drawable.umeng_socialize_follow_off);
			}
			imageView.setLayoutParams(params);
			indicators.add(imageView);
			indicatorLayout.addView(imageView);
		}
		// The adapter serves the pre-inflated pageViews, so every page exists before the pager is
		// shown.
		viewPager.setAdapter(new GiftPageAdapter());
		// 设置页容器中的选中页的切换监听
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no child consumes, such as one outside the panel, closes the picker.
		finish();
		return true;
	}

	/** 分页数据Adapter */
	private class GiftPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// 返回有多少页
			return pageViews != null ? pageViews.size() : 0;
		}

		/**
		 * Returns the page view itself as the key, so isViewFromObject can compare by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Removes the same pre-built view that instantiateItem added; pageViews keeps it for
		 * reuse.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}
	}

	/** 页码切换监听 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// indicators and the layout's children were added together, so child index i is dot i.
			int count = indicatorLayout.getChildCount();
			// 切换选中页的样式
			for (int i = 0; i < count; i++) {
				if (i == position) {
					indicators.get(i).setBackgroundResource(
							R.drawable.umeng_socialize_follow_on);
				} else {
					indicators.get(i).setBackgroundResource(
							R.drawable.umeng_socialize_follow_off);
				}
			}
		}
	}

	/** 礼物Adapter */
	class GiftItemAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<GiftItmeBean.ShouldPlayItemInfo> items = new ArrayList<GiftItmeBean.ShouldPlayItemInfo>();
		private ViewHolder holder;

		public GiftItemAdapter(Context context,
				ArrayList<GiftItmeBean.ShouldPlayItemInfo> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			// Caps the grid at pageSize; pages built in onCreate never exceed it.
			return items.size() > pageSize ? pageSize : items.size();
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
			// Reuses the recycled row's holder from its tag, so the views are looked up only on
			// first inflate.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.gift_menu_itme, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.gift_menu_itme_image);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.gift_menu_itme_name);
				holder.descView = (TextView) convertView
						.findViewById(R.id.gift_menu_itme_cont);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(),
					holder.image, MyApplication.getDefaultOptions());
			holder.nameView.setText(items.get(position).getName());
			holder.descView.setText(items.get(position).getDescription());
			return convertView;
		}

		private class ViewHolder {
			private ImageView image;
			private TextView nameView;
			private TextView descView;
		}
	}

	/**
	 * giftUrl must contain "gift/" and ".png", and the name between them becomes a .jpg. For
	 * example, ".../gift/rose.png" yields "rose.jpg", saved as sdPath + "/rose.jpg".
	 */
	private void sendGift(String giftId) {
		// An empty giftUrl shows an error toast and sends nothing.
		if (giftUrl != null && !giftUrl.equals("")) {
			// The target directory under external storage is created on first use.
			String sdPath = Environment.getExternalStorageDirectory().getPath()
					+ "/YingShiJie";
			File file = new File(sdPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			int nameStart = giftUrl.indexOf("gift/");
			int nameEnd = giftUrl.indexOf(".png");
			// 5 is the length of "gift/", so the name starts just after it.
			String fileName = giftUrl.substring(nameStart + 5, nameEnd);
			fileName = fileName + ".jpg";
			sdPath = sdPath + "/" + fileName;
			File gifPath = new File(sdPath);
			// A file already on disk is sent at once. Otherwise GiftMenuImageLoadListener takes the
			// download, along with the target path and gift id.
			if (gifPath.exists()) {
				// An existing file is sent at once. Type 1 then opens the chat, and other types
				// open the GiftChatActivity confirmation.
				sendGiftMessage(giftUrl, sdPath, giftId);
				if (type == 1) {
					Intent chatIntent = new Intent(getApplicationContext(),
							ChatActivity.class);
					// Customer-service users are chatted with through csUserId, and the original
					// id is kept as userTypeId.
					if (user != null && user.getCstag() == 1) {
						chatIntent.putExtra("userId", user.getCsUserId());
						chatIntent.putExtra("userType", 1);
						chatIntent.putExtra("userTypeId", userId);
					} else {
						chatIntent.putExtra("userId", userId);
					}
					chatIntent.putExtra("userNick", user != null ? user.getNickName() : null);
					chatIntent.putExtra("userAvatar", user != null ? user.getHeadIcon() : null);
					chatIntent.putExtra("chatType", 1);
					startActivity(chatIntent);
				} else {
					Intent intent = new Intent(getApplicationContext(),
							GiftChatActivity.class);
					intent.putExtra("userId", userId);
					intent.putExtra("type", type);
					// The user is serialized back to JSON because GiftChatActivity parses
					// "userData" when type is 2.
					intent.putExtra("userData", JSON.toJSONString(user));
					startActivity(intent);
				}
			} else {
				ImageLoader.getInstance().loadImage(giftUrl,
						new GiftMenuImageLoadListener(this, gifPath, sdPath, giftId));
			}

		} else {
			// 给出提示
			ToastUtils.show(getApplicationContext(), "礼物出错，请稍候再尝试");
		}
	}

	/**
	 * Builds an image message from the local file. The false argument asks not to send the
	 * original image. The message goes to csUserId with agent attributes, or to userId otherwise.
	 * The gift fields and the sender's stored nickname and avatar are attached before the send,
	 * and then the message is recorded.
	 */
	final void sendGiftMessage(String giftUrl, String sdPath, String giftId) {
		if (user != null && user.getCstag() == 1) {
			message = EMMessage.createImageSendMessage(sdPath, false,
					user.getCsUserId());
			message.setAttribute("userType", 2);
			message.setAttribute("agentCustomerId", userId);
		} else {
			message = EMMessage.createImageSendMessage(sdPath, false, userId);
		}
		if (message != null) {
			if (type == 1) {
				// extraType is 3 for type 1 and 2 for every other type.
				message.setAttribute("extraType", 3);
			} else {
				message.setAttribute("extraType", 2);
			}
			message.setAttribute("userNick",
					PrefsHelper.getString(getApplicationContext(),
							"NICKNAME"));
			message.setAttribute("userAvatar",
					PrefsHelper.getString(getApplicationContext(),
							"HEADICON"));
			message.setAttribute("extraGiftId", giftId);
			message.setAttribute("extraGiftNub", giftNum);
			message.setAttribute("extraGiftName", giftName);
			message.setAttribute("extraGiftImg", giftUrl);
			message.setMessageStatusCallback(new GiftMessageStatusCallback(
					this));
			EMClient.getInstance().chatManager().sendMessage(message);
			// Recorded as sent, so recordMessage stores the sender as the message's user id.
			recordMessage(true, message);
		}
	}

	/**
	 * Stores only messages whose userType attribute is non-zero; here that means messages built
	 * for a cs user. is_send picks getFrom for sent messages and getTo otherwise. Each stored
	 * entry starts unread with readFlag 0.
	 */
	public void recordMessage(boolean is_send, EMMessage message1) {
		int userType = message1.getIntAttribute("userType", 0);
		if (userType != 0) {
			MessageInfo info = new MessageInfo();
			if (is_send) {
				info.setUserId(message1.getFrom());
			} else {
				info.setUserId(message1.getTo());
			}
			info.setSendUserId(message1.getStringAttribute(
					"agentCustomerId", ""));
			info.setRecipientUserId(message1.getUserName());
			info.setSendTime(message1.getMsgTime());
			info.setReadFlag(0);
			info.setMsgId(message1.getMsgId());
			MessageStore.getInstance(MyApplication.appContext)
					.insertMessage(info);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An is_back result finishes without sending and without setting a result; giftnub
		// defaults to 1.
		if (requestCode == REQUEST_GIFT && resultCode == RESULT_OK) {
			boolean is_back = data.getBooleanExtra("is_back", false);
			if (!is_back) {
				String giftId = data.getStringExtra("extraGiftId");
				giftNum = data.getIntExtra("giftnub", 1);
				// Types 1 and 2 send here. Type 3 only passes the gift id, image, count and name
				// back to the caller.
				if (type == 2 || type == 1) {
					sendGift(giftId);
				}
				Intent intent = new Intent();
				if (type == 3) {
					intent.putExtra("extraGiftId", giftId);
					intent.putExtra("extraGiftImage", giftUrl);
					intent.putExtra("extraGiftNub", giftNum);
					intent.putExtra("extraGiftName", giftName);
				}
				setResult(RESULT_OK, intent);
			}
			finish();
		} else if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
			// After a successful recharge the gift list is requested again, and the callback set
			// in onCreate receives the response.
			giftNetwork.requestUrl(ApiUrls.giftListUrl);
		}
	}

}
