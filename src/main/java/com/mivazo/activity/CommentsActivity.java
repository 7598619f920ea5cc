/*
 * Shows the comment thread of one topic or object and lets the user post either a top-level
 * comment, optionally with one picture, or a reply, inserting the posted entry into the list
 * locally instead of reloading. onCreate wires up the list, pull-to-refresh, load-more, the send
 * button, the image picker and the emoji panel, and then starts the first page load through
 * reviewListRequest. Loaded pages arrive in onResult(QueryReviewOneBean), which flattens reviews
 * and their replies into commentItems for PraiseCommentAdapter. Sending goes through submitReview,
 * which either posts text with reviewSubmitRequest or hands an image upload to ImageUploader;
 * success returns in onResult(ReviewBean), and failures of either request arrive in onError. The
 * scene and replyPosition fields are shared state that both the send path and its result handler
 * read.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.bean.ReviewBean;
import com.mivazo.bean.TopicInfoBean;
import com.mivazo.adapters.PraiseCommentAdapter;
import com.mivazo.callbacks.ReviewRequest;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.ease.utils.EmojiconGroup;
import com.mivazo.ease.widget.emojicon.EaseEmojiconIndicatorView;
import com.mivazo.ease.widget.emojicon.EaseEmojiconPagerView;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.QueryReviewOneRequest;
import com.mivazo.networks.request.ReviewSubmitRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the listener for both requests, so a single onError serves both list loading and
 * sending.
 */
