/*
 * Shows one ranked player's details and the actions a viewer can take on them. onCreate reads the
 * "isvip" and "userid" extras, binds the views, wires vote, detail and report requests to listener
 * objects that receive this activity, and starts loading the detail for userId. The isVip flag
 * splits the screen: VIP viewers see the apply-info block, send interview invites and get a
 * call/message popup, while others vote and share. Navigation to the home page, pictures and
 * avatar waits on a non-empty targetId. The video uses videoUrl in the same way. onDestroy
 * recycles the bitmaps still on screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.adapters.DynamicImageGridAdapter;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.MyRaceVoteRequest;
import com.mivazo.networks.request.XRankDetailRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.InterviewPopup;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 萌星排行榜详情页
 */

public class XRankDetailsActivity extends BaseShareActivity implements View.OnClickListener {
    String bannerUrl;
    String titleText;
    String subtitle;
    String nameSuffix;
    String extraText = "";
    String extraText2 = "";
    LinearLayout applyInfoLayout;
    TextView sexText;
    TextView ageText;
    TextView heightText;
    TextView weightText;
    TextView schoolText;
    TextView phoneText;
    ImageView vipImage;
    private TextView homeButton;
    private TextView picButton;
    TextView inviteButton;
    TextView shareButton;
    ImageView videoImage;
    ImageView videoPlayButton;
    ImageView headIcon;
    TextView nameText;
    ImageView gradeIcon;
    TextView addText;
    TextView sysText;
    TextView introText;
    TextView followText;
    TextView skillText;
    private MyGridView imageGrid;
    /**
     * The same list instance is handed to imageAdapter in onCreate, so the grid reads its rows
     * from this list.
     */
    List<DynamicDetailsListBean.ImageUrl> imageUrls = new ArrayList<DynamicDetailsListBean.ImageUrl>();
    DynamicImageGridAdapter imageAdapter;
    private MyNormalTopBar topBar;
    InterviewPopup actionSheet;
    SharePopupWindow sharePopup;
    /**
     * Starts empty, so the play button shows the "no video uploaded" toast until this holds a
     * non-empty URL.
     */
    String videoUrl = "";
    /**
     * Set from the "isvip" extra, defaulting to false when the extra is absent. The layout choices
     * in onCreate and the branches in onClick all read it.
     */
    boolean isVip = false;
    private MyRaceVoteRequest voteRequest;
    private XRankDetailRequest userInfoRequest;
    /**
     * Comes from the "userid" extra and is the id used for loading the detail, voting, reporting
     * and the interview invite's "roleId".
     */
    private String userId;
    HomeListBean.User user;
    /**
     * Separate from userId: the home, pictures and avatar clicks navigate with this id and do
     * nothing while it is null or empty.
     */
    String targetId = "";
    private MyRaceReportRequest reportRequest;
    /**
     * Built at field initialisation with a reference to this activity, before onCreate runs;
     * startShareTask passes it to every share popup it creates.
     */
    private View.OnClickListener shareListener = new XRankDetailsActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_rank_details_activity);
        // Runs after setContentView because it looks up the top bar in the inflated layout.
        initTopBar();

        Intent intent = getIntent();
        isVip = intent.getBooleanExtra("isvip", false);
        userId = intent.getStringExtra("userid");

        applyInfoLayout = (LinearLayout)findViewById(R.id.is_apply_info);
        sexText = (TextView)findViewById(R.id.x_rank_sex);
        ageText = (TextView)findViewById(R.id.x_rank_age);
        heightText = (TextView)findViewById(R.id.x_rank_hight);
        weightText = (TextView)findViewById(R.id.x_rank_weight);
        schoolText = (TextView)findViewById(R.id.x_rank_shool);
        phoneText = (TextView)findViewById(R.id.x_rank_phone);
        homeButton = (TextView)findViewById(R.id.x_rank_details_home);
        homeButton.setOnClickListener(this);
        picButton = (TextView)findViewById(R.id.x_rank_details_pic);
        picButton.setOnClickListener(this);
        inviteButton = (TextView)findViewById(R.id.x_rank_zhan);
        inviteButton.setOnClickListener(this);
        shareButton = (TextView)findViewById(R.id.x_rank_share);
        shareButton.setOnClickListener(this);
        vipImage = (ImageView)findViewById(R.id.vip_image);

        if (isVip) {
            applyInfoLayout.setVisibility(View.VISIBLE);
            inviteButton.setText("发送面试邀请");
            shareButton.setText("联系TA");

            // The popup is created only on the VIP path; onClick reads it only when isVip is true,
            // so non-VIP viewers never reach the unset field.
            actionSheet = new InterviewPopup(getApplicationContext(), new XRankDetailsButtonListener(this));
            // The cancel button becomes "call" and the enter button becomes "send private message"
            // for contacting the player.
            actionSheet.setCancelText("拨打电话");
            actionSheet.setEnterText("发送私信");
        } else {
			// A missing "viptag" preference reads as "0"; the apply-info block ends up hidden for
			// non-VIP viewers whichever value is stored.
			if(!PrefsHelper.getStringOrDefault(getApplicationContext(), "viptag", "0").equals("0")){
				//vip
				applyInfoLayout.setVisibility(View.GONE);
			}else{
				//用户
				applyInfoLayout.setVisibility(View.GONE);
			}
        }

        videoImage = (ImageView)findViewById(R.id.x_rank_video_image);
        videoPlayButton = (ImageView)findViewById(R.id.x_rank_video_image_bf);
        videoPlayButton.setOnClickListener(this);
        headIcon = (ImageView)findViewById(R.id.found_icon);
        headIcon.setOnClickListener(this);
        nameText = (TextView)findViewById(R.id.x_rank_name);
        gradeIcon = (ImageView)findViewById(R.id.other_head_grade);
        addText = (TextView)findViewById(R.id.x_rank_add);
        sysText = (TextView)findViewById(R.id.x_rank_sys);
        introText = (TextView)findViewById(R.id.x_rank_jj);
        followText = (TextView)findViewById(R.id.x_rank_gz);
        skillText = (TextView)findViewById(R.id.x_rank_js);
        imageGrid = (MyGridView)findViewById(R.id.found_images);

        // imageLoader and appCache are inherited from the base activity and are passed on so the
        // adapter can load and cache grid images.
        imageAdapter = new DynamicImageGridAdapter(this, imageUrls, imageLoader, appCache);
        imageGrid.setAdapter(imageAdapter);

        voteRequest = new MyRaceVoteRequest(getApplicationContext());
        voteRequest.setListener(new XRankDetailsLikeCallback(this));

        userInfoRequest = new XRankDetailRequest(getApplicationContext());
        userInfoRequest.setListener(new XRankDetailsLoadCallback(this));
        // The listener is set before loadDetail, so the response has a receiver when it arrives.
        userInfoRequest.loadDetail(userId);

        reportRequest = new MyRaceReportRequest(getApplicationContext());
        reportRequest.setListener(new XRankDetailsReportCallback(this));
    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("查看选手");
        topBar.setOnBackListener(new XRankDetailsBackListener(this));
    }

    /**
     * Dims the whole window to half opacity, then shows a new share popup anchored to the bottom
     * centre of story_info_mainlayout. The dismiss listener receives this activity. A new popup is
     * built on every call.
     */
    public void startShareTask() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        sharePopup = new SharePopupWindow(this, shareListener);
        sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopup.setOnDismissListener(new XRankDetailsDismissListener(this));
    }

    /**
     * A viewer who is not logged in is sent to LoginActivity and no request is made. A logged-in
     * viewer sends a report request for userId with requestCodeEight.
     */
    final void followUser() {
        if (!AppUtils.isLoggedIn(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            reportRequest.report(ApiUrls.requestCodeEight, userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null drawable casts to null and is skipped; a bitmap is recycled only if it is not
        // already recycled, so recycle is not called twice.
        BitmapDrawable bdr = (BitmapDrawable) videoImage.getDrawable();
        if (bdr != null) {
            Bitmap bitmap = bdr.getBitmap();
            if (bitmap != null) {
                if (!bitmap.isRecycled())
                    bitmap.recycle();//回收图片所占的内存
                }
        }
        // Only the grid's attached children are visited. A position maps to a child index by
        // subtracting the first visible position. For example, if the first visible position is 3
        // and the last is 5, the loop reads children 0, 1 and 2.
        for (int i = imageGrid.getFirstVisiblePosition(); i < imageGrid
                .getLastVisiblePosition() + 1; i++) {
            DynamicImageGridAdapter.ViewHolder holder = (DynamicImageGridAdapter.ViewHolder) imageGrid
                    .getChildAt(i - imageGrid.getFirstVisiblePosition()).getTag();
            bdr = (BitmapDrawable) holder.imageView.getDrawable();
            if (bdr != null) {
                Bitmap bitmap = bdr.getBitmap();
                if (bitmap != null) {
                    if (!bitmap.isRecycled())
                        bitmap.recycle();//回收图片所占的内存
                    }
            }
        }
        // Requests a collection after the bitmaps are recycled; the VM may ignore it.
        System.gc();
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    		case R.id.x_rank_details_home:
    			//TA的主页
    			 if (targetId != null && !targetId.equals("")) {
    				 Intent intent = new Intent(this.getApplicationContext(), HotHeadActivity.class);
                     intent.putExtra("id", targetId);
                     // FLAG_ACTIVITY_CLEAR_TOP reuses an existing HotHeadActivity on the back
                     // stack, finishing the activities above it, instead of stacking another copy.
                     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     startActivity(intent);
                 }
    			break;
    		case R.id.x_rank_details_pic:
    			 if (targetId != null && !targetId.equals("")) {
    				 Intent intent = new Intent(this.getApplicationContext(), AllPicActivity.class);
                     intent.putExtra("user_id", targetId);
                     startActivity(intent);
                 }
    			break;
    		case R.id.x_rank_zhan:
    			// VIP viewers open the interview invite with the player's userId as "roleId".
    			// Others vote for the same userId through voteRequest.
    			if (isVip) {
    				//面试邀请
    				Intent intent = new Intent(this.getApplicationContext(), InviteActorActivity.class);
    				intent.putExtra("roleId", userId);
    				startActivity(intent);
                } else {
                	//展的和粉的点赞
                	voteRequest.vote(userId);
                }
    			break;
    		case R.id.x_rank_share:
    			// VIP viewers get the call/message popup centred over the share button; everyone
    			// else gets the share sheet.
    			if (isVip) {
                    //联系TA
                    actionSheet.showAtLocation(shareButton, Gravity.CENTER, 0, 0);
                } else {
                    //分享
                    startShareTask();
                }
    			break;
    		case R.id.found_icon:
    			// The avatar opens the same HotHeadActivity as the home button, with the same id
    			// and flag.
    			if (targetId != null && !targetId.equals("")) {
                    Intent intent = new Intent(this.getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("id", targetId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
    			break;
    		case R.id.x_rank_video_image_bf://播放视频
    			if (videoUrl != null && !videoUrl.equals("")) {
					Intent myIntent = new Intent(getApplicationContext(), AboutMeActivity.class);
					myIntent.putExtra("type", 6);
					myIntent.putExtra("url", videoUrl);
					// The intent is built on the application context, which is why
					// FLAG_ACTIVITY_NEW_TASK is added before starting AboutMeActivity with type 6
					// and the video URL.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myIntent);
				} else {
					ToastUtils.show(this, "小主没有上传视频");
				}
    			break;
    	}
    }
}
