/*
 * Drives a publish form with start and finish date pickers, a cover image that is picked and then
 * cropped, an invite grid, and text fields. When the "ismodify" extra is true, it disables the
 * start-date row and requests the existing details for the "id" extra. Picker results come back
 * through onActivityResult, where the request code separates the selection step from the crop
 * step. Back presses and the bar's back button lead to confirmation or abandon handlers.
 */
package com.mivazo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.InviteGridAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.networks.upload.FormUploadTask;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AlertDialogHelper;
import com.mivazo.widget.RolePopup;
import com.mivazo.widget.MyGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** 发布页面 */
public class OneiromancyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The two request codes let onActivityResult tell the crop result apart from the
	 * image-selector result.
	 */
	private final static int CROP_REQUEST = 0x01;
	private final static int PICK_IMAGE_REQUEST = 0x02;
	/** 头部信息 */
	private MyNormalTopBar topBar;
	/** 开始时间 */
	private LinearLayout startTimeLayout;
	private LinearLayout finishTimeLayout;
	TextView startTimeText;
	TextView finishTimeText;
	/** 选择框 */
	AlertDialogHelper dialogHelper;
	/** 时间 */
	int year, month, day;
	/**
	 * These hold a date parsed by parseDateParts with a 1-based month, which is why onClick
	 * subtracts one before comparing with Calendar's 0-based month.
	 */
	int selectedYear, selectedMonth, selectedDay;

	/** 活动图片 */
	ImageView coverImage;
	String imagePath;
	/** 图片选择类 */
	RolePopup imagePicker;
	/** 邀请人 */
	MyGridView inviteGrid;
	/** 数据源 */
	List<Map<String, String>> inviteList = new ArrayList<Map<String, String>>();
	InviteGridAdapter inviteAdapter;
	/** 名称 */
	EditText nameEdit;
	EditText contentEdit;
	/** 地址 */
	EditText addressEdit;
	EditText peopleEdit;
	EditText phoneEdit;

	/** 编辑reqeust */
	private RaceLoader editRequest;
	/** 文件上传 */
	FormUploadTask uploader;
	String pendingName = "";
	String pendingValue = "";

	/**
	 * Records which of the two date rows opened the picker.
	 */
	boolean isStartPick = true;
	/** 是否为修改活动 */
	boolean isModify = false;
	/** 源标识 */
	int source = 0;
	/** id */
	String noticeId;
	/** 路径 */
	String imageUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneiromancy_activity);
		initTopBar();
		// The completion prompt appears only when the stored MOBILE value is empty and USERFLAG is
		// set to something other than "0", which is also its default.
		if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("") && !PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")) {
			ConfirmDialogs.showCancelableDialog(OneiromancyActivity.this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消", new OneiromancyGuideCallback(this), new OneiromancyCloseCallback(this));
		}
		isModify = getIntent().getBooleanExtra("ismodify", false);
		source = getIntent().getIntExtra("source", 0);
		dialogHelper = new AlertDialogHelper();
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		startTimeLayout = (LinearLayout) findViewById(R.id.alerts_start_time);
		startTimeLayout.setOnClickListener(this);
		finishTimeLayout = (LinearLayout) findViewById(R.id.alerts_finish_time);
		finishTimeLayout.setOnClickListener(this);
		startTimeText = (TextView) findViewById(R.id.alerts_start_time_cont);
		finishTimeText = (TextView) findViewById(R.id.alerts_finish_time_cont);
		/** 编辑状态下加载信息 */
		if (isModify) {
			noticeId = getIntent().getStringExtra("id");
			startTimeLayout.setClickable(false);
			editRequest = new RaceLoader(getApplicationContext());
			editRequest.setListener(new OneiromancyLoadCallback(this));
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", noticeId);
			params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			editRequest.requestUrlWithParams(ApiUrls.mineRoleDetailUrl, params);
		}

		coverImage = (ImageView) findViewById(R.id.alerts_activity_image);
		coverImage.setOnClickListener(this);

		inviteGrid = (MyGridView) findViewById(R.id.alerts_activity_yq);
		inviteAdapter = new InviteGridAdapter(getApplicationContext(), inviteList);
		inviteGrid.setAdapter(inviteAdapter);
		inviteGrid.setOnItemClickListener(new OneiromancyItemClickListener(this));

		nameEdit = (EditText) findViewById(R.id.alerts_activity_name);
		contentEdit = (EditText) findViewById(R.id.alerts_activity_cont);
		addressEdit = (EditText) findViewById(R.id.alerts_activity_add);
		peopleEdit = (EditText) findViewById(R.id.alerts_activity_people);
		phoneEdit = (EditText) findViewById(R.id.alerts_activity_phone);
		imagePicker = new RolePopup(getApplicationContext());
		// Despite its name, this only registers the publish-result subscriber with the event bus.
		loadInviteGrid();
	}

	/** 字符串解析 */
	void parseDateParts(String aa) {
		// The first three runs of digits become year, month and day, and later runs are ignored.
		// For "x12y3z45" that gives year 12, month 3 and day 45. Fewer runs leave the remaining
		// fields unchanged, and a run too large for int makes parseInt throw
		// NumberFormatException.
		Pattern p = Pattern.compile("\\d+"); // 用于匹配连续数字
		Matcher m = p.matcher(aa);
		int i = 0;
		while (m.find()) {
			switch (i) {
			case 0:
				selectedYear = Integer.parseInt(m.group(0));
				break;
			case 1:
				selectedMonth = Integer.parseInt(m.group(0));
				break;
			case 2:
				selectedDay = Integer.parseInt(m.group(0));
				break;
			}
			i++;
		}
	}

	/** 弹出框 */
	@Override
	public void onBackPressed() {
		// Back is intercepted so that leaving always goes through a confirmation dialog.
		ConfirmDialogs.showConfirmDialog(OneiromancyActivity.this, "温馨提示", "是否放弃操作", new FinishCallback(this));
	}

	/** 标题头部信息 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("发布");
		// 标题栏返回事件
		topBar.setOnBackListener(new AbandonClickListener(this));
		topBar.setTopicReleaseback(R.drawable.mivazo_atlas_6);
		topBar.setTopicReleaseVisibility("提交");
		topBar.setTopicReleaseListener(new SubmitClickListener(this));
	}

	private void loadInviteGrid() {
		EventBusHelper.attachComponent(this, new PublishResultSubscriber(this)).register();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.alerts_start_time:// 开始时间
			isStartPick = true;
			showDatePicker(year, month, day);
			break;
		case R.id.alerts_finish_time:// 结束时间
			isStartPick = false;
			// The finish picker opens at today when the parsed date is earlier than today or was
			// never set, since a year of 0 is less than the current year. Otherwise it opens at
			// the parsed date with its month converted to 0-based. For example, with today on day
			// 20 of Calendar month 4 and a parsed month 5 day 10, the second test matches and
			// today is used.
			if (selectedYear < year || (selectedYear == year && selectedMonth - 1 == month && selectedDay < day) || (selectedYear == year && selectedMonth - 1 < month)) {
				showDatePicker(year, month, day);
			} else {
				showDatePicker(selectedYear, selectedMonth - 1, selectedDay);
			}
			break;
		case R.id.alerts_activity_image:// 活动图
			// 图片选择入口
			intent = new Intent(this, MultiImageSelectorActivity.class);
			// 是否是显示拍摄图片
			intent.putExtra("show_camera", true);
			// 最大可选择图片数量
			intent.putExtra("max_select_count", 1);
			// 选择模式
			intent.putExtra("select_count_mode", 1);
			startActivityForResult(intent, PICK_IMAGE_REQUEST);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 选择图片结果回调
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
			// 返回多选图片路径
			ArrayList<String> paths = data.getStringArrayListExtra("select_result");
			// Only the first returned path is cropped, matching the single-selection extras above.
			if (paths != null && paths.size() > 0) {
				// 裁剪图片
				String path1 = Environment.getExternalStorageDirectory().getPath() + "/Image";
				File file = new File(path1);
				if (!file.exists()) {
					file.mkdirs();// 创建文件夹
				}
				// The name uses a 12-hour hh_mm_ss stamp, so a crop made twelve hours later at the
				// same time reuses the name and overwrites the earlier file.
				String fileName = "cctv_show" + new SimpleDateFormat("hh_mm_ss").format(new Date()) + ".jpg";
				imagePath = path1 + "/" + fileName;
				// imagePath must be set before cropImage, because the crop intent uses it as its
				// output location.
				cropImage(paths.get(0));
			}
		}
		// 裁剪图片结果回调
		else if (requestCode == CROP_REQUEST && resultCode == RESULT_OK) {
			// 更新数据源，刷新
			imageUrl = "";
			imageLoader.displayImage("file://" + imagePath, coverImage, imageLoaderConfig);
		}
	}

	private void cropImage(String path) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		// 设置裁剪
		cropIntent.putExtra("crop", "true");
		// aspectX , aspectY :宽高的比例
		cropIntent.putExtra("aspectX", 3);
		// Together with aspectX this requests a 3:2 crop; the result goes to imagePath instead of
		// being returned as data.
		cropIntent.putExtra("aspectY", 2);
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("output", Uri.fromFile(new File(imagePath)));
		// 如果图片过大，会导致oom，这里设置为false
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(cropIntent, CROP_REQUEST);

	}

	/** 选择器 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/** 弹出日期选择 */
	private void showDatePicker(int year, int month, int day) {
		// The month argument must be 0-based, as DatePickerDialog expects. The selected date goes
		// to dateSetListener.
		DatePickerDialog localDatePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
		localDatePickerDialog.show();

	}
}
