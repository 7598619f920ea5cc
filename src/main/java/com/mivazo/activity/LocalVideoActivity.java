/*
 * Runs the screen for composing a post made of one local video, text that can include emoji, and
 * an optional location. Tapping the video frame either opens the system video picker or, once a
 * video is chosen, plays the file in MyMediaPlayer. onActivityResult handles two returns. A picked
 * video is validated by size and stored as a path, a name and a size-based waitTime. A picked
 * address fills the address label and lat/lon. buildParams turns this shared state into the upload
 * form, and the publish, back and discard actions are delegated to listener objects given this
 * activity.
 */
package com.mivazo.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.AddressBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.ease.utils.EmojiconGroup;
import com.mivazo.ease.widget.emojicon.EaseEmojiconIndicatorView;
import com.mivazo.ease.widget.emojicon.EaseEmojiconPagerView;
import com.mivazo.event.EventBusHelper;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.util.UriPathResolver;
import com.mivazo.widget.MyVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalVideoActivity extends BaseActivity implements View.OnClickListener {
	// 顶部自定义布局
	private MyNormalTopBar topBar;
	// 视频显示区域
	private FrameLayout videoFrame;
	ContentResolver resolver;
	private MyVideoView videoView;
	private ImageView deleteVideoButton;
	/**
	 * Null or empty means no video is chosen; onClick uses this to choose between picking and
	 * playing.
	 */
	String videoPath;
	private String videoName;
	/**
	 * The two request codes let onActivityResult tell a video pick from an address pick.
	 */
	private final int videoRequestCode=1;
	/**
	 * 40 MiB, i.e. 41,943,040 bytes; a larger picked file is rejected with a toast.
	 */
	private long maxVideoSize = 1024 * 1024 * 40;
	// 内容编辑框
	EditText topicEdit;
	// 正在提交动画框
	MaterialDialog progressDialog;
	// 所在位置布局
	private LinearLayout addLayout;
	// 所在位置提示
	private TextView addressText;
	private ImageView locationIcon;
	private ImageView locationDelIcon;
	private final int addressRequestCode=100;
	/**
	 * "0" for both means no location; the values are kept as strings because they go straight into
	 * the request map.
	 */
	private String lon = "0";
	private String lat = "0";
	// 表情按钮
	LinearLayout emojiLayout;
	private ImageView emojiButton;
	private EaseEmojiconPagerView emojiPager;
	private EaseEmojiconIndicatorView indicatorView;
	/**
	 * Default used until a video is picked; onActivityResult then recomputes it from the file
	 * size.
	 */
	int waitTime = 3000;
	// 表情数据集
	private List<EmojiconGroup> emojiGroups = new ArrayList<EmojiconGroup>();
	// 启动来源，取自 intent 的 sourcehome
	int sourceHome = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_video_activity);
		initTopBar();
		sourceHome = getIntent().getIntExtra("sourcehome", 0);
		resolver = getContentResolver();
		videoFrame = (FrameLayout) findViewById(R.id.image_void);
		videoFrame.setOnClickListener(this);
		videoView = (MyVideoView) findViewById(R.id.image_void_cont);
		deleteVideoButton = (ImageView) findViewById(R.id.image_void_del);
		deleteVideoButton.setOnClickListener(this);
		topicEdit = (EditText)findViewById(R.id.topic_content_et);
		topicEdit.setOnClickListener(new HideVideoPanelListener(this));
		addLayout = (LinearLayout) findViewById(R.id.add_layout);
		addressText = (TextView) findViewById(R.id.add_layout_cont);
		addLayout.setOnClickListener(this);
		locationIcon = (ImageView) findViewById(R.id.add_layout_image);
		locationDelIcon = (ImageView) findViewById(R.id.add_layout_del);
		locationDelIcon.setOnClickListener(this);
		initEmojiPager();
		emojiLayout = (LinearLayout) findViewById(R.id.local_enbrow_emo);
		emojiButton = (ImageView) findViewById(R.id.local_enbrow);
		emojiPager = (EaseEmojiconPagerView) findViewById(R.id.pager_view);
		indicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.indicator_view);
		emojiPager.setPagerViewListener(new EmojiconPagerListener());
		// Rebuilt here with a single group holding every entry from EmojiconData, then handed to
		// the pager.
		emojiGroups = new ArrayList<EmojiconGroup>();
		emojiGroups.add(new EmojiconGroup(R.drawable.ee_1, Arrays
				.asList(EmojiconData.getData())));
		emojiPager.init(emojiGroups, 7, 4);
		emojiButton.setOnClickListener(new ToggleVideoPanelListener(this));
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("发布动态");
		topBar.setOnBackListener(new LocalVideoDiscardListener(this));
		topBar.setTopicReleaseback(R.drawable.mivazo_atlas_6);
		topBar.setTopicReleaseVisibility("发布");
		topBar.setTopicReleaseListener(new LocalVideoUploadListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_void:
			if (videoPath == null || videoPath.equals("")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setType("video/*");
				startActivityForResult(intent, videoRequestCode);
			} else {
				File file = new File(videoPath);
				// Existence is rechecked at click time because the file may be gone since it was
				// picked.
				if (file.exists()) {
					Intent intent = new Intent(getApplicationContext(),
							MyMediaPlayer.class);
					intent.putExtra("url", videoPath);
					startActivity(intent);
				} else {
					ToastUtils.show(getApplicationContext(), "播放文件不存在");
				}
			}
			break;
		case R.id.image_void_del:
			// Clearing the path makes the next frame tap open the picker again; videoName is left
			// as it was.
			videoPath = "";
			deleteVideoButton.setVisibility(View.GONE);
			videoView.setVideoImageResource(imageLoader, imageLoaderConfig, R.drawable.cctv_myvido_vuew_bg);
			break;
		case R.id.add_layout:
			Intent addressIntent = new Intent(getApplicationContext(),
					InviteAddActivity.class);
			addressIntent.putExtra("hasdiy", true);
			startActivityForResult(addressIntent, addressRequestCode);
			break;
		case R.id.add_layout_del:
			// Restores the default icons and the placeholder text, and resets both coordinates to
			// "0".
			if (!lat.equals("")) {
				locationIcon
						.setBackgroundResource(R.drawable.umeng_socialize_location_ic);
				locationDelIcon.setBackgroundResource(R.drawable.other_right);
				addressText.setText("所在位置");
				lat = "0";
				lon = "0";
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == videoRequestCode && resultCode == RESULT_OK) {
			if (data != null) {
				// A null path becomes an empty File, whose length is 0, so it ends in the error
				// toast below.
				String path = UriPathResolver.getPathFromUri(
						getApplicationContext(), data.getData());
				File file = new File(path == null ? "" : path);
				videoName = file.getName();
				long fileSize = file.length();
				// Integer division runs before the multiply: a 25.7 MiB file gives 25 × 200 =
				// 5000, and anything under 1 MiB gives 0.
				waitTime = (int) (fileSize / (1024 * 1024) * 200);
				// Checks run in order: empty file, then over the size limit, then accept; only
				// acceptance changes videoPath.
				if (fileSize == 0) {
					ToastUtils
							.show(getApplicationContext(), "视频文件出错");
				} else {
					if (fileSize > maxVideoSize) {
						ToastUtils
								.show(getApplicationContext(),
										"视频文件太大，目前只支持40M以内的视频上传");
					} else {
						videoPath = path;
						if (videoPath != null && !videoPath.equals("")) {
							videoView.setVideoImageBitmap(videoPath);
							deleteVideoButton.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} else if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
			locationIcon
					.setBackgroundResource(R.drawable.umeng_socialize_location_mark);
			locationDelIcon.setBackgroundResource(R.drawable.time_wheel_cancle);
			// The address activity returns an AddressBean as a JSON string extra; its lat and lon
			// are turned into strings by concatenation.
			AddressBean bean = JSON.parseObject(
					data.getStringExtra("data"), AddressBean.class);
			addressText.setText(bean.getAddress());
			lat = bean.getLat() + "";
			lon = bean.getLon() + "";
		}
	}

	private void initEmojiPager() {
		// Registers an event-bus subscriber bound to this activity.
		EventBusHelper.attachComponent(LocalVideoActivity.this,
				new LocalVideoResultSubscriber(this)).register();
	}

	/**
	 * The flag sets only whether the dialog can be cancelled, not whether it shows. Each call
	 * builds and shows a new indeterminate dialog and overwrites progressDialog.
	 */
	final void showProgress(boolean isShow) {
		progressDialog = new MaterialDialog.Builder(this).content("视频转码中，请稍候。。。")
				.progress(true, 0).cancelable(isShow).show();
	}

	/**
	 * Builds the post form with a fixed fileType of "2" and unvisible of "0". videoName may be
	 * null if no video was picked.
	 */
	final Map<String, String> buildParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		map.put("content", topicEdit.getText().toString().trim());
		map.put("fileType", "2");
		map.put("video_name", videoName);
		map.put("unvisible", "0");
		map.put("deviceModel", "android");
		map.put("lon", lon);
		map.put("lat", lat);
		// Compares against the same placeholder text that the location reset sets, so an unset
		// location is sent as an empty address.
		if (addressText.getText().toString().trim().equals("所在位置"))
			map.put("address", "");
		else
			map.put("address", addressText.getText().toString().trim());
		return map;
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation first; leaving is up to the callback.
		ConfirmDialogs.showConfirmDialog(this, "温馨提示", "是否放弃操作",
				new LocalVideoFinishCallback(this));
	}

	/**
	 * Forwards the emoji pager's page and group events to the indicator, and routes emoji and
	 * delete taps into the topic editor.
	 */
	private class EmojiconPagerListener implements EaseEmojiconPagerView.PagerViewListener {

		@Override
		public void onPagerViewInit(int i, int pagesize) {
			indicatorView.init(i);
			indicatorView.updateIndicator(pagesize);
		}

		@Override
		public void onGroupPositionChanged(int i, int pagesize) {
			indicatorView.updateIndicator(pagesize);
		}

		@Override
		public void onGroupPagePositionChanged(int i, int pagesize) {
			indicatorView.selectTo(i, pagesize);
		}

		@Override
		public void onGroupPageSelected(int position) {
			indicatorView.selectTo(position);
		}

		@Override
		public void onMaxPageCountChanged(int position) {
			indicatorView.updateIndicator(position);
		}

		@Override
		public void onDeleteClicked() {
			// Does nothing on empty text; otherwise it sends a synthetic soft-keyboard DEL key
			// press, so the editor deletes as if backspace were pressed.
			if (TextUtils.isEmpty(topicEdit.getText())) {
				return;
			}
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0,
					0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			topicEdit.dispatchKeyEvent(event);
		}

		@Override
		public void onEmojiconClicked(EaseEmojicon emojicon) {
			// Converts the emoji text to a spannable and appends it at the end of the text, not at
			// the cursor.
			topicEdit.append(EmojiUtil.toSpannable(getApplicationContext(),
					emojicon.getEmojiText()));
		}

	}
}
