/*
 * Form screen for publishing a demand, with fields for title, artist count, category, unit,
 * address, dates, details, price and an image. onClick routes each click to one of four things: a
 * category popup, the address picker, a date-wheel popup or the image selector. Address and image
 * results come back through onActivityResult, and the chosen image passes through a system crop
 * step before it is shown. A date popup records in pickerTarget which field it serves, and its
 * confirm, cancel and wheel listeners are given the activity itself. Publishing checks the fields
 * in a fixed order, then runs PublishDemandTask on a new thread and sets submitting.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.AddressBean;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.popwind.AlertsPopup;
import com.mivazo.timewheel.NumericWheelAdapter;
import com.mivazo.timewheel.WheelView;
import com.mivazo.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class AlertsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout jsLayout;//招聘类型
    TextView jsText;//招聘类型
    private LinearLayout addLayout;//位置
    TextView addressText;//地址
    private LinearLayout startLayout;//开始时间
    TextView startText;//开始时间
    private LinearLayout finishLayout;//结束时间
    TextView finishText;//结束时间
    EditText titleEdit;//标题
    private LinearLayout asOfLayout;//报名截至
    TextView asOfText;//报名截止时间
    EditText numberEdit;//招聘剧组人数
    private ImageView imageView;//维艺人招募图
    String imagePath;
    private TextView submitButton;
    private MyNormalTopBar topBar;

    private com.mivazo.networks.request.RaceLoader request;

    //弹框
    PopupWindow popup;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    /**
     * Request code for the address picker. It differs from REQUEST_IMAGE and REQUEST_CROP so
     * onActivityResult can tell the three results apart.
     */
    private final int requestCode = 100;

    /**
     * While true, further publish clicks are ignored; onClick sets it right after starting the
     * publish thread.
     */
    boolean submitting = false;

    int year, month, day;
    /**
     * Stays 0 until an end date is stored, and onClick treats endYear 0 as no end date yet. The
     * month is 1-based because it is passed straight to createTimePicker.
     */
    int endYear = 0, endMonth = 0, endDay = 0;
    int pickerTarget = 0;//0 asOfTime 1 startTime 2 endTime
    ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> categories = new ArrayList<>();
    com.mivazo.popwind.AlertsPopup categoryPopup;
    private RadioGroup sexGroup;

    /**
     * 0 means no unit chosen yet, which the publish checks reject together with an empty category.
     */
    int jfIndex = 0;
    private RadioGroup jfGroup;

    private LayoutInflater inflater = null;

    /**
     * Filled as strings from the address picker result; code must also be filled before publishing
     * is allowed.
     */
    String latitude = "0";
    String longitude = "0";
    String code = "";
    EditText yqEdit;//需求详情
    EditText priceEdit;//报价
    int sortMode = 1;
    String unit = "次";

    int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alerts_activity);
        source = getIntent().getIntExtra("source", 0);

        initTopBar();
        //判断是否完善资料，未完善 弹框提示完善
        if (com.mivazo.util.PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")
                && !com.mivazo.util.PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")) {
            // The prompt appears only when the stored MOBILE value is empty and USERFLAG, which
            // defaults to "0", holds something other than "0". The two callbacks handle the
            // confirm and cancel buttons.
            com.mivazo.util.ConfirmDialogs.showCancelableDialog(AlertsActivity.this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善",
                    "取消", new com.mivazo.activity.RegisterGuideCallback(this), new com.mivazo.activity.AlertsCloseDialogCallback(this));

        }

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Calendar c = Calendar.getInstance();

        year = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so each use below adds 1 before giving the month to the
        // picker; for example, March is 2 here and 3 on the wheel.
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        priceEdit = (EditText) findViewById(R.id.add_invite_pir);

        //招聘
        jsLayout = (LinearLayout) findViewById(R.id.alerts_activity_js);
        jsLayout.setOnClickListener(this);
        jsText = (TextView) findViewById(R.id.alerts_activity_js_cont);

        //位置
        addLayout = (LinearLayout) findViewById(R.id.alerts_activity_add);
        addLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.alerts_activity_add_cont);

        //开始时间
        startLayout = (LinearLayout) findViewById(R.id.alerts_start_time);
        startLayout.setOnClickListener(this);
        startText = (TextView) findViewById(R.id.alerts_start_time_cont);

        //结束时间
        finishLayout = (LinearLayout) findViewById(R.id.alerts_finish_time);
        finishLayout.setOnClickListener(this);
        finishText = (TextView) findViewById(R.id.alerts_finish_time_cont);
        //发布
        submitButton = (TextView) findViewById(R.id.invite_first_btn);
        submitButton.setOnClickListener(this);
        //标题
        titleEdit = (EditText) findViewById(R.id.alerts_activity_title);

        //报名截至
        asOfLayout = (LinearLayout) findViewById(R.id.alerts_asof_time);
        asOfLayout.setOnClickListener(this);
        asOfText = (TextView) findViewById(R.id.alerts_asof_time_cont);

        //艺人数量
        numberEdit = (EditText) findViewById(R.id.add_invite_nub);

        //图片
        imageView = (ImageView) findViewById(R.id.alerts_activity_image);
        imageView.setOnClickListener(this);

        //单位
        jfGroup = (RadioGroup) findViewById(R.id.invite_jf);
        jfGroup.setOnCheckedChangeListener(new AlertsInviteUnitListener(this));

        sexGroup = (RadioGroup) findViewById(R.id.sex_search_sort);
        sexGroup.setOnCheckedChangeListener(new AlertsSexFilterListener(this));

        request = new com.mivazo.networks.request.RaceLoader(getApplicationContext());
        request.setListener(new AlertsRaceLoadCallback(this));
        // Categories for the popup are requested at start-up, and the response goes to
        // AlertsRaceLoadCallback.
        request.requestUrl(com.mivazo.config2.ApiUrls.noticeTypeGetUrl);

        yqEdit = (EditText) findViewById(R.id.alerts_activity_yq);

        loadData();
    }

    @Override
    public void onBackPressed() {
        // Back press never finishes directly; the confirm dialog's callback decides what happens.
        com.mivazo.util.ConfirmDialogs.showConfirmDialog(AlertsActivity.this, "温馨提示", "是否放弃操作", new com.mivazo.activity.AlertsBackDialogCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // The address picker returns an AddressBean as JSON in its data extra. Its code is
            // later checked by the publish validation.
            AddressBean bean = com.alibaba.fastjson.JSON.parseObject(data.getStringExtra("data"), AddressBean.class);
            addressText.setText(bean.getAddress());
            code = bean.getCode();
            latitude = bean.getLat() + "";
            longitude = bean.getLon() + "";

        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {

            // Only the first selected path is used; the selector was started with a maximum count
            // of 1.
            ArrayList<String> list = data.getStringArrayListExtra("select_result");

            if (list != null && list.size() > 0) {
                // 设置image文件夹
                String path = Environment.getExternalStorageDirectory().getPath() + "/Image";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // 设置图片名称
                SimpleDateFormat myDate = new SimpleDateFormat("hh_mm_ss");
                Date date = new Date();
                String imageName = "cctv_show" + myDate.format(date) + ".jpg";
                // 设置位image存放路径的imagePath
                imagePath = path + "/" + imageName;
                cropImage(list.get(0));
            }
        } else if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // Shows the cropped file from disk, since the crop was asked to return no bitmap data.
            imageLoader.displayImage("file://" + imagePath, imageView, imageLoaderConfig);
        }
    }

    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_CROP = 1;

    /**
     * Asks the system crop activity for a 9:4 JPEG written to imagePath. return-data false means
     * the result arrives as a file, not as intent extras.
     */
    private void cropImage(String sourcePath) {
        final String CROP_ACTION = "com.android.camera.action.CROP";
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(Uri.fromFile(new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 9);
        intent.putExtra("aspectY", 4);
        intent.putExtra("scale", true);
        intent.putExtra("output", Uri.fromFile(new File(imagePath)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);//设置背景
        topBar.setTitle("发布需求");
        topBar.setTitleL("急需艺人");
        topBar.setOnBackListener(new com.mivazo.activity.AlertsAbandonClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alerts_activity_js://招聘类型弹性框
                // A new popup is built on each click over the current categories list and shown
                // under the top bar.
                categoryPopup = new AlertsPopup(this, 0, categories, new com.mivazo.activity.AlertsChildClickListener(this));
                categoryPopup.setOnDismissListener(new com.mivazo.activity.AlertsPopupDismissListener(this));
                categoryPopup.showAsDropDown(topBar);
                break;

            case R.id.alerts_activity_add://选择地址
                Intent intent = new Intent(getApplicationContext(), com.mivazo.activity.InviteAddActivity.class);
                startActivityForResult(intent, requestCode);
                break;

            case R.id.alerts_start_time://开始时间
                pickerTarget = 1;
                showPicker(createTimePicker(year, month + 1, day));
                break;

            case R.id.alerts_finish_time://结束时间
                pickerTarget = 2;
                // While no end date is stored, the picker opens on today; after that it reopens on
                // the stored end date.
                if (endYear == 0) {
                    showPicker(createTimePicker(year, month + 1, day));
                } else {
                    showPicker(createTimePicker(endYear, endMonth, endDay));
                }
                break;

            case R.id.alerts_asof_time://报名截至
                pickerTarget = 0;
                showPicker(createTimePicker(year, month + 1, day));
                break;

            case R.id.alerts_activity_image://图片选择
                Intent intentImage = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
                intentImage.putExtra("show_camera", true);//相机
                intentImage.putExtra("max_select_count", 1);//选择图片的数量
                intentImage.putExtra("select_count_mode", 1);

                startActivityForResult(intentImage, REQUEST_IMAGE);
                break;

            case R.id.invite_first_btn://发布按钮
                // While a publish is running, further clicks on the button do nothing.
                if (!submitting) {

                    // The checks run in this order, and the first failure shows its toast and
                    // stops. None of them checks the start date, the end date or the image.
                    if (titleEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(this, "需求标题不能为空");
                        return;
                    }
                    if (numberEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(this, "艺人数量不能为空");
                        return;
                    }
                    if (jsText.getText().toString().trim().equals("") || jfIndex == 0) {
                        ToastUtils.show(this, "需求类型不能为空");
                        return;
                    }
                    // The address needs both visible text and a code from the picker, as judged by
                    // isEmpty3.
                    if (addressText.getText().toString().trim().equals("") || isEmpty3(code)) {
                        ToastUtils.show(this, "地址不能为空");
                        return;
                    }

                    if (yqEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(this, "需求详情不能为空");
                        return;
                    }

                    if (asOfText.getText().toString().trim().equals("")) {
                        ToastUtils.show(this, "报名截止时间不能为空");
                        return;
                    }

                    if (priceEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(this, "报价不能为空");
                        return;
                    }
                    // Any text that parses to zero, such as "0" or "000", is rejected.
                    if (priceEdit.getText().toString().trim().length() > 0 && Integer.parseInt(priceEdit.getText().toString().trim()) == 0) {
                        ToastUtils.show(this, "报价不能为0元");
                        return;
                    }
                    // The publish work runs off the UI thread, and submitting is set right after
                    // start so a second tap is ignored.
                    new Thread(new com.mivazo.activity.PublishDemandTask(this)).start();
                    submitting = true;
                }
                break;
        }
    }

    private void loadData() {
        // Only registers an event-bus subscriber bound to this activity; nothing is fetched here.
        com.mivazo.event.EventBusHelper.attachComponent(this, new com.mivazo.activity.AlertsPublishResultSubscriber(this)).register();
    }

    private void showPicker(View v) {
        // Each call builds a new full-screen popup holding the picker view and replaces the popup
        // field.
        popup = new PopupWindow(v, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        // A background drawable is set so the focusable popup can be closed by an outside touch or
        // the back key.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // startLayout only supplies the window to attach to, since the popup fills the screen.
        popup.showAtLocation(startLayout, Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setOnDismissListener(new com.mivazo.activity.AlertsPickerDismissListener(this));

    }

    /**
     * Builds the date-wheel view opened on the given year, 1-based month and day. The wheel fields
     * are reassigned here, so they always refer to the latest picker.
     */
    private View createTimePicker(int inityear, int initMonth, int initday) {
        View view = inflater.inflate(R.layout.time_wheel, null);
        monthWheel = (WheelView) view.findViewById(R.id.month);
        yearWheel = (WheelView) view.findViewById(R.id.year);
        // Years run from 2010 to ten years after the current year, whatever the initial year is.
        // Items are indexed from 2010, so 2025 is item 15.
        yearWheel.setAdapter(new NumericWheelAdapter(2010, year + 10));
        yearWheel.setLabel("年");
        yearWheel.setCyclic(true);
        // The year and month wheels share wheelListener; the day wheel gets none.
        yearWheel.addChangingListener(wheelListener);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        monthWheel.addChangingListener(wheelListener);
        dayWheel = (WheelView) view.findViewById(R.id.day);
        // The day wheel's range must be set for the initial year and month before setCurrentItem
        // below picks a day.
        updateDayWheel(inityear, initMonth);
        dayWheel.setLabel("日");
        dayWheel.setCyclic(true);
        // The hour and minute wheels are looked up only to hide them, so the picker offers dates
        // alone.
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.mins);
        minuteWheel.setVisibility(View.GONE);
        hourWheel.setVisibility(View.GONE);
        // Wheel items are 0-based, so each value is shifted by its range start: the year minus
        // 2010, and the month and day minus 1.
        yearWheel.setCurrentItem(inityear - 2010);
        monthWheel.setCurrentItem(initMonth - 1);
        dayWheel.setCurrentItem(initday - 1);
        TextView set = (TextView) view.findViewById(R.id.set);
        set.setOnClickListener(new com.mivazo.activity.AlertsTimeConfirmListener(this));
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new com.mivazo.activity.AlertsCancelListener(this));
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.time_wheel_all);
        layout.setOnClickListener(new com.mivazo.activity.AlertsDismissListener(this));
        return view;
    }

    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * month is 1-based, and any month not in the 31-day list and not February gets 30. Any year
     * divisible by 4 counts as leap, so (2024, 2) gives 29 and (2023, 2) gives 28.
     */
    private int daysInMonth(int year, int month) {
        boolean isLeapYear = false;
        int days = 0;
        int i = year % 4;
        switch (i) {
            case 0:
                isLeapYear = true;
                break;
            default:
                isLeapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                if (isLeapYear) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }

    final void updateDayWheel(int year, int month) {
        // Replaces the day wheel's adapter with days from 1 to the month's length, shown with two
        // digits, so day 5 reads 05.
        dayWheel.setAdapter(
                new NumericWheelAdapter(1, daysInMonth(year, month), "%02d"));
    }

    /**
     * Created as a field initializer, so it exists before onCreate runs and createTimePicker can
     * attach it.
     */
    com.mivazo.timewheel.WheelChangeListener wheelListener = new com.mivazo.activity.AlertsWheelScrollListener(this);

}
