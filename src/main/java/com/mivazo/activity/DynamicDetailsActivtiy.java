/*
 * Shows one post in detail: a list header with the author, text, image grid and video, and below
 * it a reply list with pull-to-refresh and load-more, plus a bottom input bar for comments with an
 * emoji pager and one optional image. onCreate reads the post id, a source type and an author id
 * from the intent. It then builds the views and creates one request object per action (details,
 * praise, collect, report, comment, follow, delete), each given a callback class that takes this
 * activity. It also registers event subscribers through EventBusHelper. Sending a comment fills
 * the shared commentParams map and either submits it directly or compresses and uploads an image
 * along with it. On back the activity either opens the main screen or posts the current praise and
 * review counts on EventBus. onDestroy recycles the bitmaps it can reach.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.DynamicReplyAdapter;
import com.mivazo.adapters.DynamicImageGridAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.ease.utils.EmojiconGroup;
import com.mivazo.ease.widget.emojicon.EaseEmojiconIndicatorView;
import com.mivazo.ease.widget.emojicon.EaseEmojiconPagerView;
import com.mivazo.event.DetailsEventPayload;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.DynamicDetailsLoader;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.ReviewDetailRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.networks.request.ReviewListRequest;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.CircleImageView;
import com.mivazo.widget.MyGridView;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Most fields are package-private and most listeners are separate classes built with this activity
 * passed in, so renaming or narrowing a field can affect code beyond this class.
 */
public class DynamicDetailsActivtiy extends BaseShareActivity implements View.OnClickListener {

	/**
	 * Built at the end of onCreate from objectId and userId, after the header and reply adapter
	 * exist.
	 */
	DynamicDetailsLoader detailsRequest;
	DynamicReplyAdapter commentAdapter;

	TextView foundNameView;
	TextView foundTimeView;
	TextView foundContentView;
	HomeListBean.User userInfo;
	ImageView foundGradeView;
	DynamicImageGridAdapter imageGridAdapter;
	InputMethodManager inputMethodManager;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader2;
	android.support.v7.app.AlertDialog dialog;
	String extraContent;

	MyNormalTopBar topBar;
	TextView errorLayoutView;
	LinearLayout etCommentTitleLayout;
	LinearLayout btnTitleLayout;
	private LinearLayout commentTitleHandLayout;
	TextView sendCommentButton;
	EditText commentEditText;
	ImageView thumbButton;
	TextView praiseCountView;
	private ImageView shareButton;
	TextView reviewCountView;

	private ImageView emojiButton;
	LinearLayout emojiLayout;
	private EaseEmojiconIndicatorView emojiIndicatorView;
	private EaseEmojiconPagerView emojiPagerView;
	/**
	 * Replaced by a fresh list in onCreate before the pager is initialised, so this first list is
	 * never used.
	 */
	private List<EmojiconGroup> emojiGroups = new ArrayList<EmojiconGroup>();
	/**
	 * Passed to SharePopupWindow in startShareTask as the popup's click listener.
	 */
	private View.OnClickListener emojiClickListener = new DynamicPopupClickListener(this);
	ListView detailsListView;
	PtrFrameLayout ptrFrameLayout;
	LoadMoreListViewContainer loadMoreContainer;
	
	View loadMoreFooterView;
	TextView footerTextView;

	private PraiseRequest thumbRequest;
	SharePopupWindow sharePopup;
	
	/**
	 * Backing list of commentAdapter; onDestroy only walks the visible rows when this list is
	 * non-empty.
	 */
	ArrayList<DynamicDetailsListBean.ShouldPlayItemInfo> shouldPlayList = new ArrayList<DynamicDetailsListBean.ShouldPlayItemInfo>();

	/**
	 * Sent as reviewId with every comment; comment_title_hand resets it to "" for a comment on the
	 * post itself.
	 */
	String replyToId = "";
	String draftContent = "";
	/**
	 * Intent extra "objectId"; every request in this class is keyed by it.
	 */
	String objectId = "";
	/**
	 * Read from the intent only when sourceType is neither 1 nor 2, otherwise it stays "".
	 * initTopBar and onResume compare it with the stored USERID to choose between the delete and
	 * follow actions.
	 */
	String userId = "";
	/**
	 * Selects which request onShareCompleted repeats: 1 praise, 2 collect, 3 report. Any
	 * other value does nothing.
	 */
	boolean pendingThumb = true;
	/**
	 * Starts at 0, and in this class only the thumb click sets it (to 1), so onShareCompleted
	 * otherwise does nothing.
	 */
	int pendingAction = 0;

