/*
 * Runs either as a gift popup or as a context menu for a chat message, chosen by the integer extra
 * "sance". With sance 1 it shows the sender's name in red followed by "送了您", plus avatar, gift
 * icon and count, and loads the animated gift with Glide. Any other value reads an EMMessage extra
 * and inflates a menu layout that matches the message type. From the menu, copy, delete and
 * forward each return a distinct result code and close. The gift image layout is also used for
 * image messages flagged as gifts. Any touch that reaches the activity closes it.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.ease.widget.EaseBaseActivity;
import com.mivazo.popwind.RoundedImageView;
import com.hyphenate.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * message context menu
 * 
 */
public class GiftGlideActivity extends EaseBaseActivity {
    /**
     * Created only in the two gift layouts; it is never started here. When it finishes, the
     * activity closes.
     */
    CountDownGlideTimer timer;
    ProgressBar progressBar;
	/**
	 * Result codes sent back through setResult, so the caller can tell which menu action was
	 * picked.
	 */
	public static final int ACTION_COPY = 1;
	public static final int ACTION_DELETE = 2;
	public static final int ACTION_FORWARD = 3;
	/**
	 * Values 1 and 2 make onCreate read the cs id, nickname and head icon extras. Any other value
	 * leaves those fields null.
	 */
	int cstag = 0;
	String csUserId;
	String csNickName;
	String placeholder;
	String userId;
	String userNick;
	String userAvatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gift popup mode: the message-type menu below is skipped entirely.
		if (getIntent().getIntExtra("sance", 0) == 1) {
			setContentView(R.layout.em_context_menu_for_gift);
			// Counts down 6000 ms in 3000 ms steps, so onFinish runs about six seconds after
			// start() is called.
			timer = new CountDownGlideTimer(6000, 3000);
			String showGift = getIntent().getStringExtra("showGift");
			cstag = getIntent().getIntExtra("cstag", 0);
			// Uses the same layout as the image-gift case below, but hides the text line and shows
			// the button row instead.
			if (cstag == 1 || cstag == 2) {
				csUserId = getIntent().getStringExtra("csUserId");
				csNickName = getIntent().getStringExtra("csNickName");
				placeholder = getIntent().getStringExtra("csHeadIcon");
			}
			userId = getIntent().getStringExtra("userId");
			userNick = getIntent().getStringExtra("userNick");
			userAvatar = getIntent().getStringExtra("userAvatar");
			String giftImg = getIntent().getStringExtra("giftImg");
			String giftNum = getIntent().getStringExtra("giftNum");

			TextView contview = (TextView) findViewById(R.id.em_gift_cont);
			contview.setVisibility(View.GONE);
			LinearLayout btnview = (LinearLayout) findViewById(R.id.em_gift_have_btn);
			btnview.setVisibility(View.VISIBLE);

			TextView textview_nick = (TextView) findViewById(R.id.gift_userNick);
			// The red span covers only the first userNick.length() characters. For "Ann" that is
			// indices 0–3, so "送了您" keeps the default colour.
			String userNickGift = userNick + "送了您";
			SpannableStringBuilder builder = new SpannableStringBuilder(
					userNickGift);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(
					Color.parseColor("#f21e4b"));
			builder.setSpan(redSpan, 0, userNick.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			textview_nick.setText(builder, TextView.BufferType.SPANNABLE);
		
			RoundedImageView userimg = (RoundedImageView) findViewById(R.id.found_layout_everyone_image);
			// A null or empty avatar URL falls back to the default head drawable, set as a
			// background.
			if (userAvatar != null && !userAvatar.equals("")) {
				ImageLoader.getInstance().displayImage(userAvatar, userimg,
						MyApplication.getDefaultOptions());
			} else {
				userimg.setBackgroundResource(R.drawable.head);
			}
			ImageView gifview = (ImageView) findViewById(R.id.gift_itme_gift);
			if (giftImg != null && !giftImg.equals("")) {
				ImageLoader.getInstance().displayImage(giftImg, gifview,
						MyApplication.getDefaultOptions());
			}
			TextView numview = (TextView) findViewById(R.id.gift_itme_nub);
			// The count is shown with a multiplication sign prefix; giftNum "3" displays as "×3".
			String gifnub = "×" + giftNum;
			numview.setText(gifnub);
			TextView giftSend = (TextView) findViewById(R.id.gift_itme_send);
			giftSend.setOnClickListener(new GiftChatClickListener(
					GiftGlideActivity.this));

			ImageView gif = (ImageView) findViewById(R.id.em_gift);
			progressBar = (ProgressBar) findViewById(R.id.activity_bar);
			// Loads through the application context with a cross-fade, and caches the source data
			// on disk. The listener gets this activity.
			com.bumptech.glide.Glide.with(getApplicationContext()).load(showGift).crossFade()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.listener(new GiftImageFallbackListener(this)).into(gif);

		} else {
			// Menu mode requires a "message" parcelable; its type selects the layout.
			EMMessage message = getIntent().getParcelableExtra("message");
			boolean ischatroom = getIntent().getBooleanExtra("ischatroom", false);

			switch (message.getType()) {
			case TXT:
				// Text messages flagged as calls or money use the location layout, and
				// big-expression text uses the image layout. Plain text gets the text layout.
				if (message.getBooleanAttribute("is_video_call", false)
						|| message.getBooleanAttribute(
								"is_voice_call", false) 
						|| message.getBooleanAttribute("is_money_msg", false)) {
					setContentView(R.layout.em_context_menu_for_location);
				}else if (message.getBooleanAttribute("em_is_big_expression", false)) {
					setContentView(R.layout.em_context_menu_for_image);
				} else {
					setContentView(R.layout.em_context_menu_for_text);
				}
				break;

			case LOCATION:
				setContentView(R.layout.em_context_menu_for_location);
				break;
			case IMAGE:
				// isgift 4 marks an image message as a gift. It shows the gift layout with the
				// "cont" text instead of the image menu.
				if (getIntent().getIntExtra("isgift", 0) == 4) {

					setContentView(R.layout.em_context_menu_for_gift);
					timer = new CountDownGlideTimer(6000, 3000);
					String conttext = getIntent().getStringExtra("cont");
					String showGift = getIntent().getStringExtra("showGift");
					TextView contview = (TextView) findViewById(R.id.em_gift_cont);
					contview.setText(conttext);

					ImageView gifview = (ImageView) findViewById(R.id.em_gift);
					progressBar = (ProgressBar) findViewById(R.id.activity_bar);
					com.bumptech.glide.Glide.with(getApplicationContext()).load(showGift).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.listener(new GiftImageLoadListener(this)).into(gifview);
					
				} else {
					setContentView(R.layout.em_context_menu_for_image);
				}
				break;
			case VOICE:
				setContentView(R.layout.em_context_menu_for_voice);
				break;
			case VIDEO:
				setContentView(R.layout.em_context_menu_for_video);
				break;
			case FILE:
				setContentView(R.layout.em_context_menu_for_location);
				break;
			default:
				break;
			}
			// Chat rooms hide the forward action. The null check is needed because not every
			// layout inflated above contains a forward view.
			if (ischatroom) {
				View forward = findViewById(R.id.forward);
				if (forward != null) {
					forward.setVisibility(View.GONE);
				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closing on any touch makes a tap outside the menu act as a dismiss.
		finish();
		return true;
	}

	/**
	 * copy, delete and forward take a View so layouts can bind them as click handlers. Each
	 * returns its action code and closes.
	 */
	public void copy(View view) {
		setResult(ACTION_COPY);
		finish();
	}

	public void delete(View view) {
		setResult(ACTION_DELETE);
		finish();
	}

	public void forward(View view) {
		setResult(ACTION_FORWARD);
		finish();
	}

	/**
	 * Closes the activity when the countdown ends; ticks do nothing.
	 */
	class CountDownGlideTimer extends CountDownTimer {

		public CountDownGlideTimer(long millisInFuture, long countDownInterval) {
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
}