public class CommentsActivity extends BaseActivity implements View.OnClickListener,
		QueryReviewOneRequest.QueryReviewOneListener, ReviewSubmitRequest.ReviewSubmitListener {
	/**
	 * Request code for the image picker, matched again in onActivityResult.
	 */
	private static final int IMAGE_REQUEST_CODE = 2;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	ListView commentListView;
	PraiseCommentAdapter commentAdapter;
	View footerView;
	TextView footerTextView;
	/**
	 * Static reference to the running instance, set in onCreate and cleared in onDestroy.
	 */
	public static Activity activeInstance;
	TextView sendButton;
	QueryReviewOneRequest reviewListRequest;
	EditText commentEditText;
	private ReviewSubmitRequest reviewSubmitRequest;
	private MyNormalTopBar topBar;
	/**
	 * Replaced in onCreate by the "topicId" intent extra, which getStringExtra returns as null
	 * when the extra is absent.
	 */
	String topicId = "559903cc84ae7308314cdc9e";
	/**
	 * A value of 1 sends a top-level comment and 2 sends a reply to the row at replyPosition; it
	 * is reset to 1 after each successful send.
	 */
	int scene = 1;
	/**
	 * Flat rows for the adapter. Each review is a map with type "1", followed directly by its
	 * replies with type "2", and every value is a string, with numbers converted via + "".
	 */
	ArrayList<Map<String, String>> commentItems = new ArrayList<Map<String, String>>();
	/**
	 * Sent both as the bean id and as the "reviewId" upload field; it is empty by default.
	 */
	String reviewId = "";
	String replyNickName = "";
	int moduleType = 0;
	private TopicInfoBean.ReviewListInfo pendingReview;
	/**
	 * Index into commentItems of the row a reply targets. The posted reply is inserted directly
	 * after it.
	 */
	int replyPosition = 0;
	private BaseVolleyCallback<ReviewBean> reviewFetcher;
	/**
	 * Starts true so the first code-800 error tries loginWithPassword once, and any later one goes
	 * to LoginActivity.
	 */
	private boolean retried = true;
	private ContentResolver contentResolver;
	int mode = 0;
	/**
	 * Trimmed text of the last send. It is kept here because onResult clears the edit box before
	 * it builds the local row from this text.
	 */
	String pendingContent = "";
	/**
	 * Path of the first picked picture. An empty string means the comment is sent as text only.
	 */
	String selectedImagePath = "";
	ArrayList<String> selectedImages = new ArrayList<String>();
	Map<String, String> uploadParams = new HashMap<String, String>();
	ProgressDialog progressDialog;
	ImageView addImageView;
	private ImageView emojiButton;
	LinearLayout emojiLayout;
	private EaseEmojiconIndicatorView emojiIndicator;
	private EaseEmojiconPagerView emojiPager;
	private List<EmojiconGroup> emojiconGroups = new ArrayList<EmojiconGroup>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments_layout);
		findViewById(R.id.ll_null_data).setVisibility(View.GONE);
		activeInstance = CommentsActivity.this;
		// Cleared again in onDestroy.
		imageLoaderConfig = MyApplication.getDefaultOptions();
		imageLoader = ImageLoader.getInstance();
		topicId = getIntent().getStringExtra("topicId");
		moduleType = getIntent().getIntExtra("type", 0);
		initTopBar();
		ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);
		commentListView = (ListView) findViewById(R.id.star_raise_list);
		commentEditText = (EditText) findViewById(R.id.etComment);
		commentEditText.setOnClickListener(new CommentsHideBoxClickListener(this));
		addImageView = (ImageView) findViewById(R.id.dyn_det_add_image);
		addImageView.setOnClickListener(this);
		addImageView.setVisibility(View.VISIBLE);
		// The adapter reads commentItems itself, so changing the list and then calling
		// notifyDataSetChanged is enough to update the screen.
		commentAdapter = new PraiseCommentAdapter(this, commentItems, moduleType);
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnItemClickListener(new CommentsItemClickListener(this));
		sendButton = (TextView) findViewById(R.id.btnSendComment);
		sendButton.setOnClickListener(this);
		// moduleType is sent as a string. refresh() loads the first page, which comes back in
		// onResult with isRefresh true, so the adapter must already be attached.
		reviewListRequest = new QueryReviewOneRequest(getApplicationContext(), topicId, moduleType + "");
		reviewListRequest.setListener(this);
		reviewListRequest.refresh();
		reviewSubmitRequest = new ReviewSubmitRequest(getApplicationContext());
		reviewSubmitRequest.setListener(this);
		initPtrHeader();
		initLoadMore();
		initSession();
		reviewFetcher = new ReviewRequest(this);
		emojiButton = (ImageView) findViewById(R.id.etComment_emo);
		emojiButton.setOnClickListener(this);
		emojiLayout = (LinearLayout) findViewById(R.id.local_enbrow_emo);
		emojiPager = (EaseEmojiconPagerView)findViewById(R.id.pager_view);
		emojiIndicator = (EaseEmojiconIndicatorView)findViewById(R.id.indicator_view);
		emojiPager.setPagerViewListener(new EmojiconPagerListener());
		emojiconGroups = new ArrayList<EmojiconGroup>();
		// A single emoji group built from EmojiconData is all the pager receives.
		emojiconGroups.add(new EmojiconGroup(R.drawable.ee_1, Arrays.asList(EmojiconData.getData())));
		emojiPager.init(emojiconGroups, 7, 4);
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("评论");
		topBar.setOnBackListener(new CommentsCloseListener(this));
	}

	private void initLoadMore() {
		footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(new CommentsLoadMoreUiHandler(this));
		loadMoreContainer.setLoadMoreHandler(new CommentsLoadMoreHandler(this));
	}

	private void initPtrHeader() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(this.getApplicationContext());
		// The header stays visible for at least 1000 ms even when loading is faster, and it takes
		// 1500 ms to close.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new CommentsRefreshHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	// 把上一个页面回传过来的结果拿出来
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case IMAGE_REQUEST_CODE:
			// Only RESULT_OK is handled, so cancelling the picker keeps the previous selection and
			// preview.
			if (resultCode == RESULT_OK) {// 如果是返回图片回传过来资源
				// The list is cleared and refilled because the picker returns the whole selection,
				// which it received as default_list.
				selectedImages.clear();
				selectedImages.addAll(data.getStringArrayListExtra("select_result"));
				if (selectedImages != null && selectedImages.size() > 0) {
					// Only the first path is used, which matches max_select_count 1 in onClick.
					selectedImagePath = selectedImages.get(0);
					ImageLoader.getInstance().displayImage("file://" + selectedImages.get(0), addImageView, imageLoaderConfig);
				} else if (selectedImages.size() == 0) {
					selectedImagePath = "";
					ImageLoader.getInstance().displayImage("", addImageView, imageLoaderConfig);
				}
			}
			break;
		default:
			break;
		}
	}

	private void initSession() {
		// Registers an event subscriber bound to this activity through EventBusHelper.
		EventBusHelper.attachComponent(this, new CommentsEventSubscriber(this)).register();
	}

	private void submitReview() {
		// When the user is not logged in, the login screen opens and nothing is sent. The button
		// is re-enabled here because onClick disabled it.
		if (!AppUtils.isLoggedIn(this)) {
			startActivity(new Intent(this, LoginActivity.class));
			sendButton.setClickable(true);
		} else if (scene == 2 && commentItems.size() > 0 && !commentItems.get(replyPosition).get("userId").equals(PrefsHelper.getString(getApplicationContext(), "USERID"))) {
			String content = commentEditText.getText().toString().trim();
			pendingReview = new TopicInfoBean.ReviewListInfo();
			pendingReview.setId(reviewId);
			pendingReview.setScene(scene);
			pendingReview.setContent(content);
			pendingReview.setPraiseNum("0");
			pendingReview.setModule(moduleType);
			pendingReview.setObjectId(topicId);
			pendingReview.setShowTime("刚刚");
			// Saved so the local row built on success shows the same trimmed text.
			pendingContent = content;
			if (scene == 2) {
				HomeListBean.User user = new HomeListBean.User();
				user.setNickName(replyNickName);
				pendingReview.setReplyUser(user);
			}
			// The token is read from prefs. onPrepare sends pendingReview again, so the bean must
			// be assigned before any resend.
			reviewSubmitRequest.submitReview(pendingReview, PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		} else if (commentItems.size() == 0 || scene == 1) {
			String content = commentEditText.getText().toString().trim();
			pendingContent = content;
			// A picture is only sent with scene 1. In that case the data travels as uploadParams
			// through ImageUploader and not through reviewSubmitRequest.
			if (scene == 1 && !selectedImagePath.equals("")) {// 只有评论才传图片
				uploadParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				uploadParams.put("module", moduleType + "");
				uploadParams.put("objectId", topicId);
				uploadParams.put("scene", scene + "");
				uploadParams.put("content", content);
				uploadParams.put("reviewId", reviewId);
				uploadImageReview(selectedImagePath);
			} else {
				pendingReview = new TopicInfoBean.ReviewListInfo();
				pendingReview.setId(reviewId);
				pendingReview.setScene(scene);
				pendingReview.setContent(content);
				pendingReview.setPraiseNum("0");
				pendingReview.setModule(moduleType);
				pendingReview.setObjectId(topicId);
				pendingReview.setShowTime("刚刚");
				reviewSubmitRequest.submitReview(pendingReview, PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			}
		} else {
			// Reached, for example, by a scene-2 reply to the user's own row. Nothing is sent, and
			// the button is made clickable again.
			sendButton.setClickable(true);
		}
	}

	/**
	 * Shows a cancelable spinner, compresses the file with UploadBytesUtils using 800 and 480, and
	 * passes the bytes to ImageUploader with uploadParams. Those params must already be filled, as
	 * submitReview does before calling here.
	 */
	public void uploadImageReview(String path) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("发送中,请耐心等候");
		progressDialog.setCancelable(true);
		progressDialog.show();
		byte[] imageBytes = UploadBytesUtils.compressImage(path, 800, 480);
		ImageUploader uploader = new ImageUploader(screenWidth, screenWidth, uploadParams, contentResolver, this, ImageLoader.getInstance());
		uploader.uploadImage(imageBytes);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dyn_det_add_image:
			// Opens the picker with the camera enabled and a single image allowed. The current
			// selection is passed as default_list so it stays checked.
			Intent i = new Intent(this, MultiImageSelectorActivity.class);
			// 是否显示拍摄图片
			i.putExtra("show_camera", true);
			// 最大可选择图片数量
			i.putExtra("max_select_count", 1);
			i.putExtra("sacne", 1);
			// 选择模式
			i.putExtra("select_count_mode", 1);
			// 默认选择
			i.putExtra("default_list", selectedImages);
			startActivityForResult(i, IMAGE_REQUEST_CODE);
			break;
		case R.id.etComment_emo:
			// Toggles the emoji panel. Showing it also hides the soft keyboard so the two do not
			// stack.
			if(emojiLayout.getVisibility() == View.GONE){
				emojiLayout.setVisibility(View.VISIBLE);
				View localView = getWindow().peekDecorView();
				// peekDecorView can return null before the window exists, and the keyboard is only
				// hidden when a view is found.
				if (localView != null)
				{
					InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
				}
			}else{
				emojiLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btnSendComment:
			// Empty text only shows a toast. Otherwise the button is disabled to block repeated
			// taps until a result, an error or a branch of submitReview re-enables it.
			if (!commentEditText.getText().toString().equals("")) {
				sendButton.setClickable(false);
				submitReview();
			} else {
				Toast.makeText(getApplicationContext(), "请输入评价内容", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(QueryReviewOneBean result, boolean isRefresh) {
		// The whole conversion runs in a try block. On an exception, the rows already added stay
		// in the list and the adapter is still notified.
		try{
		// A refresh replaces the list, while a load-more page is appended to it.
		if (isRefresh) {
			commentItems.clear();
		}
		for (int i = 0; i < result.getResult().getDatas().size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			map.put("id", result.getResult().getDatas().get(i).getId());
			map.put("module", result.getResult().getDatas().get(i).getModule() + "");
			map.put("objectId", result.getResult().getDatas().get(i).getObjectId());
			map.put("nickName", result.getResult().getDatas().get(i).getUser().getNickName());
			map.put("headIcon", result.getResult().getDatas().get(i).getUser().getHeadIcon());
			map.put("userId", result.getResult().getDatas().get(i).getUser().getUserId());
			map.put("content", result.getResult().getDatas().get(i).getContent());
			// The image fields are left empty when img is null or when its thumbnail is null or
			// empty. In that case originalImg is also set to "", even if it has a value.
			if (result.getResult().getDatas().get(i).getImg() == null
					|| result.getResult().getDatas().get(i).getImg().getThumSmall() == null
					|| result.getResult().getDatas().get(i).getImg().getThumSmall().equals("")) {
				map.put("originalImg", "");
				map.put("thumSmall", "");
			} else {
				map.put("originalImg", result.getResult().getDatas().get(i).getImg().getOriginalImg());
				map.put("thumSmall", result.getResult().getDatas().get(i).getImg().getThumSmall());
			}
			map.put("praiseNum", result.getResult().getDatas().get(i).getPraiseNum() + "");
			map.put("hasPraise", result.getResult().getDatas().get(i).getHasPraise() + "");
			map.put("showTime", result.getResult().getDatas().get(i).getShowTime());
			commentItems.add(map);
			// Replies are added right after their parent review, so each reply row sits below the
			// review it belongs to.
			if(result.getResult().getDatas().get(i).getReplys()!=null){
				for (int j = 0; j < result.getResult().getDatas().get(i).getReplys().size(); j++) {
					Map<String, String> replyMap = new HashMap<String, String>();
					replyMap.put("type", "2");
					replyMap.put("id", result.getResult().getDatas().get(i).getReplys().get(j).getId());
					replyMap.put("nickName", result.getResult().getDatas().get(i).getReplys().get(j).getUser().getNickName());
					replyMap.put("headIcon", result.getResult().getDatas().get(i).getReplys().get(j).getUser().getHeadIcon());
					replyMap.put("userId", result.getResult().getDatas().get(i).getReplys().get(j).getUser().getUserId());
					// The text is built as "replier@repliedTo: content". For example, A answering
					// B with "hi" gives "A@B: hi".
					String content = result.getResult().getDatas().get(i).getReplys().get(j).getUser().getNickName() + "@"
							+ result.getResult().getDatas().get(i).getReplys().get(j).getReplyUser().getNickName() + ": "
							+ result.getResult().getDatas().get(i).getReplys().get(j).getContent();
					replyMap.put("content", content);
					replyMap.put("originalImg", "");
					replyMap.put("thumSmall", "");
					replyMap.put("showTime", result.getResult().getDatas().get(i).getReplys().get(j).getShowTime());
					commentItems.add(replyMap);
				}
			}
		}
		commentAdapter.notifyDataSetChanged();
		}catch(Exception e){
			e.printStackTrace();
			commentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResult(ReviewBean result, boolean isRefresh) {
		// On success the send button, the edit box, the picture preview and the selection are all
		// reset before the local row is built.
		sendButton.setClickable(true);
		commentEditText.setText("");
		commentEditText.setHint("来说点什么吧~（140个字以内）");
		ImageLoader.getInstance().displayImage("", addImageView, imageLoaderConfig);
		selectedImagePath = "";
		selectedImages.clear();
		View localView = getWindow().peekDecorView();
		if (localView != null)
		{
			InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
		}
		Map<String, String> map = new HashMap<String, String>();
		if (scene == 2) {
			map.put("type", "2");
		} else {
			map.put("type", "1");
		}
		try {
			// The response result is parsed as JSON, and the id comes from "reviewId" (optString
			// gives "" when the key is absent). If parsing fails, the map has no "id" key.
			map.put("id", new JSONObject(result.getResult()).optString("reviewId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("module", moduleType + "");
		map.put("objectId", topicId);
		// The author fields come from the stored profile and not from the response.
		map.put("nickName", PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
		map.put("headIcon", PrefsHelper.getString(getApplicationContext(), "HEADICON"));
		map.put("userId", PrefsHelper.getString(getApplicationContext(), "USERID"));
		map.put("content", pendingContent);
		map.put("originalImg", "");
		map.put("thumSmall", "");
		map.put("praiseNum", "0");
		map.put("hasPraise", "0");
		map.put("showTime", "刚刚");
		// A new comment goes to index 0. When the request reports no further pages, the footer
		// text is updated to say so.
		if (scene == 1) {
			commentItems.add(0, map);
			if (!reviewListRequest.getPageInfo().canLoadMore()) {
				footerTextView = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
				footerTextView.setText("没有更多了");
			}
		} else {
			// A reply gets the same "nick@replyNick: text" form as the loaded replies, with the
			// current user's stored nickname as the author.
			String content = PrefsHelper.getString(getApplicationContext(), "NICKNAME") + "@" + replyNickName + ": " + pendingContent;
			map.put("content", content);
			// The reply lands directly under its target: replyPosition 3 gives index 4, and every
			// later row shifts down by one.
			commentItems.add(replyPosition + 1, map);
		}
		commentAdapter.notifyDataSetChanged();
		// Back to scene 1, so the next send is a top-level comment unless a reply target is chosen
		// again.
		scene = 1;
		addImageView.setVisibility(View.VISIBLE);
		findViewById(R.id.ll_null_data).setVisibility(View.GONE);
		ToastUtils.show(CommentsActivity.this, "评价成功");
	}

	@Override
	public void onError(int code, String errorMessage) {
		// Both the review list and the send report here: the list's indicators stop as well.
		ptrFrame.refreshComplete();
		// The list indicators are finished using the current page state of reviewListRequest.
		loadMoreContainer.loadMoreFinish(reviewListRequest.getPageInfo().isEmpty(), reviewListRequest.getPageInfo().canLoadMore());
		sendButton.setClickable(true);
		// Code 800 leads to a re-login. With retried still true it tries loginWithPassword once;
		// otherwise it opens LoginActivity. Any other code shows the server message.
		if (code == 800) {
			if (retried) {
				retried = false;
				loginWithPassword();
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
		} else {
			Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		// Sends pendingReview again with the token read from prefs at this moment.
		reviewSubmitRequest.submitReview(pendingReview, PrefsHelper.getString(getApplicationContext(), "TOKEN"));
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only when it still points to this instance, so destroying an older
		// instance does not drop a newer one.
		if (activeInstance == this) {
			activeInstance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Passes the emoji pager's events to the indicator dots so that they follow the current group
	 * and page.
	 */
	private class EmojiconPagerListener implements EaseEmojiconPagerView.PagerViewListener{

		@Override
		public void onPagerViewInit(int i, int pagesize) {
			emojiIndicator.init(i);
			emojiIndicator.updateIndicator(pagesize);
		}

		@Override
		public void onGroupPositionChanged(int position, int countOfPages) {
			emojiIndicator.updateIndicator(countOfPages);
		}

		@Override
		public void onGroupPagePositionChanged(int pageRange, int direction) {
			emojiIndicator.selectTo(pageRange, direction);
		}
		
		@Override
		public void onGroupPageSelected(int pageCount) {
			emojiIndicator.selectTo(pageCount);
		}

		@Override
		public void onMaxPageCountChanged(int index) {
			emojiIndicator.updateIndicator(index);
		} 

		@Override
		public void onDeleteClicked() {
			// With an empty box there is nothing to delete, so no key event is sent.
			if (TextUtils.isEmpty(commentEditText.getText())) {
				return;
			}
			// A backspace key-down; dispatching it lets the EditText
			// delete the same way a keyboard backspace would.
			KeyEvent localKeyEvent = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			commentEditText.dispatchKeyEvent(localKeyEvent);
		}

		@Override
		public void onEmojiconClicked(EaseEmojicon emojicon) {
			// EmojiUtil turns the emoji text into a spannable, which is appended at the end of the
			// text and not at the cursor.
			commentEditText.append(EmojiUtil.toSpannable(getApplicationContext(), emojicon.getEmojiText()));
		}
		
	}
}