	View headerView = null;

    /**
     * Passed to imageGridAdapter at construction; onDestroy only recycles grid bitmaps when it is
     * non-empty.
     */
    List<DynamicDetailsListBean.ImageUrl> imageUrls = new ArrayList<DynamicDetailsListBean.ImageUrl>();
    private MyGridView foundImagesGrid;
    private ReviewListLoader collectRequest;
    private ReviewListRequest commentSendRequest;
    AttentionUserRequest followRequest;
    ReviewDetailRequest reviewDeleteRequest;
    CircleImageView foundIconView;

	MyVideoView videoView;
	
	/**
	 * Reused for every send: each tap on send overwrites token, module, objectId, scene, content
	 * and reviewId. The same map goes to ImageUploader on the image path.
	 */
	Map<String, String> commentParams = new HashMap<String, String>();
	/**
	 * comment_title_hand sets this to 1; an attached image is only sent when it is 1.
	 */
	int scene = 1;

	int commentPage = 0;

	int listPage = 0;
	boolean hasMore = true;
	int selectedIndex = 0;
	int commentCount = 0;
	boolean isSending = false;
	boolean isCollected = false;

	private MyRaceReportRequest reportRequest;
	
	/**
	 * Request code for the image selector; onActivityResult only reacts to this value with
	 * RESULT_OK.
	 */
	private int imageRequestCode = 2;
	private ContentResolver contentResolver;
	
	/**
	 * "" means no image is attached; onActivityResult sets it to the first selected path or back
	 * to "".
	 */
	String imagePathToUpload = "";
	ArrayList<String> selectedImages = new ArrayList<String>();
	
	ImageView addImageView;

