/*
 * Shows one notice's detail and lets the user apply to it. onCreate starts the detail load through
 * detailRequest, gives requestClient its apply callback, then binds the views.
 * GrabSingleDetailCallback and GrabSingleApplyCallback receive the two replies. The avatar, the
 * toggle image and the apply text each get their own click listener holding this activity.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.NoticeDetailRequest;
import com.mivazo.networks.request.RaceLoader;

public class GrabSingleActivity extends BaseActivity {
	private MyNormalTopBar topBar;
	
	
	LinearLayout downImageTitle;
	TextView minText;
	TextView maxText;
	TextView pirText;
	TextView addText;
	ImageView foundIcon;
	TextView nameText;
	LinearLayout certLayout;
	ImageView certIcon1;
	ImageView certIcon2;
	TextView jliText;
	TextView detAddText;
	TextView showtimeText;
	ImageView vipIcon;
	TextView readerText;
	FrameLayout contView;
	
	/**
	 * Replaced in onCreate by the "id" extra, which is null when the intent carries none.
	 */
	String id = "";
	int pendingCount = 0;

	private NoticeDetailRequest detailRequest;
	private ImageView noticeDownImage;
	RaceLoader requestClient;
	String extraText =  "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grad_single_activity);
		id = getIntent().getStringExtra("id");
		initTopBar();
		this.detailRequest = new NoticeDetailRequest(getApplicationContext());
		this.detailRequest.setListener(new GrabSingleDetailCallback(this));
		// The load starts before the views below are looked up, so those fields stay null until
		// onCreate reaches them.
		this.detailRequest.loadNoticeDetail(id);
		
		// No request is made through this loader in onCreate; it is only given its callback.
		requestClient = new RaceLoader(getApplicationContext());
		requestClient.setListener(new GrabSingleApplyCallback(this));
		
		
		minText = (TextView) findViewById(R.id.notice_cont_min);
		maxText = (TextView) findViewById(R.id.notice_cont_max);
		nameText = (TextView) findViewById(R.id.notice_cont_name);
		addText = (TextView) findViewById(R.id.notice_cont_add);
		pirText = (TextView) findViewById(R.id.notice_down_pir);
		detAddText = (TextView) findViewById(R.id.notice_det_add);
		showtimeText = (TextView) findViewById(R.id.notice_cont_showtime);
		noticeDownImage = (ImageView) findViewById(R.id.notice_down_image);
		noticeDownImage.setOnClickListener(new GrabSingleToggleClickListener(this));
		downImageTitle = (LinearLayout) findViewById(R.id.notice_down_image_title);

		foundIcon = (ImageView) findViewById(R.id.found_icon);
		foundIcon.setOnClickListener(new GrabSingleHeadClickListener(this));
		vipIcon = (ImageView) findViewById(R.id.vip_hs_ns);
		nameText = (TextView) findViewById(R.id.notice_cont_name);
		certLayout = (LinearLayout) findViewById(R.id.cast_item_rz);
		certIcon1 = (ImageView) findViewById(R.id.cast_item_rz_1);
		certIcon2 = (ImageView) findViewById(R.id.cast_item_rz_2);
		jliText = (TextView) findViewById(R.id.notice_cont_jli);
		readerText = (TextView) findViewById(R.id.grad_single_oreader);
		readerText.setOnClickListener(new GrabSingleApplyClickListener(this));
		contView = (FrameLayout) findViewById(R.id.cont_view);

	}

	/**
	 * Sets the back icon and title on the toolbar and sends its back action to a listener holding
	 * this activity.
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) this.findViewById(R.id.star_raise_list_toolbar);
		// 设置返回按钮图标
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		// 设置标题
		topBar.setTitle("抢单");
		topBar.setOnBackListener(new GrabSingleFinishClickListener(this));
	}

}
