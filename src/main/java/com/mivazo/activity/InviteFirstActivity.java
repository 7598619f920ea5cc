/*
 * Collects the details of an invitation to a user (place, start and end time, transport and price)
 * and posts them as one request. The "is_diy" intent extra selects the mode. Mode 0 takes a fixed
 * unit and price from the intent and locks the unit radio buttons. Mode 1 bills per time. Mode 2
 * is an interview form with different labels and hidden time rows. Start and end dates come from a
 * wheel popup, the address comes back from a child activity, and every check runs in onClick
 * before the request is built from the view texts.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.AddressBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.InviteFourthPopup;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.timewheel.NumericWheelAdapter;
import com.mivazo.timewheel.WheelChangeListener;
import com.mivazo.timewheel.WheelView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class InviteFirstActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that onActivityResult matches to pick up the address returned by
	 * InviteAddActivity.
	 */
	private final int addressRequestCode = 100;
	private String promiseStarId;
	private TextView timeUnitText;
	private String price;
	/**
	 * Billing unit: 1 is per day, 2 per hour and 3 per time, matching the labels set in onCreate.
	 * Only 2 adds hour and minute wheels to the picker.
	 */
	int unitType = 0;
	String unitName;
	/**
	 * Which field the open picker fills: onClick sets 1 for the start time and 2 for the end time.
	 */
	int pickerTarget = 0;
	int defaultHour;
	/**
	 * A value of 0 means no start time has been chosen yet, and onClick then refuses to open the
	 * end-time picker.
	 */
	int endYear = 0;
	int endMonth;
	int endDay;
	int endHour;
	int endMinute;
	String transportCode;
	String inviteNote = "";
	String inviteTitle = "";
	/**
	 * Lowest accepted price, parsed from the "pir" extra in modes 0 and 2. It stays 0 in mode 1,
	 * which turns off the lower-bound check and the hint text.
	 */
	long minPrice;
	long priceLimit;

	private String activityName;

	private TextView typeNameText;
	private LinearLayout addLayout;
	private TextView addNameText;

	private EditText remarkEdit;
	private TextView transportText;

	TextView submitButton;

	TextView endTimeText;
	TextView startTimeText;

	private LinearLayout endTimeLayout;
	private LinearLayout startTimeLayout;
	private String userId;
	TextView totalPriceText;
	private TextView priceHintText;
	TextView durationText;

	private RatingBar ratingBar;
	private TextView ratingNameText;
	private LinearLayout ratingLayout;
	TextView transportNameText;

	private RadioGroup inviteType;
	LinearLayout transportContainer;
	private LinearLayout transportLayout;

	InviteFourthPopup transportPopup;
	/**
	 * Transport options given to the transport popup when that popup is first created.
	 */
	ArrayList<Map<String, String>> transportList = new ArrayList<Map<String, String>>();
	private RaceLoader parametersRequest;

	private RoundedImageView userAvatar;
	private TextView userNameText;

	int currentYear;
	int currentMonth;
	int currentDay;
	int currentHour;
	int currentMinute;

	private String userName = "";
	private String userUrl = "";

	PopupWindow popupWindow;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	WheelView minuteWheel;
	private LinearLayout interviewLayout;
	private TextView interviewText5;
	private TextView interviewText6;
	private TextView interviewText7;
	private TextView interviewText8;
	private TextView interviewText9;
	private TextView interviewText10;
	private LinearLayout inviteTimeLayout;
	EditText priceEdit;
	CheckBox agreementCheck;
	private MyNormalTopBar topBar;
	private RaceLoader inviteRequest;
	private RadioGroup inviteWordRadioGroup;
	/**
	 * Starts at 1 so the zero-budget check in onClick does not fail before any value is set.
	 */
	double budget = 1;
	private LayoutInflater layoutInflater = null;

	private int defaultMinute;

	private String lon = "";
	private String lat = "";
	private int inviteType2 = 0;
	private int starGrade = 0;

	/**
	 * Reads the mode and profile extras first, because the mode decides the unit, the price and
	 * which views are relabelled. Then it fires the transport-parameters request, computes the
	 * default picker time, and wires every view and listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_first_activity);

		Intent intent = getIntent();

		inviteType2 = intent.getIntExtra("is_diy", 0);
		userName = intent.getStringExtra("user_name");
		userUrl = intent.getStringExtra("user_url");
		activityName = intent.getStringExtra("name");
		userId = intent.getStringExtra("user_id");
		starGrade = intent.getIntExtra("starGrade", 0);

		if (inviteType2 == 0) {
			String unitc = intent.getStringExtra("unit");
			unitName = intent.getStringExtra("unitname");
			promiseStarId = intent.getStringExtra("promiseStarId");
			// Integer.parseInt throws here if the "unit" extra is missing or not numeric, so mode
			// 0 needs it.
			unitType = Integer.parseInt(unitc);
			price = intent.getStringExtra("pir");
			// Any "pir" value that does not parse as a long, including null or one out of long
			// range, shows a toast and finishes the activity.
			try {
				minPrice = Long.parseLong(price);
			} catch (Exception e) {
				ToastUtils.show(getApplicationContext(), "填写价格太高");
				finish();
			}
		} else if (inviteType2 == 1) {
			unitType = 3;
			unitName = "次";
		} else if (inviteType2 == 2) {
			// Interview mode hides the time section and the layout row, and relabels the remaining
			// rows for a meeting, billed per time.
			interviewLayout = (LinearLayout) findViewById(R.id.interview_text_4);
			interviewText5 = (TextView) findViewById(R.id.interview_text_5);
			interviewText6 = (TextView) findViewById(R.id.interview_text_6);
			inviteTimeLayout = (LinearLayout) findViewById(R.id.invite_first_time);
			interviewText7 = (TextView) findViewById(R.id.interview_text_7);
			interviewText8 = (TextView) findViewById(R.id.interview_text_8);
			interviewText9 = (TextView) findViewById(R.id.interview_text_9);
			interviewText10 = (TextView) findViewById(R.id.interview_text_10);
			inviteTimeLayout.setVisibility(View.GONE);
			interviewLayout.setVisibility(View.GONE);
			interviewText5.setText("面谈方式");
			interviewText6.setText("选择面谈地点");
			interviewText7.setText("面谈时长");
			interviewText8.setOnClickListener(this);
			interviewText8.setVisibility(View.VISIBLE);
			interviewText9.setVisibility(View.VISIBLE);
			interviewText10.setText("费用");

			price = intent.getStringExtra("pir");
			try {
				minPrice = Long.parseLong(price);
			} catch (Exception e) {
				ToastUtils.show(getApplicationContext(), "填写价格太高");
				finish();
			}
			unitType = 3;
			unitName = "次";
		}

		timeUnitText = (TextView) findViewById(R.id.interview_text_scane);

		// Any unitType other than 1, 2 or 3 leaves the unit label unchanged.
		switch (unitType) {
		case 1:
			timeUnitText.setText("元/天");
			break;
		case 2:
			timeUnitText.setText("元/小时");
			break;
		case 3:
			timeUnitText.setText("元/次");
			break;
		}

		inviteWordRadioGroup = (RadioGroup) findViewById(R.id.invite_word);
		inviteWordRadioGroup
				.setOnCheckedChangeListener(new InviteWordRadioListener(this));
		// This request runs once per creation, and its result is handled by TransportListCallback.
		parametersRequest = new RaceLoader(getApplicationContext());
		parametersRequest.setListener(new TransportListCallback(this));
		parametersRequest.requestUrl(ApiUrls.inviteParametersUrl);

		initTopBar();

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Calendar.MONTH is zero-based, so currentMonth needs +1 wherever it feeds the month
		// wheel. currentHour is already one hour ahead.
		Calendar now = Calendar.getInstance();
		currentYear = now.get(Calendar.YEAR);
		currentMonth = now.get(Calendar.MONTH);
		currentDay = now.get(Calendar.DAY_OF_MONTH);
		currentHour = now.get(Calendar.HOUR_OF_DAY) + 1;
		currentMinute = now.get(Calendar.MINUTE);

		// default start time: one hour and ten minutes from now
		if (currentMinute + 10 >= 60) {
			defaultHour = currentHour + 1;
			// For minutes 50 to 59, the remainder by 50 equals the minute plus 10, minus 60. For
			// example, minute 55 gives 5, and the hour goes up by one.
			defaultMinute = currentMinute % 50;
		} else {
			defaultHour = currentHour;
			defaultMinute = currentMinute + 10;
		}

		inviteRequest = new RaceLoader(getApplicationContext());
		inviteRequest.setListener(new SendInviteCallback(this));
		// With no URL, a fixed drawable URI is shown in place of the avatar.
		userAvatar = (RoundedImageView) findViewById(R.id.rebdet_list_image);
		imageLoader.displayImage(userUrl.isEmpty() ? "drawable://2130838019"
				: userUrl, userAvatar, imageLoaderConfig);
		userNameText = (TextView) findViewById(R.id.rebdet_list_name);
		userNameText.setText(userName);

		ratingLayout = (LinearLayout) findViewById(R.id.add_ratingbar);
		ratingBar = (RatingBar) findViewById(R.id.add_ratingbar_title);
		ratingNameText = (TextView) findViewById(R.id.add_ratingbar_name);

		// Grades 1 to 5 get a text label. Any positive grade still sets the bar's rating, and 0 or
		// below hides the row.
		if (starGrade > 0) {
			ratingLayout.setVisibility(View.VISIBLE);
			switch (starGrade) {
			case 1:
				ratingNameText.setText("一星级艺人");
				break;
			case 2:
				ratingNameText.setText("二星级艺人");
				break;
			case 3:
				ratingNameText.setText("三星级艺人");
				break;
			case 4:
				ratingNameText.setText("四星级艺人");
				break;
			case 5:
				ratingNameText.setText("五星级艺人");
				break;
			}
			ratingBar.setRating(starGrade);
		} else {
			ratingLayout.setVisibility(View.GONE);
		}

		typeNameText = (TextView) findViewById(R.id.invite_first_activity_type_name);
		typeNameText.setText(activityName);

		addLayout = (LinearLayout) findViewById(R.id.invite_first_activity_add);
		addLayout.setOnClickListener(this);

		addNameText = (TextView) findViewById(R.id.invite_first_activity_add_name);

		remarkEdit = (EditText) findViewById(R.id.invite_add_remark);

		transportText = (TextView) findViewById(R.id.personal_zhucxyi);
		transportText.setOnClickListener(this);

		submitButton = (TextView) findViewById(R.id.invite_first_btn);
		submitButton.setOnClickListener(this);

		agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
		agreementCheck
				.setOnCheckedChangeListener(new FirstAgreeCheckListener(this));

		endTimeText = (TextView) findViewById(R.id.invite_first_time_en_name);
		startTimeText = (TextView) findViewById(R.id.invite_first_time_st_name);
		endTimeLayout = (LinearLayout) findViewById(R.id.invite_first_time_en);
		endTimeLayout.setOnClickListener(this);

		startTimeLayout = (LinearLayout) findViewById(R.id.invite_first_time_st);
		startTimeLayout.setOnClickListener(this);

		totalPriceText = (TextView) findViewById(R.id.invite_first_ys_name);
		priceHintText = (TextView) findViewById(R.id.invite_first_ys_name_1);

		// No hint is shown when there is no minimum price (mode 1, or a parsed price of 0).
		if (minPrice > 0)
			priceHintText.setText("不低于" + minPrice + "元");

		transportNameText = (TextView) findViewById(R.id.invite_first_js_name);
		transportContainer = (LinearLayout) findViewById(R.id.invite_first_fx);
		transportLayout = (LinearLayout) findViewById(R.id.invite_first_js);
		transportLayout.setOnClickListener(this);

		durationText = (TextView) findViewById(R.id.invite_first_time_name);

		// The total shows the intent price with the "元" suffix. Submission later strips that last
		// character back off, so the suffix must stay exactly one character.
		totalPriceText.setText(price == null ? "" : price + "元");
		priceEdit = (EditText) findViewById(R.id.invite_first_newpir);
		priceEdit.setText(price);
		// Puts the cursor after the prefilled price so typing appends to it.
		priceEdit.setSelection(priceEdit.getText().toString().length());
		priceEdit.addTextChangedListener(new PriceTextWatcher(this));

		inviteType = (RadioGroup) findViewById(R.id.first_jg);
		inviteType.setOnCheckedChangeListener(new TimeUnitRadioListener(this));

		// In mode 0 the unit is fixed by the intent: 1 checks first_jg_3, 2 checks first_jg_2 and
		// 3 checks first_jg_1. All three buttons are then made unclickable so the user cannot
		// change it.
		if (inviteType2 == 0) {
			switch (unitType) {
			case 1:
				inviteType.check(R.id.first_jg_3);
				break;
			case 2:
				inviteType.check(R.id.first_jg_2);
				break;
			case 3:
				inviteType.check(R.id.first_jg_1);
				break;
			}
			findViewById(R.id.first_jg_3).setClickable(false);
			findViewById(R.id.first_jg_1).setClickable(false);
			findViewById(R.id.first_jg_2).setClickable(false);
		}
	}

	/**
	 * The title depends on the mode, and the back control is handed to
	 * InviteFirstFinishClickListener.
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitleL("上一步");
		if (inviteType2 == 2)
			topBar.setTitle("邀TA面谈");
		else
			topBar.setTitle("填写订单信息");

		topBar.setOnBackListener(new InviteFirstFinishClickListener(this));

	}

	/**
	 * Shows the given view as a full-screen popup centred horizontally. startTimeLayout only
	 * supplies the window to attach to.
	 */
	private void showPopupWindow(View boView) {

		popupWindow = new PopupWindow(boView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);
		// A background drawable is set so the focusable popup can be dismissed by an outside touch
		// or the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(startTimeLayout, Gravity.CENTER_HORIZONTAL, 0, 0);

		popupWindow.setOnDismissListener(new InviteFirstPopupDismissListener(this));

	}

	/**
	 * One listener instance is shared by the year and month wheels of every picker built by
	 * createTimeWheelView.
	 */
	WheelChangeListener wheelListener = new TimeWheelChangeListener(this);

	/**
	 * Builds the picker view and stores its wheels in fields, replacing those of any earlier
	 * picker. The month must be 1-based: index is year minus 2010, month minus 1 and day minus 1.
	 * For example, year 2030, month 3, day 15 selects items 20, 2 and 14.
	 */
	private View createTimeWheelView(int year, int month, int day, int hour,
			int min) {

		View result = layoutInflater.inflate(R.layout.time_wheel, null);

		// year and month and day
		yearWheel = (WheelView) result.findViewById(R.id.year);
		// The year range runs from 2010 to ten years past the current year, and each year sits at
		// index year minus 2010.
		yearWheel.setAdapter(new NumericWheelAdapter(2010, currentYear + 10));
		yearWheel.setLabel("年");
		yearWheel.setCyclic(true);
		yearWheel.addChangingListener(wheelListener);

		monthWheel = (WheelView) result.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setLabel("月");
		monthWheel.setCyclic(true);
		monthWheel.addChangingListener(wheelListener);

		dayWheel = (WheelView) result.findViewById(R.id.day);
		// The day adapter must exist before setCurrentItem below, so the day index fits the chosen
		// month's length.
		updateDayAdapter(year, month);
		dayWheel.setLabel("日");
		dayWheel.setCyclic(true);

		hourWheel = (WheelView) result.findViewById(R.id.hour);
		minuteWheel = (WheelView) result.findViewById(R.id.mins);
		yearWheel.setCurrentItem(year - 2010);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);

		// Hour and minute wheels exist only for hourly billing. For other units they are hidden,
		// and the caller passes 0 for both.
		if (unitType == 2) {
			minuteWheel.setVisibility(View.VISIBLE);
			hourWheel.setVisibility(View.VISIBLE);

			hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
			hourWheel.setLabel("时");
			hourWheel.setCyclic(true);

			minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
			minuteWheel.setLabel("分");
			minuteWheel.setCyclic(true);

			hourWheel.setCurrentItem(hour);
			minuteWheel.setCurrentItem(min);
		} else {
			minuteWheel.setVisibility(View.GONE);
			hourWheel.setVisibility(View.GONE);
		}

		((TextView) result.findViewById(R.id.set))
				.setOnClickListener(new TimeConfirmClickListener(this));

		((ImageView) result.findViewById(R.id.cancel))
				.setOnClickListener(new PopupCancelClickListener(this));

		((LinearLayout) result.findViewById(R.id.time_wheel_all))
				.setOnClickListener(new PopupCloseClickListener(this));

		return result;
	}

	/**
	 * calculate day in month
	 */
	private int getDaysInMonth(int year, int month) {
		int totalDays = 0;

		boolean isLeapYear = false;
		// The leap-year test here uses only divisibility by 4.
		switch (year % 4) {
		case 0:
			isLeapYear = true;
			break;
		default:
			isLeapYear = false;
			break;
		}

		// Month is 1-based: 2 gets 28 or 29 days, the seven long months get 31, and every other
		// value falls to 30.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			totalDays = 31;
			break;
		case 2:
			totalDays = isLeapYear ? 29 : 28;
			break;
		default:
			totalDays = 30;
			break;
		}

		return totalDays;
	}

	/**
	 * update day adapter
	 */
	final void updateDayAdapter(int year, int month) {
		// Replaces the day wheel's adapter with days 1 to N shown as two digits. For example,
		// month 2 in a year divisible by 4 gives 01 to 29.
		dayWheel.setAdapter(new NumericWheelAdapter(1, getDaysInMonth(year,
				month), "%02d"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_first_activity_add:

			Intent intent = new Intent(getApplicationContext(),
					InviteAddActivity.class);
			startActivityForResult(intent, addressRequestCode);

			break;

		case R.id.invite_first_js:
			// The popup is built once and reused, keeping the list reference it was given at that
			// point.
			if (transportPopup == null) {
				transportPopup = new InviteFourthPopup(getApplicationContext(),
						transportList, new TransportItemClickListener(this));
			}
			transportPopup.showAsDropDown(topBar);
			break;
		case R.id.invite_first_time_st:
			// The start picker always opens on today's date. Hourly billing also opens it at the
			// default hour and minute from onCreate, while other units use 0 and 0.
			pickerTarget = 1;
			if (unitType == 1 || unitType == 3)
				showPopupWindow(createTimeWheelView(currentYear,
						currentMonth + 1, currentDay, 0, 0));
			else if (unitType == 2)
				showPopupWindow(createTimeWheelView(currentYear,
						currentMonth + 1, currentDay, defaultHour,
						defaultMinute));

			break;
		case R.id.invite_first_time_en:
			// An endYear of 0 means no start has been picked, so the user is sent to pick one
			// first.
			if (endYear == 0) {

				ToastUtils.show(getApplicationContext(), "请先选择邀约开始时间");
			} else {
				pickerTarget = 2;
				if (unitType == 1 || unitType == 3)
					showPopupWindow(createTimeWheelView(endYear, endMonth,
							endDay, 0, 0));
				else if (unitType == 2)

					if (!startTimeText.getText().equals("")) {

						// In hourly mode the end picker opens one hour after the stored end hour.
						showPopupWindow(createTimeWheelView(endYear, endMonth,
								endDay, endHour + 1, endMinute));
					} else {

						ToastUtils.show(getApplicationContext(), "请先选择邀约开始时间");
						break;
					}

			}

			break;
		case R.id.invite_first_btn:

			// Checks run in this order, and the first failing check shows a toast and breaks
			// without sending: place, start, end, transport, budget, price format and minimum,
			// agreement. The place and transport checks apply only while the transport container
			// is visible.
			if (transportContainer.getVisibility() == View.VISIBLE
					&& addNameText.getText().toString().equals("")) {

				ToastUtils.show(getApplicationContext(), "邀约地点不能为空");
				break;
			}

			if (startTimeText.getText().toString().equals("")) {

				ToastUtils.show(getApplicationContext(), "选择开始时间不能为空");
				break;
			}

			if (endTimeText.getText().toString().equals("")) {

				ToastUtils.show(getApplicationContext(), "选择结束时间不能为空");
				break;
			}
			if (transportContainer.getVisibility() == View.VISIBLE
					&& transportNameText.getText().toString().equals("")) {

				ToastUtils.show(getApplicationContext(), "选择接送方式不能为空");
				break;
			}

			// Because && binds tighter than ||, this rejects a zero budget, or a blank price field
			// when there is no minimum price.
			if (budget == 0 || minPrice == 0
					&& priceEdit.getText().toString().trim().equals("")) {

				ToastUtils.show(getApplicationContext(), "预算费用不能为0元");
				break;
			}

			// A typed value longer than a long can hold is caught here, so the Long.parseLong call
			// on the same text further down cannot fail.
			if (!priceEdit.getText().toString().trim().equals("")) {
				long typedPrice;
				try {
					typedPrice = Long.parseLong(priceEdit.getText().toString().trim());
				} catch (NumberFormatException e) {
					ToastUtils.show(getApplicationContext(), "金额太大");
					break;
				}
				if (typedPrice < minPrice) {
					ToastUtils.show(getApplicationContext(), "报价不能少于" + minPrice
							+ "元");
					break;
				}
			}

			if (!agreementCheck.isChecked()) {

				ToastUtils.show(getApplicationContext(), "您没有同意协议");
				break;
			}

			// Request parameters are plain strings. promiseStarId is sent only in mode 0, and type
			// is "2" only for interview mode.
			Map<String, String> inviteInfo = new HashMap<String, String>();
			inviteInfo.put("token",
					PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			inviteInfo.put("conUserId", userId);

			if (inviteType2 == 0)
				inviteInfo.put("promiseStarId", promiseStarId);

			if (inviteType2 == 2)
				inviteInfo.put("type", "2");
			else
				inviteInfo.put("type", "1");

			inviteInfo.put("name", activityName);

			// Hourly picks carry their own time, so only seconds are appended. Day-based picks are
			// widened to the whole first and last day.
			if (unitType == 2) {

				inviteInfo.put("inviteStartDateStr",
						startTimeText.getText().toString().trim() + ":00");
				inviteInfo.put("inviteEndDateStr",
						endTimeText.getText().toString().trim() + ":59");
			} else {

				inviteInfo.put("inviteStartDateStr", startTimeText.getText()
						.toString().trim() + " 00:00:00");
				inviteInfo.put("inviteEndDateStr", endTimeText.getText()
						.toString().trim() + " 23:59:59");
			}

			inviteInfo.put("duration", durationText.getText().toString().trim());

			// The address, coordinates and transport are sent only when the transport section is
			// visible (meetType "0"). Otherwise meetType is "1" with no place.
			if (transportContainer.getVisibility() == View.VISIBLE) {
				inviteInfo.put("transportStr", transportNameText.getText()
						.toString().trim());
				inviteInfo.put("transport", transportCode);
				inviteInfo.put("address", addNameText.getText().toString()
						.trim());
				inviteInfo.put("lon", lon);
				inviteInfo.put("lat", lat);
				inviteInfo.put("meetType", "0");
			} else {
				inviteInfo.put("meetType", "1");
			}

			inviteInfo.put("remark", remarkEdit.getText().toString().trim());
			// Drops the one-character suffix from the total text, parses the rest, and truncates
			// it to int. For example, "300元" becomes "300", then 300. An empty total text would
			// make substring fail.
			inviteInfo
					.put("totalMoney",
							"" + (int) Double.parseDouble(totalPriceText
									.getText()
									.toString()
									.substring(
											0,
											totalPriceText.getText().toString()
													.length() - 1)));

			// A blank price, or one below the minimum, falls back to the intent price. Otherwise
			// the typed value is sent.
			inviteInfo
					.put("price",
							priceEdit.getText().toString().trim().equals("")
									|| Long.parseLong(priceEdit.getText()
											.toString().trim()) < minPrice ? price
									: priceEdit.getText().toString().trim());

			inviteInfo.put("unitCode", "" + unitType);
			inviteInfo.put("unitName", unitName);

			inviteRequest.requestUrlWithParams(ApiUrls.inviteAddUrl,
					inviteInfo);
			// Making the button unclickable after sending stops a second tap from posting the same
			// invitation again.
			submitButton.setClickable(false);

			break;
		case R.id.personal_zhucxyi:
			Intent agreementIntent = new Intent(getApplicationContext(),
					AboutMeActivity.class);

			agreementIntent.putExtra("type", 10);
			startActivity(agreementIntent);
			break;

		case R.id.interview_text_8:

			Intent instructionsIntent = new Intent(getApplicationContext(),
					AboutMeActivity.class);
			instructionsIntent.putExtra("type", 12);
			startActivity(instructionsIntent);

			break;
		}
	}

	/**
	 * Counts the days from start to end inclusive, with both dates given as yyyy-MM-dd. For
	 * example, dates two days apart give 2 + 1 = 3, and the same date twice gives 1.
	 */
	double calculateDays(String startDate, String endDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date start = null;
		Date end = null;
		try {
			start = dateFormat.parse(startDate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		try {
			end = dateFormat.parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		GregorianCalendar startCalendar = new GregorianCalendar();
		GregorianCalendar endCalendar = new GregorianCalendar();
		// If either string fails to parse, its Date stays null, which setTime does not accept.
		startCalendar.setTime(start);
		endCalendar.setTime(end);
		// The difference is rounded to the nearest day, so the result is always a whole number of
		// days.
		double days = Math.round((endCalendar.getTimeInMillis() - startCalendar
				.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
		// The +1 counts both the start day and the end day.
		return days + 1;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the address picker is handled, and it must carry a JSON
		// "data" extra.
		if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
			String addressJson = data.getStringExtra("data");

			// The parsed address fills the place label, and its latitude and longitude are stored
			// as strings for the submit request.
			AddressBean bean = JSON.parseObject(addressJson, AddressBean.class);
			addNameText.setText(bean.getAddress());
			lat = bean.getLat() + "";
			lon = bean.getLon() + "";

		}
	}
}