	/**
	 * Intent extra "scane". A value of 1 makes back open CctvMainActivity, and 1 or 2 skips
	 * reading the author id.
	 */
	int sourceType = 0;
	ProgressDialog progressDialog ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_details_activity);

		imageOptions = MyApplication.getDefaultOptions();
		imageLoader2 =ImageLoader.getInstance();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		objectId = getIntent().getStringExtra("objectId");
		sourceType = getIntent().getIntExtra("scane", 0);
		if (sourceType != 1 && sourceType != 2) {
			userId = getIntent().getStringExtra("id");
		}
		
		contentResolver = this.getContentResolver();
		// Runs after userId is read because initTopBar decides between the delete and follow
		// actions from it.
		initTopBar();

		errorLayoutView = (TextView) findViewById(R.id.error_layout);
		etCommentTitleLayout = (LinearLayout) findViewById(R.id.etComment_title);
		btnTitleLayout = (LinearLayout) findViewById(R.id.btn_title);
		commentTitleHandLayout = (LinearLayout) findViewById(R.id.comment_title_hand);
		commentTitleHandLayout.setOnClickListener(this);
		sendCommentButton = (TextView) findViewById(R.id.btnSendComment);
		sendCommentButton.setOnClickListener(this);
		thumbButton = (ImageView) findViewById(R.id.dynamic_details_activity_thumb);
		thumbButton.setOnClickListener(this);
		praiseCountView = (TextView) findViewById(R.id.dynamic_details_thumb_no);
		initThumbRequest();
		shareButton = (ImageView) findViewById(R.id.dynamic_details_activity_share);
		shareButton.setOnClickListener(this);
		reviewCountView = (TextView) findViewById(R.id.comment_re_no);
		commentEditText = (EditText) findViewById(R.id.etComment);

		// The comment box gets its own click listener rather than this activity's onClick.
		commentEditText.setOnClickListener(new DynamicHideClickListener(this));
		emojiButton = (ImageView) findViewById(R.id.etComment_emo);
		emojiButton.setOnClickListener(this);
		emojiLayout = (LinearLayout) findViewById(R.id.local_enbrow_emo);
		emojiPagerView = (EaseEmojiconPagerView) findViewById(R.id.pager_view);
		emojiIndicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.indicator_view);
		emojiPagerView.setPagerViewListener(new EmojiconPagerCallback());
		
		emojiGroups = new ArrayList<EmojiconGroup>();
		emojiGroups.add(new EmojiconGroup(R.drawable.ee_1, Arrays.asList(EmojiconData.getData())));
		emojiPagerView.init(emojiGroups, 7, 4);
		
		detailsListView = (ListView) findViewById(R.id.dynamic_details_list);
		ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
		
		// These three run after detailsListView and the ptr and load-more containers are found,
		// since each uses them.
		initPullToRefresh();
		initLoadMore();
		
		initPageLoader();
		// initHeaderView calls addHeaderView before setAdapter; older ListView versions reject a
		// header added after the adapter is set.
		initHeaderView();
		
		addImageView = (ImageView) findViewById(R.id.dyn_det_add_image);
		addImageView.setOnClickListener(this);
		initCollectRequest();
		initCommentPraiseRequest();

		detailsRequest = new DynamicDetailsLoader(getApplicationContext(), objectId, userId);
		detailsRequest.setListener(new DynamicDetailsDataCallback(this));
		// Called right after the listener is attached, so any result it delivers already has a
		// callback.
		detailsRequest.checkInitialized();

		commentSendRequest = new ReviewListRequest(getApplicationContext());
		commentSendRequest.setListener(new ReviewSubmitCallback(this));
		followRequest = new AttentionUserRequest(getApplicationContext());
		followRequest.setListener(new FollowResultCallback(this));
		reviewDeleteRequest =  new ReviewDetailRequest(getApplicationContext());
		reviewDeleteRequest.setListener(new ReviewDeleteCallback(this));
		
		// 注册订阅者
		EventBusHelper.attachComponent(this, new LoadMoreEventSubscriber(this)).register();
	}
	
	private void initCommentPraiseRequest() {
		reportRequest = new MyRaceReportRequest(getApplicationContext());
		reportRequest.setListener(new ReportResultCallback(this));
	}

	private void initCollectRequest() {
		collectRequest = new ReviewListLoader(getApplicationContext());
		collectRequest.setListener(new CollectResultCallback(this));
	}
	
	private void initThumbRequest() {
		thumbRequest = new PraiseRequest(getApplicationContext());
		thumbRequest.setListener(new PraiseResultCallback(this));
	}
	
	/**
	 * Dims the whole window to 50% opacity and shows the share popup at the bottom of the main
	 * layout. The dismiss listener is attached after showAtLocation.
	 */
	public void startShareTask() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		sharePopup = new SharePopupWindow(this,emojiClickListener);

		sharePopup.showAtLocation(
				this.findViewById(R.id.story_info_mainlayout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		sharePopup.setOnDismissListener(new DynamicWindowAlphaListener(this));

	}
	
	
	/**
	 * Sends to login when signed out; otherwise issues reportRequest.report for this post.
	 */
	final void requestCommentPraise(){
		if(!AppUtils.isLoggedIn(this)){
			startActivity(new Intent(this,LoginActivity.class));
			return;
		}
		reportRequest.report(ApiUrls.requestCodeOne, objectId);
	}
	
	/**
	 * Same login gate; otherwise asks collectRequest to collect this post.
	 */
	final void requestCollect(){
		if(!AppUtils.isLoggedIn(this)){
			startActivity(new Intent(this,LoginActivity.class));
			return;
		}
		collectRequest.collect(ApiUrls.requestCodeOne, objectId);
	}
	
	@Override
	public void onShareCompleted(){
		if(pendingAction==1){
			thumbRequest.submitPraise(ApiUrls.requestCodeOne, objectId, "1");
		}else if(pendingAction==2){
			collectRequest.collect(ApiUrls.requestCodeOne, objectId);

		}else if (pendingAction == 3){
			reportRequest.report(ApiUrls.requestCodeOne, objectId);
		}
	}
	
	private void initHeaderView(){
		// Inflated without a parent because it is attached to the list with addHeaderView, not to
		// a layout.
		headerView = LayoutInflater.from(this).inflate(R.layout.dynamic_details_activity_item, null, false);
		
		foundNameView = (TextView)headerView.findViewById(R.id.found_name);
		foundTimeView = (TextView)headerView.findViewById(R.id.found_time);
		foundContentView = (TextView)headerView.findViewById(R.id.found_con);
		// 支持内容超链接
		foundContentView.setMovementMethod(LinkMovementMethod.getInstance());
		foundIconView = (CircleImageView)headerView.findViewById(R.id.found_icon);
		foundGradeView = (ImageView)headerView.findViewById(R.id.found_grade);
		videoView = (MyVideoView)headerView.findViewById(R.id.image_void_cont);
		foundIconView.setOnClickListener(new HotHeadClickListener(this));		
		
		foundImagesGrid = (MyGridView)headerView.findViewById(R.id.found_images);
		
		imageGridAdapter = new DynamicImageGridAdapter(DynamicDetailsActivtiy.this, imageUrls, imageLoader2, MyApplication.getDefaultOptions());
		
		foundImagesGrid.setAdapter(imageGridAdapter);
		
		// The praise row of the shared item layout is hidden in this header.
		headerView.findViewById(R.id.dynamic_details_itme_praise).setVisibility(View.GONE);
		headerView.setOnClickListener(new InputPanelToggleListener(this));
				
		detailsListView.addHeaderView(headerView);
		
		
		commentAdapter = new DynamicReplyAdapter(this, shouldPlayList);
		// The adapter receives both states of the bottom bar (input row and button row) so reply
		// clicks can switch between them.
		commentAdapter.setHeaderFooter(etCommentTitleLayout,btnTitleLayout);		
		commentAdapter.setOnReplyListener(new ReplyClickHandler(this));
		
		detailsListView.setAdapter(commentAdapter);
		
		detailsListView.setOnTouchListener(new InputPanelTouchListener(this));
	}

	/**
	 * Shows a non-cancelable spinner first. An empty path submits commentParams as is; otherwise
	 * the image is compressed with 800 and 480 as bounds and the bytes are handed to ImageUploader
	 * together with commentParams.
	 */
	public void sendComment(String imagePath){
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("\u53d1\u9001\u4e2d,\u8bf7\u8010\u5fc3\u7b49\u5019");
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		if (imagePath.equals("")) {
			commentSendRequest.submitReview(commentParams);
		}else {

			 byte[] result = UploadBytesUtils.compressImage(imagePath,800,480);
			
			// 实例化ImageUploader
			ImageUploader imageUploader = new ImageUploader(screenWidth, screenWidth, commentParams, contentResolver, this, imageLoader2);
			imageUploader.uploadImage(result);
		}
	}
	
	
	private void initPageLoader(){
		// 注册订阅者
		EventBusHelper.attachComponent(this, new DynamicDetailsEventHandler(this)).register();
	}

	private void initLoadMore(){
		loadMoreFooterView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		
		loadMoreContainer.setLoadMoreView(loadMoreFooterView);
		loadMoreContainer.setLoadMoreUIHandler(new FooterLoadMoreUiHandler(this));
		loadMoreContainer.setLoadMoreHandler(new DynamicDetailsLoadMoreListener(this));
		
	}
	
	private void initPullToRefresh(){
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		// The refresh header stays at least 1000 ms and takes 1500 ms to close.
		ptrFrameLayout.setLoadingMinTime(1000);
		ptrFrameLayout.setDurationToCloseHeader(1500);
		ptrFrameLayout.setHeaderView(header);
		ptrFrameLayout.addPtrUIHandler(header);
		
		ptrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
	}
	
	
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		
			case R.id.dyn_det_add_image:
			{
				// Opens the selector for a single image with the camera option. The current
				// selection is passed as default_list so it shows as already chosen.
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// whether show camera
				intent.putExtra("show_camera", true);
				// max select image amount
				intent.putExtra("max_select_count", 1);
				
				intent.putExtra("sacne", 1);
				// select mode
				intent.putExtra("select_count_mode", 1);
				// default select images
				intent.putExtra("default_list", selectedImages);
				
				startActivityForResult(intent, imageRequestCode);
			}
			break;
			
			
			case R.id.etComment_emo:
				// Opening the emoji panel also hides the soft keyboard. peekDecorView can return
				// null before the window is set up, hence the check.
				if (emojiLayout.getVisibility()==View.GONE) {
					emojiLayout.setVisibility(View.VISIBLE);
					View decorView =this.getWindow().peekDecorView();
					if (decorView != null) {
						InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
					}
				}else {
					emojiLayout.setVisibility(View.GONE);
				}
			break;
			case R.id.comment_title_hand:
	
			if (AppUtils.isLoggedIn(this)) {
				// Switches the input bar to a top-level comment: no reply target, scene 1, and the
				// image button shown.
				replyToId = "";

				scene = 1;

				etCommentTitleLayout.setVisibility(View.VISIBLE);

				btnTitleLayout.setVisibility(View.GONE);

				commentEditText.setHint("\u5410\u69fd\u70b9\u4ec0\u4e48\u5427~\uff08140\u4e2a\u5b57\u4ee5\u5185\uff09");
				addImageView.setVisibility(View.VISIBLE);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			
			break;
			case R.id.btnSendComment:
				if(AppUtils.isLoggedIn(this)){					
					// 禁用发送按钮
					
					if (commentEditText.getText().toString().trim().equals("")) {
						ToastUtils.show(this, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
						return;
					}
					// Disabled before any request goes out so repeated taps cannot queue duplicate
					// sends.
					sendCommentButton.setClickable(false);
					commentParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
					commentParams.put("module", ApiUrls.requestCodeOne+"");
					commentParams.put("objectId", objectId);
					commentParams.put("scene", scene+"");
					commentParams.put("content", commentEditText.getText().toString().trim());
					// 如果是回复评论
					commentParams.put("reviewId", replyToId);	
					
					// An image is attached only for scene 1 with a chosen path. For example, a
					// reply (scene other than 1) is sent as plain text even if an image was
					// picked.
					if(scene==1 &&(!imagePathToUpload.equals(""))){
						//发送带图片的评论
						sendComment(imagePathToUpload);	
					}else {
						//发送纯评论
						commentSendRequest.submitReview(commentParams);
					}
				}else{
					startActivity(new Intent(this, LoginActivity.class));
				}
			break;
			case R.id.dynamic_details_activity_thumb:
				if(AppUtils.isLoggedIn(this)){
					// The thumb is disabled and pendingAction set to 1, so a later completed share
					// repeats this praise.
					thumbButton.setClickable(false);
					pendingThumb = true;
					
					pendingAction = 1;
					thumbRequest.submitPraise(ApiUrls.requestCodeOne, objectId, "1");
				}else {
					startActivity(new Intent(this, LoginActivity.class));
				}				
			break;
			case R.id.dynamic_details_activity_share:
				startShareTask();
			break;
			default:
			break;
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==imageRequestCode && resultCode == RESULT_OK) {
			selectedImages.clear();
			// The selection is cleared first so a re-pick replaces rather than appends. Only the
			// first path is used.
			selectedImages.addAll(data.getStringArrayListExtra("select_result"));
			
			if(selectedImages!=null && selectedImages.size()>0){
				imagePathToUpload = selectedImages.get(0);
				imageLoader2.displayImage("file://"+selectedImages.get(0), addImageView, imageOptions);
			}else if(selectedImages.size()==0){
				imagePathToUpload = "";
				imageLoader2.displayImage("", addImageView, imageOptions);
			}			
		}
	}

	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("\u52a8\u6001\u8be6\u60c5");
		topBar.setOnBackListener(new DynamicBackClickListener(this));
		// On the viewer's own post the top bar offers delete; otherwise it shows a follow button.
		if (userId.equals(PrefsHelper.getString(getApplicationContext(), "USERID"))) {
			topBar.setTopicReleaseGone();
			topBar.settvAction("\u5220\u9664");
			topBar.setOnActionListener(new DeleteDialogClickListener(this));
		} else {
			topBar.setTopicReleaseback(R.drawable.hotlist_hand_1);
			topBar.setTopicReleaseVisibility("\u5173\u6ce8TA");
			topBar.setTopicReleaseListener(new FollowClickListener(this));	
		}
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hides the follow button again on resume if the ids match, for example after a login
		// changed the stored USERID.
		if (userId.equals(PrefsHelper.getString(getApplicationContext(), "USERID"))) {
			topBar.setTopicReleaseGone();
		}
	}
	
	@Override
	public void onBackPressed(){
		// Source type 1 opens CctvMainActivity before finishing; any other value reports the
		// counts back to listeners.
		if (sourceType == 1){
			this.startActivity(new Intent(getApplicationContext(), CctvMainActivity.class));
			this.finish();
		} else {
			HashMap<String, String> map = new HashMap<String,String>();
			// Counts are read from the displayed text, so they reflect any praise or review
			// updates the callbacks made to these views.
			map.put("praiseNum", praiseCountView.getText().toString());
			map.put("reviewNum", reviewCountView.getText().toString());
			
			EventBus.getDefault().post(new DetailsEventPayload(map));
			
			this.finish();
		}
	}
	
	
	@Override
	protected void onDestroy() {
			
			// Swapping in an empty layout first detaches the old view tree before its bitmaps are
			// recycled.
			setContentView(R.layout.view_null);
		 try {
			 if ( shouldPlayList.size() > 0 ){
					// Walks adapter positions that are on screen; child index is position minus
					// first visible. For example, first 3 and last 6 give positions 3 to 6 and
					// children 0 to 3, with header positions skipped.
					for(int i=detailsListView.getFirstVisiblePosition();i<detailsListView.getLastVisiblePosition()+1;i++){
						
						// 跳过列表头
						if( i < detailsListView.getHeaderViewsCount() ) 
							continue;
						
						View child = detailsListView.getChildAt(i - detailsListView.getFirstVisiblePosition());
						// Rows without a DynamicViewHolder tag are skipped, so only reply rows
						// have their head icon recycled.
						if( child == null || !(child.getTag() instanceof DynamicReplyAdapter.DynamicViewHolder) ) { continue; }
						ImageView img = ((DynamicReplyAdapter.DynamicViewHolder)child.getTag()).headIcon;
								
						BitmapDrawable bitmapDrawable = (BitmapDrawable)img.getDrawable();
						if( bitmapDrawable == null ) { continue; }
						Bitmap bitmap = bitmapDrawable.getBitmap();
						if( bitmap == null ) { continue; }
						if( !bitmap.isRecycled() ) bitmap.recycle();
					}
			 }
			
				} catch (Throwable e) {
			 }
		
		
		// Same recycling for the image grid; any Throwable is swallowed so teardown continues.
		try {
			 if ( imageUrls.size() > 0 ){
					for(int i=foundImagesGrid.getFirstVisiblePosition();i<foundImagesGrid.getLastVisiblePosition()+1;i++){
												
						ImageView img = ((DynamicImageGridAdapter.ViewHolder)foundImagesGrid.getChildAt(i).getTag()).imageView;
								
						BitmapDrawable bitmapDrawable = (BitmapDrawable)img.getDrawable();
						if( bitmapDrawable == null ) { continue; }
						Bitmap bitmap = bitmapDrawable.getBitmap();
						if( bitmap == null ) { continue; }
						if( !bitmap.isRecycled() ) bitmap.recycle();
					}
			 }
			
				} catch (Throwable e) {
			 }
	
				
			
			try {
				// Both removals share one try, so a failure in the first skips the second.
				detailsListView.removeAllViews();
				foundImagesGrid.removeAllViews();

			} catch (Throwable e) {

			}
			
			detailsListView.destroyDrawingCache();
			foundImagesGrid.destroyDrawingCache();
		super.onDestroy();
		
		// Requests a garbage collection after all views and bitmaps are released.
		System.gc();
		
	}

	/**
	 * Forwards pager events to the indicator view and edits the comment box on emoji or delete
	 * taps.
	 */
	private class EmojiconPagerCallback implements EaseEmojiconPagerView.PagerViewListener{

		@Override
		public void onPagerViewInit(int pagePosition, int groupPosition) {
			emojiIndicatorView.init(pagePosition);
			emojiIndicatorView.updateIndicator(groupPosition);			
		}

		@Override
		public void onGroupPositionChanged(int pagePosition, int groupPosition) {
			emojiIndicatorView.updateIndicator(groupPosition);	
		}

		@Override
		public void onGroupPagePositionChanged(int oldPosition, int newPosition) {
			emojiIndicatorView.selectTo(oldPosition, newPosition);			
		}

		@Override
		public void onGroupPageSelected(int position) {
			emojiIndicatorView.selectTo(position);
		}

		@Override
		public void onMaxPageCountChanged(int position) {
			emojiIndicatorView.updateIndicator(position);			
		}

		@Override
		public void onDeleteClicked() {
			// Deletion is done by dispatching a DEL key event, so the EditText removes the
			// character (or emoji span) before the cursor; nothing is sent when the box is empty.
			if(!TextUtils.isEmpty(commentEditText.getText())){
				// 模拟删除键
				KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
				commentEditText.dispatchKeyEvent(event);
			}			
		}

		@Override
		public void onEmojiconClicked(EaseEmojicon emojicon) {
			// The emoji text is converted to a spannable so it renders as an image in the box.
			commentEditText.append(EmojiUtil.toSpannable(getApplicationContext(), emojicon.getEmojiText()));
		}		
	}
}
