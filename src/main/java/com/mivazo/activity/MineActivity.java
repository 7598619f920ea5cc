/*
 * Shows the signed-in user's profile, read from saved preferences through PrefsHelper, and lets
 * the user edit it through other activities, popups, a birthday wheel picker, and an image pick,
 * crop and upload flow for the avatar. Edits that go through profileUpdateRequest first set
 * requestType and put the new value in a field such as birth, constellation, province, city or
 * lan. onLoaded then uses requestType to choose which of those values to write back to preferences
 * and the screen once the server reply has retCode 0. Fields edited in ModifyInformationActivity
 * come back through onResume, which calls refreshViews to reread every preference.
 */
package com.mivazo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyRaceEditRequest;
import com.mivazo.networks.request.MyRaceProfileRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.networks.upload.HeadIconUploadTask;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.popwind.VoiceScreenPopup;
import com.mivazo.timewheel.NumericWheelAdapter;
import com.mivazo.timewheel.WheelChangeListener;
import com.mivazo.timewheel.WheelView;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.SexPopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.entity.mime.content.ByteArrayBody;

// 我的
public class MineActivity extends BaseActivity implements View.OnClickListener, MyRaceProfileRequest.MyRaceProfileCallback,
		MyRaceEditRequest.MyRaceEditCallback {

	private MyNormalTopBar m_normalBar;
	private LinearLayout m_niceLayout;
	private LinearLayout m_heightLayout;
	private LinearLayout m_birthdayLayout;
	private LinearLayout m_schooltagLayout;
	private LinearLayout m_jobLayout;
	private LinearLayout m_marksvilleLayout;
	private LinearLayout m_addressLayout;
	private LinearLayout m_introduceLayout;
	private LinearLayout m_weightLayout;
	private LinearLayout m_shoeLayout;
	private LinearLayout m_chestLayout;
	private LinearLayout m_waistLayout;
	private LinearLayout m_hipLayout;

	RoundedImageView m_headImage;

	private TextView m_niceText;
	TextView m_sexText;
	private LinearLayout m_sexLayout;

	private TextView m_autonymText;
	private LinearLayout m_sLayout;
	TextView m_s_text;

	private TextView m_heightText;
	private TextView m_birthdayText;
	private TextView m_schooltagText;
	private TextView m_jobText;
	private TextView m_marksvilleText;
	TextView m_introduceText;

	private TextView m_weightText;
	private TextView m_shoeText;
	private TextView m_chestText;
	private TextView m_waistText;
	private TextView m_hipText;

	private LinearLayout m_settings;
	ImageView m_headImageBreak;

	TextView m_autonym;

	/**
	 * Selects the branch onLoaded applies to a successful reply: 3 gender, 5 birthday, 8 or 9
	 * hometown, 11 avatar, 17 languages. onPrepare also starts an avatar upload when it is 11.
	 * Nothing here resets it, so it keeps the last value set by onClick or onActivityResult.
	 */
	int requestType = 0;

	/**
	 * Pending birthday and constellation text; onLoaded case 5 saves both to the BIRTH and
	 * constellation preferences and shows them.
	 */
	String birth = "";
	String constellation = "";
	/** The intro text as last read by the birthday confirm (BirthdayConfirmClickListener). */
	String signature = "";
	boolean isShowMineData = true;

	/**
	 * Set from the address chooser result, sent with updateLocation, and saved by onLoaded cases 8
	 * and 9.
	 */
	private String province = "";
	private String city = "";

	private LayoutInflater inflater = null;

	VoiceScreenPopup schooltagPupup;

	/**
	 * Path where the crop activity writes its output. It is filled in only after an image is
	 * picked, and updateHead uploads nothing while it is empty.
	 */
	private String cropPicPath = "";

	// WheelViews for time picker
	WheelView years, month, day;
	private WheelView mins, hour;

	/**
	 * First year on the year wheel. A year Y sits at wheel index Y - 1940, so 1992 is index 52.
	 */
	int minYear = 1940;

	/**
	 * The order matters: updateConstellation picks by index, starting at 0 for the range from
	 * March 21.
	 */
	private String[] zodiacNames = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	/**
	 * Language codes split from the comma-separated languages preference and handed to the
	 * language popup. It stays null when that preference is empty, and case 17 of onLoaded
	 * replaces it after a successful edit.
	 */
	private String[] languges;
	/**
	 * Comma-separated language codes waiting for the server reply; case 17 of onLoaded decodes and
	 * saves it.
	 */
	String lan = "";
	/**
	 * Today's date, taken in onCreate; mMonth is 0-based as Calendar returns it. The three values
	 * seed the birthday picker, and mYear is the year wheel's upper bound.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	AlertDialog alertDialog_authentication;
	MyRaceEditRequest profileUpdateRequest;
	private MyRaceProfileRequest mShowMineRequest;
	PopupWindow timePupup;
	/**
	 * Request codes for the image selector and the crop step; onActivityResult matches them
	 * together with RESULT_OK.
	 */
	private static final int REQUEST_SELECT_IMAGE = 10001;
	private static final int REQUEST_CROP_IMAGE = 10002;
	private HeadIconUploadTask uploadTask;
	/**
	 * Compressed avatar as a multipart body, built in updateHead; onPrepare reuses it for a new
	 * upload when requestType is 11.
	 */
	private ByteArrayBody byteArrayBody;

	/**
	 * Binds views, fills them from preferences, creates the two request objects with this activity
	 * as their listener, then registers the event subscriber. The requests must exist before any
	 * click can reach profileUpdateRequest.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The picker later uses these values as its initial date, and mYear also caps the year
		// wheel.
		final Calendar today = Calendar.getInstance();
		mYear = today.get(Calendar.YEAR);
		mMonth = today.get(Calendar.MONTH);
		mDay = today.get(Calendar.DAY_OF_MONTH);

		setupTopBar();
		bindViews();

		m_autonym = (TextView) findViewById(R.id.mine_activity_autonym);
		m_autonym.setOnClickListener(this);

		m_autonymText = (TextView) findViewById(R.id.mine_activity_image);
		m_autonymText.setOnClickListener(this);

		// The same stored avatar URL is loaded into both the round head image and the image behind
		// it; without a URL the head shows the default drawable.
		if (!PrefsHelper.getString(getApplicationContext(), "HEADICON").toString().equals(""))// 打开页面判断头像是否为空
		{
			imageLoader.displayImage(PrefsHelper.getString(getApplicationContext(), "HEADICON"), m_headImage, imageLoaderConfig); // 加载头像
			imageLoader.displayImage(PrefsHelper.getString(getApplicationContext(), "HEADICON"), m_headImageBreak, imageLoaderConfig);
		} else {
			m_headImage.setImageResource(R.drawable.head);// 如果为空的话显示默认图片
			m_headImageBreak.setAlpha(250);
		}

		// The settings row stays visible only when authtag is "1" or "8"; any other value,
		// including an empty one, hides it.
		if (!(PrefsHelper.getString(getApplicationContext(), "authtag").equals("1") || PrefsHelper.getString(getApplicationContext(), "authtag")
				.equals("8"))) {
			m_settings.setVisibility(View.GONE);
		}
		if (!PrefsHelper.getString(getApplicationContext(), "NICKNAME").toString().equals(""))// 打开页面判断昵称是否为空
		{
			m_birthdayText.setText(PrefsHelper.getString(getApplicationContext(), "BIRTH").toString());
			m_birthdayText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_niceText.setText("未填写");
			m_niceText.setTextColor(Color.parseColor("#999999"));
		}

		// The literal string "null" is treated the same as an empty value, so the grey placeholder
		// is shown instead.
		if ((!TextUtils.isEmpty(PrefsHelper.getString(getApplicationContext(), "BIRTH").toString()))
				&& (!PrefsHelper.getString(getApplicationContext(), "BIRTH").toString().equals("null"))) {
			m_birthdayText.setText(PrefsHelper.getString(getApplicationContext(), "BIRTH").toString());
			m_birthdayText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_birthdayText.setText("未填写");
			m_birthdayText.setTextColor(Color.parseColor("#999999"));
		}

		// m_sexText is the constellation row despite its name; it shows the stored constellation
		// or the placeholder.
		if ((!TextUtils.isEmpty(PrefsHelper.getString(getApplicationContext(), "constellation").toString()))
				&& (!PrefsHelper.getString(getApplicationContext(), "constellation").toString().equals("null"))) {
			m_sexText.setText(PrefsHelper.getString(getApplicationContext(), "constellation"));
			m_sexText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_sexText.setText("未填写");
			m_sexText.setTextColor(Color.parseColor("#999999"));
		}
		// Codes map to names and unknown codes are skipped, so "1,2,9" becomes "中文 英文 " with a
		// trailing space. An empty preference leaves the row as the layout defines it.
		if (!PrefsHelper.getString(getApplicationContext(), "languages").equals("")) {
			languges = PrefsHelper.getString(getApplicationContext(), "languages").split(",");
			String languageNames = "";
			for (int i = 0; i < languges.length; i++) {
				if (languges[i].equals("1")) {
					languageNames += "中文 ";
				} else if (languges[i].equals("2")) {
					languageNames += "英文 ";
				} else if (languges[i].equals("3")) {
					languageNames += "法文 ";
				} else if (languges[i].equals("4")) {
					languageNames += "韩语 ";
				} else if (languges[i].equals("5")) {
					languageNames += "日语 ";
				} else if (languges[i].equals("100")) {
					languageNames += "其他 ";
				}
			}

			// Every code was unknown, so nothing readable was built and the placeholder is shown
			// instead.
			if (languageNames.equals("")) {
				m_schooltagText.setText("未填写");
				m_schooltagText.setTextColor(Color.parseColor("#999999"));
			} else {
				m_schooltagText.setText(languageNames);
				m_schooltagText.setTextColor(Color.parseColor("#4d4d4d"));
			}
		}

		profileUpdateRequest = new MyRaceEditRequest(getApplicationContext());
		profileUpdateRequest.setListener(this);

		mShowMineRequest = new MyRaceProfileRequest(getApplicationContext());
		mShowMineRequest.setListener(this);
		// Sets gender, the certify entry, nickname, body sizes, email, hometown and introduction
		// from preferences, and overwrites the nickname text set above.
		refreshViews();

		// Only registers an event subscriber here; no request is sent directly from this method.
		requestUserInfo();
	}

	/**
	 * Builds a cancelable dialog from the single-button layout, relabels its enter button and
	 * gives that button an EnterpriseCertClickListener; the shown dialog is kept in
	 * alertDialog_authentication.
	 */
	final void showCertificationDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MineActivity.this);
		View layout = View.inflate(MineActivity.this, R.layout.alerdialog_single_button, null);

		TextView enter = (TextView) layout.findViewById(R.id.dialog_btn_enter);
		enter.setText("去认证");
		enter.setOnClickListener(new EnterpriseCertClickListener(this));
		dialog.setView(layout);
		dialog.setCancelable(true);
		alertDialog_authentication = dialog.create();
		alertDialog_authentication.show();
	}

	/**
	 * Attaches a MineEventSubscriber for this activity through EventBusHelper and registers it.
	 */
	private void requestUserInfo() {
		EventBusHelper.attachComponent(this, new MineEventSubscriber(this)).register();

	}

	/**
	 * BaseActivity hook: when the last action was an avatar pick (requestType 11), it starts a
	 * fresh upload of the stored byteArrayBody.
	 */
	@Override
	public void onPrepare() {
		super.onPrepare();

		if (requestType == 11) {
			uploadTask = new HeadIconUploadTask(this.getApplicationContext(), byteArrayBody, ApiUrls.updateHeadIconUrl);
			uploadTask.execute();
		}
	}

	/**
	 * Looks up every editable row and its value text, and makes this activity the click listener
	 * so onClick can dispatch by view id.
	 */
	private void bindViews() {
		// 昵称
		m_niceLayout = (LinearLayout) findViewById(R.id.mine_activity_nice);
		m_niceLayout.setOnClickListener(this);
		// 身高
		m_heightLayout = (LinearLayout) findViewById(R.id.mine_activity_height);
		m_heightLayout.setOnClickListener(this);
		// 生日
		m_birthdayLayout = (LinearLayout) findViewById(R.id.mine_activity_birthday);
		m_birthdayLayout.setOnClickListener(this);
		// 语言
		m_schooltagLayout = (LinearLayout) findViewById(R.id.mine_activity_schooltag);
		m_schooltagLayout.setOnClickListener(this);
		// 邮箱
		m_jobLayout = (LinearLayout) findViewById(R.id.mine_activity_job);
		m_jobLayout.setOnClickListener(this);
		// 家乡
		m_marksvilleLayout = (LinearLayout) findViewById(R.id.mine_activity_marksville);
		m_marksvilleLayout.setOnClickListener(this);
		// 地址
		m_addressLayout = (LinearLayout) findViewById(R.id.mine_activity_address);
		m_addressLayout.setOnClickListener(this);
		// 简介
		m_introduceLayout = (LinearLayout) findViewById(R.id.mine_activity_introduce);
		m_introduceLayout.setOnClickListener(this);
		// 体重
		m_weightLayout = (LinearLayout) findViewById(R.id.mine_activity_weight);
		m_weightLayout.setOnClickListener(this);
		// 鞋码
		m_shoeLayout = (LinearLayout) findViewById(R.id.mine_activity_shoe);
		m_shoeLayout.setOnClickListener(this);
		// 胸围
		m_chestLayout = (LinearLayout) findViewById(R.id.mine_activity_chest);
		m_chestLayout.setOnClickListener(this);
		// 腰围
		m_waistLayout = (LinearLayout) findViewById(R.id.mine_activity_waist);
		m_waistLayout.setOnClickListener(this);
		// 臀围
		m_hipLayout = (LinearLayout) findViewById(R.id.mine_activity_hip);
		m_hipLayout.setOnClickListener(this);
		// 头像
		m_headImage = (RoundedImageView) findViewById(R.id.mine_head_image);
		m_headImage.setOnClickListener(this);

		// 昵称
		m_niceText = (TextView) findViewById(R.id.mine_activity_nice_cont);

		// 星座
		m_sexLayout = (LinearLayout) findViewById(R.id.mine_activity_sex);
		m_sexLayout.setOnClickListener(this);
		m_sexText = (TextView) findViewById(R.id.mine_activity_sex_cont);

		// 性别
		m_sLayout = (LinearLayout) findViewById(R.id.mine_activity_s);
		m_sLayout.setOnClickListener(this);
		m_s_text = (TextView) findViewById(R.id.mine_activity_s_cont);

		// 身高
		m_heightText = (TextView) findViewById(R.id.mine_activity_height_cont);

		// 生日
		m_birthdayText = (TextView) findViewById(R.id.mine_activity_birthday_cont);
		// 语言
		m_schooltagText = (TextView) findViewById(R.id.mine_activity_schooltag_cont);
		// 邮箱
		m_jobText = (TextView) findViewById(R.id.mine_activity_job_cont);
		// 家乡
		m_marksvilleText = (TextView) findViewById(R.id.mine_activity_marksville_cont);
		// 简介
		m_introduceText = (TextView) findViewById(R.id.mine_activity_address_cont);
		// The introduction value text is clickable too; onClick sends it to the same editor as its
		// row.
		m_introduceText.setOnClickListener(this);
		// 体重
		m_weightText = (TextView) findViewById(R.id.mine_activity_weight_cont);
		// 鞋码
		m_shoeText = (TextView) findViewById(R.id.mine_activity_shoe_cont);
		// 胸围
		m_chestText = (TextView) findViewById(R.id.mine_activity_chest_cont);
		// 腰围
		m_waistText = (TextView) findViewById(R.id.mine_activity_waist_cont);
		// 臀围
		m_hipText = (TextView) findViewById(R.id.mine_activity_hip_cont);

		m_settings = (LinearLayout) findViewById(R.id.is_set);

		m_headImageBreak = (ImageView) findViewById(R.id.mine_head_image_break);
		m_sexText = (TextView) findViewById(R.id.mine_activity_sex_cont);
	}

	/**
	 * Rereads every displayed field from preferences. Filled values are shown in #4d4d4d and
	 * missing ones as "未填写" in #999999. It runs from onCreate and again from onResume, so changes
	 * saved by the editing activities appear on return.
	 */
	private void refreshViews() {

		// 性别

		if (PrefsHelper.getString(getApplicationContext(), "SEX").toString().equals("1")) {
			m_s_text.setText("男");
			m_s_text.setTextColor(Color.parseColor("#4d4d4d"));
		} else if (PrefsHelper.getString(getApplicationContext(), "SEX").toString().equals("2")) {
			m_s_text.setText("女");
			m_s_text.setTextColor(Color.parseColor("#4d4d4d"));
		} else if (PrefsHelper.getString(getApplicationContext(), "SEX").toString().equals("3")) {
			m_s_text.setText("保密");
			m_s_text.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_s_text.setText("未填写");
			m_s_text.setTextColor(Color.parseColor("#999999"));
		}

		// With no authtag stored the default is "0", so the real-name certify entry is shown; any
		// other value hides it.
		if (PrefsHelper.getStringOrDefault(getApplicationContext(), "authtag", "0").equals("0")) {
			m_autonym.setVisibility(View.VISIBLE);
		} else {
			m_autonym.setVisibility(View.GONE);
		}

		// 昵称
		if (!PrefsHelper.getString(getApplicationContext(), "NICKNAME").toString().equals(""))// 打开页面判断昵称是否为空
		{
			m_niceText.setText(PrefsHelper.getString(getApplicationContext(), "NICKNAME").toString());
			m_niceText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_niceText.setText("未填写");
			m_niceText.setTextColor(Color.parseColor("#999999"));
		}

		// 身高
		if (!PrefsHelper.getString(getApplicationContext(), "HEIGHT").toString().equals("")) {
			// Only height and shoe size get a "cm" suffix and weight gets "kg"; chest, waist and
			// hip are shown as stored.
			m_heightText.setText(PrefsHelper.getString(getApplicationContext(), "HEIGHT").toString() + "cm");
			m_heightText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_heightText.setText("未填写");
			m_heightText.setTextColor(Color.parseColor("#999999"));
		}

		// 体重
		if (!PrefsHelper.getString(getApplicationContext(), "WEIGHT").toString().equals("")) {
			m_weightText.setText(PrefsHelper.getString(getApplicationContext(), "WEIGHT").toString() + "kg");
			m_weightText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_weightText.setText("未填写");
			m_weightText.setTextColor(Color.parseColor("#999999"));
		}

		// 鞋码
		if (!PrefsHelper.getString(getApplicationContext(), "SHOE").toString().equals("")) {
			m_shoeText.setText(PrefsHelper.getString(getApplicationContext(), "SHOE").toString() + "cm");
			m_shoeText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_shoeText.setText("未填写");
			m_shoeText.setTextColor(Color.parseColor("#999999"));
		}

		// 胸围
		if (!PrefsHelper.getString(getApplicationContext(), "CHEST").toString().equals("")) {
			m_chestText.setText(PrefsHelper.getString(getApplicationContext(), "CHEST").toString());
			m_chestText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_chestText.setText("未填写");
			m_chestText.setTextColor(Color.parseColor("#999999"));
		}

		// 腰围
		if (!PrefsHelper.getString(getApplicationContext(), "WAIST").toString().equals("")) {
			m_waistText.setText(PrefsHelper.getString(getApplicationContext(), "WAIST").toString());
			m_waistText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_waistText.setText("未填写");
			m_waistText.setTextColor(Color.parseColor("#999999"));
		}

		// 臀围
		if (!PrefsHelper.getString(getApplicationContext(), "HIP").toString().equals("")) {
			m_hipText.setText(PrefsHelper.getString(getApplicationContext(), "HIP").toString());
			m_hipText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_hipText.setText("未填写");
			m_hipText.setTextColor(Color.parseColor("#999999"));
		}

		// 邮箱
		if (!PrefsHelper.getString(getApplicationContext(), "email").toString().equals("")) {
			m_jobText.setText(PrefsHelper.getString(getApplicationContext(), "email").toString());
			m_jobText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_jobText.setText("未填写");
			m_jobText.setTextColor(Color.parseColor("#999999"));
		}

		// 家乡
		if (!PrefsHelper.getString(getApplicationContext(), "PROVINCE").toString().equals("")) {
			// Province and city are joined with no separator, and the city is read only when a
			// province exists.
			m_marksvilleText.setText(PrefsHelper.getString(getApplicationContext(), "PROVINCE").toString()// 显示选择的省份
					+ PrefsHelper.getString(MyApplication.appContext, "CITY").toString());// 显示选择城市
			m_marksvilleText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_marksvilleText.setText("未填写");
			m_marksvilleText.setTextColor(Color.parseColor("#999999"));
		}

		// 简介
		if (!PrefsHelper.getString(getApplicationContext(), "INTRODUCTION").toString().equals("")) {
			m_introduceText.setText(PrefsHelper.getString(getApplicationContext(), "INTRODUCTION").toString());
			// A filled introduction is left-aligned, while the placeholder is right-aligned like
			// the other rows.
			m_introduceText.setGravity(Gravity.LEFT);
			m_introduceText.setTextColor(Color.parseColor("#4d4d4d"));
		} else {
			m_introduceText.setText("未填写");
			m_introduceText.setGravity(Gravity.RIGHT);
			m_introduceText.setTextColor(Color.parseColor("#999999"));
		}
	}

	/**
	 * Sets the bar background and the two titles, and hands the back action to
	 * MineBackClickListener.
	 */
	private void setupTopBar() {
		this.m_normalBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		m_normalBar.setMyNormalTopBarBac(R.drawable.break_nf);
		m_normalBar.setTitleL("我的");
		m_normalBar.setTitle("个人资料");

		m_normalBar.setOnBackListener(new MineBackClickListener(this));
	}

	/**
	 * Dispatches row clicks by view id. Simple text fields open ModifyInformationActivity with a
	 * field label ("name") and a "length" value: 10 for nickname, 3 for body measures, 300 for
	 * email and 120 for signature.
	 */
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();

		switch (v.getId()) {
		// Asks the server for certification status at rankAccertUrl; CertificationStatusCallback
		// handles the reply.
		case R.id.mine_activity_autonym:
		{

			RaceLoader certificationRequest = new RaceLoader(getApplicationContext());
			certificationRequest.setListener(new CertificationStatusCallback(this));
			certificationRequest.requestUrl(ApiUrls.rankAccertUrl);
		}

			break;

		case R.id.mine_activity_image:

			intent.setClass(getApplicationContext(), ModifyCoverActivity.class); // 页面封面
			startActivity(intent);

			break;

		// requestType is set to 11 before the selector opens, so both onPrepare and the reply
		// handling in onLoaded treat what follows as an avatar change.
		case R.id.mine_head_image:

			// 选择头像图片
			requestType = 11;
			// Asks the selector for a single image in single-select mode, with the camera option
			// shown; the result comes back as REQUEST_SELECT_IMAGE.
			Intent intentHead = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intentHead.putExtra("show_camera", true);
			// 最大图片选择数量
			intentHead.putExtra("max_select_count", 1);
			// 设置选择模式
			intentHead.putExtra("select_count_mode", 1);
			startActivityForResult(intentHead, REQUEST_SELECT_IMAGE);

			break;

		case R.id.mine_activity_nice:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面昵称
			intent.putExtra("name", "昵称");
			intent.putExtra("length", 10);
			startActivity(intent);

			break;

		// The constellation cannot be edited directly; it is derived from the birthday, so this
		// only shows a hint toast.
		case R.id.mine_activity_sex:

			ToastUtils.show(getApplicationContext(), "如需修改星座，请重新选择生日");
			break;

		case R.id.mine_activity_s:

			showSexPopup();

			break;

		case R.id.mine_activity_height:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面身高
			intent.putExtra("name", "身高");
			intent.putExtra("length", 3);
			startActivity(intent);

			break;

		case R.id.mine_activity_birthday:

			// Calendar months are 0-based, so one is added because the picker expects months 1 to
			// 12.
			showBirthdayPopup(createBirthdayPicker(mYear, mMonth + 1, mDay));

			break;

		case R.id.mine_activity_schooltag:

			// A new popup is built on each click with the current language codes; its confirm goes
			// to ProfileEditConfirmListener.
			schooltagPupup = new VoiceScreenPopup(getApplicationContext(), languges, new ProfileEditConfirmListener(this));
			schooltagPupup.showAtLocation(m_schooltagLayout, Gravity.CENTER, 0, 0);
			schooltagPupup.setOnDismissListener(new MineGenderPopupDismissListener(this));

			break;

		case R.id.mine_activity_job:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面邮箱
			intent.putExtra("name", "邮箱");
			intent.putExtra("length", 300);
			startActivity(intent);

			break;

		case R.id.mine_activity_marksville:
			// Request code 1001 is paired with result code 1002 in onActivityResult; any other
			// result code is ignored.
			Intent addressIntent = new Intent(this, AddressChooseActivity.class);
			startActivityForResult(addressIntent, 1001);
			break;

		case R.id.mine_activity_address:

			intent.setClass(getApplicationContext(), AddressListActivity.class); // 页面地址
			startActivity(intent);

			break;

		case R.id.mine_activity_weight:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面体重
			intent.putExtra("name", "体重");
			intent.putExtra("length", 3);
			startActivity(intent);

			break;

		case R.id.mine_activity_shoe:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面鞋码
			intent.putExtra("name", "鞋码");
			intent.putExtra("length", 3);
			startActivity(intent);

			break;

		case R.id.mine_activity_chest:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面胸围
			intent.putExtra("name", "胸围");
			intent.putExtra("length", 3);
			startActivity(intent);

			break;

		case R.id.mine_activity_waist:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面腰围
			intent.putExtra("name", "腰围");
			intent.putExtra("length", 3);
			startActivity(intent);

			break;

		case R.id.mine_activity_hip:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面臀围
			intent.putExtra("name", "臀围");
			intent.putExtra("length", 3);
			startActivity(intent);

			break;

		// The introduction row and its value text open the same signature editor.
		case R.id.mine_activity_introduce:
		case R.id.mine_activity_address_cont:

			intent.setClass(getApplicationContext(), ModifyInformationActivity.class); // 页面简介
			intent.putExtra("name", "个性签名");
			intent.putExtra("length", 120);
			startActivity(intent);

			break;
		}

	}

	SexPopup sPopup;
	/**
	 * Created once with the activity and shared by every gender popup that showSexPopup builds.
	 */
	private View.OnClickListener sexPopupListener = new GenderOptionClickListener(this);

	/**
	 * Builds a new gender popup on each call and anchors it below m_sexLayout.
	 */
	private void showSexPopup() {
		sPopup = new SexPopup(this, sexPopupListener);
		sPopup.showAsDropDown(m_sexLayout);
	}

	/**
	 * Handles three results: the address chooser, the image selector and the crop step. Each one
	 * is acted on only for its expected result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Saves the chosen province and city in fields and sets requestType to 8. In onLoaded,
		// case 8 falls through to case 9, so both values are stored.
		if (requestCode == 1001 && resultCode == 1002) {
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			requestType = 8;
			profileUpdateRequest.updateLocation(requestType, province, city);
		}

		// Only the first selected path is used; a null or empty list does nothing.
		if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
			// Get the result list of select image paths
			ArrayList<String> path = data.getStringArrayListExtra("select_result");

			if (path != null && path.size() > 0) {
				// 将sd卡上的图片文件进行裁剪
				String imageDirPath = Environment.getExternalStorageDirectory().getPath() + "/Image";

				// The Image folder on external storage is created when it is missing, so the crop
				// output has somewhere to go.
				File imageDir = new File(imageDirPath);
				if (!imageDir.exists()) {
					imageDir.mkdirs();
				}
				// The name uses 12-hour time, so 03:07:09 gives cctv_show03_07_09.jpg, and picks
				// at the same clock time reuse a name.
				SimpleDateFormat timeFormat = new SimpleDateFormat("hh_mm_ss");
				String name = timeFormat.format(new Date());
				name = "cctv_show" + name + ".jpg";
				cropPicPath = imageDirPath + "/" + name;
				// Cropping works on a copy: the source file stays as it is and the result goes to
				// cropPicPath.
				File sourceFile = new File(path.get(0));
				startCrop(Uri.fromFile(sourceFile));
			}
		} else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
			// 上传裁剪后的图片到服务器
			if (cropPicPath != null) {
				// Uploads the file that the crop step wrote to cropPicPath; the returned intent is
				// not read for image data.
				updateHead(data);
			}
		}

	}

	/**
	 * Compresses the cropped file, wraps it as a multipart body named test.jpg and starts an
	 * upload; the intent argument is not used.
	 */
	private void updateHead(Intent intent) {
		// 压缩裁剪后的图片
		if (cropPicPath != null && !cropPicPath.equals("")) {
			// 480 and 480 are the target sizes passed to UploadBytesUtils for the compressed
			// bytes.
			byte[] bitmapData = UploadBytesUtils.compressImage(cropPicPath, 480, 480);
			byteArrayBody = new ByteArrayBody(bitmapData, "test.jpg");
			uploadTask = new HeadIconUploadTask(this.getApplicationContext(), byteArrayBody, ApiUrls.updateHeadIconUrl);
			uploadTask.execute();
		}
	}

	/**
	 * Starts the system crop action with a 1:1 aspect ratio and JPEG output. EXTRA_OUTPUT with
	 * return-data false asks for the result in cropPicPath rather than in the returned intent.
	 */
	public void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPicPath)));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}

	/**
	 * 显示生日选择器
	 * 
	 * @param birthdayPicker
	 *            生日选择器
	 */
	private void showBirthdayPopup(View birthdayPicker) {
		// A full-screen, focusable popup that holds the birthday picker;
		// MineDatePopupDismissListener handles its dismissal.
		timePupup = new PopupWindow(birthdayPicker, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		timePupup.setFocusable(true);
		timePupup.setBackgroundDrawable(new BitmapDrawable());
		timePupup.showAtLocation(m_birthdayLayout, Gravity.CENTER_HORIZONTAL, 0, 0);
		timePupup.setOnDismissListener(new MineDatePopupDismissListener(this));
	}

	/**
	 * Inflates the time wheel layout and sets up the year (1940 to the current year), month (1 to
	 * 12) and day wheels, each cyclic. The wheels start at the given date, and the hour and minute
	 * wheels are hidden.
	 */
	private View createBirthdayPicker(int year, int month, int day) {
		View timeView = inflater.inflate(R.layout.time_wheel, null);
		years = (WheelView) timeView.findViewById(R.id.year);
		// The year wheel's upper bound is the current year, so no future birth year can be chosen.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(minYear, mYear);
		years.setAdapter(numericWheelAdapter1);
		years.setLabel("年");
		years.setCyclic(true);
		years.addChangingListener(wheelListener);

		this.month = (WheelView) timeView.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
		this.month.setAdapter(numericWheelAdapter2);
		this.month.setLabel("月");
		this.month.setCyclic(true);
		this.month.addChangingListener(wheelListener);

		this.day = (WheelView) timeView.findViewById(R.id.day);
		// The wheel index is passed instead of the year. This still works for leap years because
		// 1940 is divisible by 4: index 52 (1992) gives a February of 29 days.
		updateDays(year - minYear, month);
		this.day.setLabel("日");
		this.day.setCyclic(true);

		hour = (WheelView) timeView.findViewById(R.id.hour);
		mins = (WheelView) timeView.findViewById(R.id.mins);

		// 设置初始值;
		years.setCurrentItem(year - minYear);
		// Wheel items are 0-based, so month 3 and day 15 sit at items 2 and 14.
		this.month.setCurrentItem(month - 1);
		this.day.setCurrentItem(day - 1);
		// The shared layout also has hour and minute wheels; a birthday needs only the date, so
		// they are hidden.
		mins.setVisibility(View.GONE);
		hour.setVisibility(View.GONE);

		TextView confirm = (TextView) timeView.findViewById(R.id.set);
		// The confirm button goes to BirthdayConfirmClickListener; the cancel icon and a tap on
		// the whole layout go to their own listeners.
		confirm.setOnClickListener(new BirthdayConfirmClickListener(this));

		ImageView cancel = (ImageView) timeView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new MineCancelClickListener(this));
		LinearLayout whole = (LinearLayout) timeView.findViewById(R.id.time_wheel_all);
		whole.setOnClickListener(new MineCloseClickListener(this));
		return timeView;
	}

	// 生日滚轮变化监听
	WheelChangeListener wheelListener = new DatePickerWheelListener(this);

	/**
	 * 判断一个月有多少天
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private int daysInMonth(int year, int month) {
		// Returns the day count for a 1-based month. Leap years are decided only by year % 4, and
		// any month outside 1 to 12 gives 30.
		int dUsing;
		/** 为1的时候表示闰年，0时为非闰年 */
		int isLeapyear = 0;
		// Only divisibility by 4 is checked, so an index of 60 (the year 2000) gives 29 days in
		// February.
		switch (year % 4) {
		case 0:
			isLeapyear = 1;
			break;
		default:
			isLeapyear = 0;
			break;
		}
		switch (month)/* 求一个月里的最大天数 */
		{
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			dUsing = 31;// the fullest month of a year
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dUsing = 30;
			break;
		case 2:// check if this year is a leep year
			if (isLeapyear != 0) {
				dUsing = 29;
			} else
				dUsing = 28;
			break;

		// Any month outside 1 to 12 falls back to 30 days instead of failing.
		default:
			dUsing = 30;
			break;
		}

		return dUsing;
	}

	/**
	 * 更新天
	 */
	final void updateDays(int year, int month) {
		// construct a number wheel adatper and set it to the day wheel
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, daysInMonth(year, month), "%02d");
		// Replaces the day wheel's adapter with days 1 to n in two-digit form; February at index
		// 52 gives "01" to "29".
		day.setAdapter(numericWheelAdapter);
	}

	/**
	 * 更新星座
	 * 
	 * @param month
	 * @param day
	 */
	final void updateConstellation(int month, int day) {
		// 根据阳历计算星座
		if ((month == 3 && day >= 21) || (month == 4 && day < 20)) {
			// Each range starts on an inclusive day, so April 19 gives index 0 and April 20 gives
			// index 1. A pair of numbers outside every range leaves the text unchanged.
			m_sexText.setText(zodiacNames[0]);
		} else if ((month == 4 && day >= 20) || (month == 5 && day < 21)) {
			m_sexText.setText(zodiacNames[1]);
		} else if ((month == 5 && day >= 21) || (month == 6 && day < 22)) {
			m_sexText.setText(zodiacNames[2]);
		} else if ((month == 6 && day >= 22) || (month == 7 && day < 23)) {
			m_sexText.setText(zodiacNames[3]);
		} else if ((month == 7 && day >= 23) || (month == 8 && day < 23)) {
			m_sexText.setText(zodiacNames[4]);
		} else if ((month == 8 && day >= 23) || (month == 9 && day < 23)) {
			m_sexText.setText(zodiacNames[5]);
		} else if ((month == 9 && day >= 23) || (month == 10 && day < 24)) {
			m_sexText.setText(zodiacNames[6]);
		} else if ((month == 10 && day >= 24) || (month == 11 && day < 23)) {
			m_sexText.setText(zodiacNames[7]);
		} else if ((month == 11 && day >= 23) || (month == 12 && day < 22)) {
			m_sexText.setText(zodiacNames[8]);
		} else if ((month == 12 && day >= 22) || (month == 1 && day < 20)) {
			m_sexText.setText(zodiacNames[9]);
		} else if ((month == 1 && day >= 20) || (month == 2 && day < 19)) {
			m_sexText.setText(zodiacNames[10]);
		} else if ((month == 2 && day >= 19) || (month == 3 && day < 21)) {
			m_sexText.setText(zodiacNames[11]);
		}
	}

	/**
	 * A reply with a nonzero retCode only shows its message. For retCode 0, the switch on
	 * requestType commits the pending value to preferences and to the view.
	 */
	@Override
	public void onLoaded(MyRaceBean response) {
		if (response.getRetCode() == 0) {
			switch (requestType) {
			case 3:
				// The gender code is rebuilt from the text on screen: "男" gives 1, "女" gives 2 and
				// anything else gives 3.
				if (m_s_text.getText().toString().equals("男")) {
					PrefsHelper.saveString(getApplicationContext(), "SEX", "1");
				} else if (m_s_text.getText().toString().equals("女")) {
					PrefsHelper.saveString(getApplicationContext(), "SEX", "2");
				} else {
					PrefsHelper.saveString(getApplicationContext(), "SEX", "3");
				}
				m_s_text.setTextColor(Color.parseColor("#4d4d4d"));
				break;
			case 5:
				// Saves the birthday and constellation kept from the picker, then shows both in
				// the normal text colour.
				PrefsHelper.saveString(getApplicationContext(), "BIRTH", birth);
				PrefsHelper.saveString(getApplicationContext(), "constellation", constellation);
				m_birthdayText.setText(birth);
				m_birthdayText.setTextColor(Color.parseColor("#4d4d4d"));
				m_sexText.setText(constellation);
				m_sexText.setTextColor(Color.parseColor("#4d4d4d"));
				break;
			// There is no break here, so case 8 saves the province and then runs case 9, which
			// saves the city and updates the hometown text.
			case 8:
				// 设置省
				PrefsHelper.saveString(getApplicationContext(), "PROVINCE", province);

			case 9:
				// 设置市
				PrefsHelper.saveString(getApplicationContext(), "CITY", city); // 本地城市
				m_marksvilleText.setText(province + city);
				m_marksvilleText.setTextColor(Color.parseColor("#4d4d4d"));
				break;

			case 11:

				// The reply's result is stored as the new avatar URL and shown with the
				// application's default image options.
				PrefsHelper.saveString(getApplicationContext(), "HEADICON", response.getResult()); // 将头像地址存入本地
				if (!PrefsHelper.getString(MyApplication.appContext, "HEADICON").toString().equals(""))// 设置头像
				{
					ImageLoader.getInstance().displayImage(PrefsHelper.getString(MyApplication.appContext, "HEADICON"), m_headImage, MyApplication.getDefaultOptions());
				}
				break;
			// Decodes the pending codes the same way onCreate does and updates languges, so the
			// next popup starts from the new choice. Empty codes clear the list and show the
			// placeholder.
			case 17:// schooltagText
				if (!lan.equals("")) {
					String[] totalStr = lan.split(",");
					languges = totalStr;
					String languageNames = "";
					for (int i = 0; i < totalStr.length; i++) {
						if (totalStr[i].equals("1")) {
							languageNames += "中文 ";
						} else if (totalStr[i].equals("2")) {
							languageNames += "英文 ";
						} else if (totalStr[i].equals("3")) {
							languageNames += "法文 ";
						} else if (totalStr[i].equals("4")) {
							languageNames += "韩语 ";
						} else if (totalStr[i].equals("5")) {
							languageNames += "日语 ";
						} else if (totalStr[i].equals("100")) {
							languageNames += "其他 ";
						}
					}

					if (languageNames.equals("")) {
						m_schooltagText.setText("未填写");
						m_schooltagText.setTextColor(Color.parseColor("#999999"));
					} else {
						m_schooltagText.setText(languageNames);
						m_schooltagText.setTextColor(Color.parseColor("#4d4d4d"));
					}
				} else {
					languges = null;
					m_schooltagText.setText("未填写");
					m_schooltagText.setTextColor(Color.parseColor("#999999"));
				}

				// The raw code string is stored even when it is empty, and onCreate reads it on
				// the next launch.
				PrefsHelper.saveString(getApplicationContext(), "languages", lan);

				break;
			}

		} else {
			// A nonzero retCode shows the server message; no preference is changed.
			Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * A transport failure only shows the message; pending fields and requestType are kept.
	 */
	@Override
	public void onError(int statusCode, String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reloads all displayed fields from preferences, so edits saved by the activities started from
	 * onClick appear on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		refreshViews();

	}
}
