/*
 * Collects a personal profile on a registration screen and submits it. The profile covers a
 * square-cropped head image, nickname, sex, email, height, weight, home region, birth date with
 * its star sign, languages, work-range entries and up to three photos; the screen also lets the
 * user pick a video. Each picker returns through onActivityResult, keyed by request code, and
 * updates fields and lists that the two grid adapters share. The register button runs submitInfo,
 * which checks the fields in a fixed order and then calls uploadImages. That method builds the
 * compressed byte list, head image first and photos after, only when the list is empty, then hands
 * it and the buildParams map to ImageUploader.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.bean.InviteFieldListBean.ShouldPlayOneItemInfo;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.timewheel.NumericWheelAdapter;
import com.mivazo.timewheel.WheelView;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.ToastUtils;
import com.mivazo.util.UriPathResolver;
import com.mivazo.widget.MyGridView;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class RegisterPersonalActivity extends BaseActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;
    private ImageView userIcon;


    //选择个人照片的请求码
    private static final int REQUEST_PHOTO_SELECT = 10002;
    //裁剪
    private static final int REQUEST_CROP = 1;
    //打开相册的请求码
    private static final int REQUEST_PHOTO_PICK = 2;

    private RadioGroup sexGroup;

    //昵称
    private MaterialEditText nameInput;

    MaterialEditText heightInput, weightInput;

    //用户头像的
    private String photoPath = "";

    String nickName, sex;
    private File tempFile;
    MaterialEditText emailInput;


    private TextView addressText;
    private LinearLayout addressContainer;
    TextView ageText;
    private LinearLayout ageContainer;
    TextView constellationText;
    private MyVideoView videoView;
    private ImageView videoDeleteIcon;

    // 填写邀请单|工作范围
    private MyGridView inviteGrid;
    private com.mivazo.adapters.InviteFieldAdapter inviteAdapter;
    //所有填写的邀请单存放的list
    List<ShouldPlayOneItemInfo> inviteItems = new ArrayList<ShouldPlayOneItemInfo>();
    //工作范围的请求码
    private final int REQUEST_INVITE = 10000;


    private MyGridView imageGridView;

    com.mivazo.adapters.ImageGridAdapter photoAdapter;

    PopupWindow popupWindow;
    WheelView yearWheel;

    WheelView monthWheel;
    WheelView dayWheel;


    private WheelView hourWheel;

    private WheelView minsWheel;
    private int currentYear;
    private int currentMonth;
    private int currentDay;


    /**
     * Null or empty means no video has been chosen; onClick uses this to decide between playing
     * the file and opening the system picker.
     */
    String videoPath;

    String token;
    Button registerButton;


    private ContentResolver contentResolver;

    ProgressDialog progressDialog;
    private CheckBox voiceBox1;
    private CheckBox voiceBox2;
    private CheckBox voiceBox3;
    private CheckBox voiceBox4;
    private CheckBox voiceBox5;
    private CheckBox voiceBox6;
    com.mivazo.networks.upload.VideoUploadTask registerApi;
    //所选的省市区
    String province, city, regionCode;

    //最多可选择的图片的张数
    int maxPhotos = 3;

    //所选照片的list
    ArrayList<String> photoPaths = new ArrayList<String>();

    private LayoutInflater inflater = null;
    /**
     * First year on the year wheel, so a year's wheel index is its value minus 1940; for example,
     * 2000 sits at index 60.
     */
    int minYear = 1940;

    private String[] constellationNames = new String[]{"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    String languageSelection = "";
    //上传视频大小
    private long maxVideoSize = 40 * 1024 * 1024;
    //上传视频的请求码
    private final int REQUEST_VIDEO = 10001;

    /**
     * Compressed upload bytes: the head image first, then the personal photos. They are rebuilt
     * only when this list is empty, so a new crop clears it; a new photo selection swaps only the
     * photo entries.
     */
    private ArrayList<byte[]> imageBytes = new ArrayList<byte[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_personal_activity);
        // The token passed in by the starting screen is sent unchanged as the "token" upload
        // parameter.
        token = getIntent().getStringExtra("token");
        contentResolver = getContentResolver();
        initTopBar();
        initViews();

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar months run from 0, so onClick adds 1 before building the date wheels.
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);

        // Registration comes after initViews, so the subscriber is attached to an activity whose
        // views already exist.
        EventBusHelper.attachComponent(this, new RegisterPersonalEventSubscriber(this)).register();
    }

    private void initViews() {
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);
        sexGroup = (RadioGroup) findViewById(R.id.user_sex);
        nameInput = (MaterialEditText) findViewById(R.id.user_name);
        emailInput = (MaterialEditText) findViewById(R.id.user_mail);
        heightInput = (MaterialEditText) findViewById(R.id.user_height);
        weightInput = (MaterialEditText) findViewById(R.id.user_weight);
        voiceBox1 = (CheckBox) findViewById(R.id.user_voice_1);
        voiceBox2 = (CheckBox) findViewById(R.id.user_voice_2);
        voiceBox3 = (CheckBox) findViewById(R.id.user_voice_3);
        voiceBox4 = (CheckBox) findViewById(R.id.user_voice_4);
        voiceBox5 = (CheckBox) findViewById(R.id.user_voice_5);
        voiceBox6 = (CheckBox) findViewById(R.id.user_voice_6);
        addressText = (TextView) findViewById(R.id.user_add);
        addressContainer = (LinearLayout) findViewById(R.id.user_add_cont);
        addressContainer.setOnClickListener(this);
        ageText = (TextView) findViewById(R.id.user_age);
        ageContainer = (LinearLayout) findViewById(R.id.user_age_cont);
        ageContainer.setOnClickListener(this);
        constellationText = (TextView) findViewById(R.id.user_constellation);
        videoView = (MyVideoView) findViewById(R.id.image_void_cont);
        videoView.setOnClickListener(this);
        videoDeleteIcon = (ImageView) findViewById(R.id.image_void_cont_del);
        videoDeleteIcon.setOnClickListener(this);

        inviteGrid = (MyGridView) findViewById(R.id.alerts_activity_yq);
        // Adapters get the application context and the shared lists; item clicks are handled by
        // separate listener classes given this activity.
        inviteAdapter = new com.mivazo.adapters.InviteFieldAdapter(getApplicationContext(), inviteItems);
        inviteGrid.setAdapter(inviteAdapter);
        inviteGrid.setOnItemClickListener(new InviteFieldItemClickListener(this));

        imageGridView = (MyGridView) findViewById(R.id.image_grid_view);
        photoAdapter = new com.mivazo.adapters.ImageGridAdapter(getApplicationContext(), maxPhotos, photoPaths);
        imageGridView.setAdapter(photoAdapter);
        imageGridView.setOnItemClickListener(new ImagePickItemClickListener(this));
        registerButton = (Button) findViewById(R.id.register_ok);
        registerButton.setOnClickListener(this);
    }

    /**
     * 初始化toolbar
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("完善资料");
        topBar.setBackVisibility(false);
    }

    /**
     * Left empty, so the back key does nothing and this screen can only be left by completing it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code onClick uses for AddressChooseActivity, which answers with
        // result code 1002 and the address, province, city and region-code extras.
        if (requestCode == 1001 && resultCode == 1002) {
            addressText.setText(data.getStringExtra("address"));
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            regionCode = data.getStringExtra("code");
        }
        // Only the first selected path is cropped; onClick limits the selector to one image for
        // the head icon.
        if (requestCode == REQUEST_PHOTO_PICK && resultCode == RESULT_OK) { //从相册选择相片
            ArrayList<String> tempPaths = data
                    .getStringArrayListExtra("select_result");
            if (tempPaths != null && tempPaths.size() > 0) {
                String path = Environment.getExternalStorageDirectory().getPath()
                        + "/Image";
                File file = new File(path);
                // The Image folder under external storage is created on first use so the crop
                // activity has a place to write its output.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Fixed path for the cropped head image. Each crop overwrites it, and uploadImages
                // deletes it once it has been compressed.
                photoPath = path + "/" + "cctv_hand.jpg";
                startCrop(tempPaths.get(0));
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // 设置图片
            imageBytes.clear();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The crop intent writes to photoPath and returns no bitmap data, so the result is
            // read back from that file here.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            userIcon.setImageBitmap(bitmap);
        } else if (requestCode == REQUEST_INVITE && resultCode == RESULT_OK) {
            // A positive "no" is the 1-based position of an entry being edited, so it is removed
            // and the new entry appended; for example, no = 2 removes index 1 and the edited entry
            // then moves to the end. A value of 0 just appends.
            int no = data.getIntExtra("no", 0);
            if (no > 0) {
                inviteItems.remove(no - 1);
            }
            ShouldPlayOneItemInfo entity = JSON.parseObject(data.getStringExtra("data"), ShouldPlayOneItemInfo.class);
            inviteItems.add(entity);
            inviteAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null) {
            //选择视频成功
            String path = UriPathResolver.getPathFromUri(getApplicationContext(), data.getData());
            // A null path becomes an empty File, whose length is 0, so it falls into the error
            // toast below instead of going further.
            File file = new File(path == null ? "" : path);
            long fileSize = file.length();
            if (fileSize == 0) {
                ToastUtils.show(getApplicationContext(), "视频文件出错");
                return;
            }
            if (fileSize > maxVideoSize) {
                ToastUtils.show(getApplicationContext(), "视频文件太大，目前只支持40M以内的视频上传");
                return;
            }
            videoPath = path;
            if (videoPath != null && !videoPath.equals("")) {
                videoView.setVideoImageBitmap(videoPath);
                videoDeleteIcon.setVisibility(View.VISIBLE);
            }
        }
        // This is a separate if rather than an else-if, so it is checked after the branches above.
        if (requestCode == REQUEST_PHOTO_SELECT && resultCode == RESULT_OK) {
            // Photo bytes already built follow the head image, so only they are swapped for the
            // new selection.
            boolean rebuildPhotos = imageBytes.size() > 0;
            if (rebuildPhotos) {
                // The old photoPaths size must be read before the list is cleared. For example,
                // with [head, p1, p2] and two old paths, subList(1, 3) is cleared and only the
                // head image is left.
                imageBytes.subList(imageBytes.size() - photoPaths.size(), imageBytes.size()).clear();
            }
            photoPaths.clear();
            ArrayList<String> tempPaths = data
                    .getStringArrayListExtra("select_result");
            photoPaths.addAll(tempPaths);
            // Photo bytes are rebuilt only if the list already held entries; an empty list is
            // filled in full later by uploadImages.
            if (rebuildPhotos) {
                for (int i = 0; i < photoPaths.size(); i++) {
                    imageBytes.add(UploadBytesUtils.compressImage(photoPaths.get(i), 800, 480));
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 裁剪图片
     */
    private void startCrop(String mPicFile) {
        // Asks any activity that handles the camera crop action to crop the chosen file and write
        // a JPEG to photoPath.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(mPicFile)), "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect keeps the head image square, matching the 480x480 compression in
        // uploadImages.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("output", Uri.fromFile(new File(photoPath)));
        // With no bitmap in the result, the cropped image only reaches this screen through the
        // output file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // 跳转到裁剪图片的界面
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 1);
                // 设置选择模式
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, REQUEST_PHOTO_PICK);
                break;
            case R.id.user_add_cont:
                startActivityForResult(new Intent(getApplicationContext(), AddressChooseActivity.class), 1001);
                break;
            case R.id.user_age_cont:
                // Calendar's month is 0-based, so 1 is added here; createTimeWheelView then
                // subtracts 1 again to get the month wheel index.
                View datePicker = createTimeWheelView(currentYear, currentMonth + 1, currentDay);
                showDatePopup(datePicker);
                break;
            case R.id.image_void_cont:
                //判断是否选择过视频
                if (videoPath != null && !videoPath.equals("")) {
                    //选择过视频，可以进行视频播放
                    if (new File(videoPath).exists()) {
                        //打开视频播放
                        Intent playerIntent = new Intent(getApplicationContext(), MyMediaPlayer.class);
                        playerIntent.putExtra("url", videoPath);
                        startActivity(playerIntent);
                    } else {
                        ToastUtils.show(getApplicationContext(), "播放文件不存在");
                        return;
                    }
                } else {
                    //未选择过视频，可以开始选择视频
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    i.setType("video/*");
                    startActivityForResult(i, REQUEST_VIDEO);
                }
                break;
            case R.id.register_ok:
                submitInfo();
                break;
            case R.id.image_void_cont_del://删除视频
                // Clearing the path makes the next tap on the video area open the picker instead
                // of the player.
                videoPath = "";
                videoDeleteIcon.setVisibility(View.GONE);
                videoView.setVideoImageResource(imageLoader, imageLoaderConfig, R.drawable.cctv_myvido_vuew_bg);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so the user
     * sees one message at a time. Nickname length is measured after trimming, so "  a " counts as
     * 1 and is rejected.
     */
    public void submitInfo() {
        if (userIcon.getDrawable() == null) {
            ToastUtils.show(this, "请选择一个头像");
            return;
        }
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            ToastUtils.show(this, "请输入昵称");
            return;
        }
        if (nameInput.getText().toString().trim().length() < 2
                || nameInput.getText().toString().trim().length() > 10) {
            ToastUtils.show(this, "您输入昵称过长, 昵称2-10位");
            return;
        }
        if (TextUtils.isEmpty(heightInput.getText().toString().trim())) {
            ToastUtils.show(this, "请输入身高");
            return;
        }
        if (TextUtils.isEmpty(weightInput.getText().toString().trim())) {
            ToastUtils.show(this, "请输入体重");
            return;
        }

        if (TextUtils.isEmpty(addressText.getText().toString().trim())) {
            ToastUtils.show(this, "请选择常住地区");
            return;
        }

        if (TextUtils.isEmpty(ageText.getText().toString().trim())) {
            ToastUtils.show(this, "请选择出生日期");
            return;
        }

        // At least one language must be checked, which buildLanguageString relies on when it cuts
        // off the trailing comma.
        if (!voiceBox1.isChecked() && !voiceBox2.isChecked() && !voiceBox3.isChecked() && !voiceBox4.isChecked() && !voiceBox5.isChecked() && !voiceBox6.isChecked()) {
            ToastUtils.show(this, "请选择语言");
            return;
        }

        if (inviteItems.size() == 0) {
            ToastUtils.show(this, "请添加工作范围");
            return;
        }

        if (photoPaths.size() == 0) {
            ToastUtils.show(this, "请上传个人照片");
            return;
        }
        // 信息收集完毕, 上传图片
        uploadImages();
    }

    /**
     * The spinner cannot be cancelled and the register button is disabled, so the form cannot be
     * submitted twice while the upload runs.
     */
    public void uploadImages() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条样式
        progressDialog.setMessage("提交中,请耐心等候");
        progressDialog.setCancelable(false);
        progressDialog.show();

        registerButton.setClickable(false);
        // A non-empty list is reused as it is. That matters on a second submit, because the
        // cropped head file is deleted below after the first build, leaving the bytes as its only
        // copy.
        if (imageBytes.size() == 0) {
            if (!photoPath.equals("")) {
                // The head image is compressed to 480x480 and kept first in the list, ahead of the
                // 800x480 photos.
                imageBytes.add(UploadBytesUtils.compressImage(photoPath, 480, 480));
            }

            File userHeader = new File(photoPath);
            if (userHeader.exists()) {
                userHeader.delete();
            }

            for (int i = 0; i < photoPaths.size(); i++) {

                imageBytes.add(UploadBytesUtils.compressImage(photoPaths.get(i), 800, 480));
            }
        }

        // The screen width is passed as both size arguments, and the form fields go with the image
        // batch through buildParams.
        ImageUploader imageUploader = new ImageUploader(screenWidth, screenWidth, buildParams(), contentResolver, this, ImageLoader.getInstance());
        imageUploader.uploadImageBatch(imageBytes);

    }

    private Map<String, String> buildParams() {
        nickName = nameInput.getText().toString().trim();
        // Any state other than the male button being checked, including no selection, sends "2".
        sex = sexGroup.getCheckedRadioButtonId() == R.id.user_sex_man ? "1" : "2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("nickName", nickName);
        // Every submit from this screen sends type "2".
        params.put("type", "2");
        params.put("sex", sex);
        params.put("email", emailInput.getText().toString().trim());
        params.put("height", heightInput.getText().toString().trim());
        params.put("weight", weightInput.getText().toString().trim());
        // Province, city and region code come only from the address result; submitInfo requires
        // the address text before this map is built.
        params.put("province", province);
        params.put("city", city);
        params.put("regionCode", regionCode);
        params.put("birthDay", ageText.getText().toString().trim());
        params.put("constellation", constellationText.getText().toString().trim());
        params.put("language", buildLanguageString());
        // The work-range entries are sent as one JSON array string made from inviteItems.
        params.put("inviteJson", JSON.toJSONString(inviteItems));
        return params;
    }

    /**
     * Builds the comma-separated language codes. Boxes 1–5 map to 1–5 and box 6 maps to 100.
     * Checking boxes 2 and 6 gives "2,100".
     */
    private String buildLanguageString() {
        languageSelection = "";
        languageSelection += voiceBox1.isChecked() ? "1," : "";
        languageSelection += voiceBox2.isChecked() ? "2," : "";
        languageSelection += voiceBox3.isChecked() ? "3," : "";
        languageSelection += voiceBox4.isChecked() ? "4," : "";
        languageSelection += voiceBox5.isChecked() ? "5," : "";
        languageSelection += voiceBox6.isChecked() ? "100," : "";
        // The last character is always the trailing comma. submitInfo guarantees a box is checked,
        // so the string is never empty when it is cut.
        return languageSelection.substring(0, languageSelection.length() - 1);
    }


    private void showDatePopup(View datePicker) {
        // The popup fills the screen, so its root view can catch taps outside the wheels.
        popupWindow = new PopupWindow(datePicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        // A background drawable together with focusable lets the popup be dismissed by the back
        // key or a touch outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(ageText, Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new DatePopupDismissListener(this));
    }


    /**
     * The parameters shadow the fields of the same name; the year wheel's upper bound uses the
     * field this.currentYear, while the selected items use the parameters.
     */
    private View createTimeWheelView(int currentYear, int currentMonth, int currentDay) {
        View view = inflater.inflate(R.layout.time_wheel, null);
        yearWheel = (WheelView) view.findViewById(R.id.year);
        // The year wheel spans 1940 to the current year, so each index maps to minYear plus that
        // index.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(minYear, this.currentYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setLabel("年");
        yearWheel.setCyclic(true);
        // The year and month wheels share wheelListener; the day wheel gets none.
        yearWheel.addChangeListener(wheelListener);

        monthWheel = (WheelView) view.findViewById(R.id.month);
        final NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        monthWheel.addChangeListener(wheelListener);

        dayWheel = (WheelView) view.findViewById(R.id.day);
        // The day adapter must exist before setCurrentItem on the day wheel below; the first
        // argument here is the year's wheel index, not the calendar year.
        updateDayWheel(currentYear - minYear, currentMonth);
        dayWheel.setLabel("日");
        dayWheel.setCyclic(true);

        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minsWheel = (WheelView) view.findViewById(R.id.mins);

        yearWheel.setCurrentItem(currentYear - minYear);
        // Month and day values are 1-based while wheel indices start at 0; for example, 15 March
        // selects month index 2 and day index 14.
        monthWheel.setCurrentItem(currentMonth - 1);
        dayWheel.setCurrentItem(currentDay - 1);
        // Only year, month and day are used, so the hour and minute wheels in the shared layout
        // are hidden.
        minsWheel.setVisibility(View.GONE);
        hourWheel.setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.set)).setOnClickListener(new DatePickConfirmListener(this));
        ((ImageView) view.findViewById(R.id.cancel)).setOnClickListener(new DatePickCancelListener(this));
        ((LinearLayout) view.findViewById(R.id.time_wheel_all)).setOnClickListener(new DatePickCloseListener(this));
        return view;
    }

    private int getDaysInMonth(int year, int month) {
        // Any year divisible by 4 gets a 29-day February, with no century rule.
        boolean isLeapYear = (year % 4 == 0);
        int daysInMonth;
        switch (month) {
            case 1:
                daysInMonth = 31;
                break;
            case 2:
                daysInMonth = isLeapYear ? 29 : 28;
                break;
            case 3:
                daysInMonth = 31;
                break;
            case 4:
                daysInMonth = 30;
                break;
            case 5:
                daysInMonth = 31;
                break;
            case 6:
                daysInMonth = 30;
                break;
            case 7:
                daysInMonth = 31;
                break;
            case 8:
                daysInMonth = 31;
                break;
            case 9:
                daysInMonth = 30;
                break;
            case 10:
                daysInMonth = 31;
                break;
            case 11:
                daysInMonth = 30;
                break;
            case 12:
                daysInMonth = 31;
                break;
            default:
                // A month outside 1–12 falls back to 30 days.
                daysInMonth = 30;
                break;
        }
        return daysInMonth;
    }

    final void updateDayWheel(int year, int month) {
        // The day wheel's adapter is replaced with days 1 to N, shown with two digits, so 5
        // appears as "05".
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, getDaysInMonth(year, month), "%02d");
        dayWheel.setAdapter(numericWheelAdapter);
    }

    /**
     * The month must be 1–12; each star sign spans two months, so both halves are tested. For
     * example, 4/19 gives index 0 and 4/20 gives index 1. A month outside 1–12 leaves the text
     * unchanged.
     */
    final void updateConstellation(int month, int day) {
        if (month == 3 && day >= 21 || month == 4 && day < 20) {
            constellationText.setText(constellationNames[0]);
        } else if (month == 4 && day >= 20 || month == 5 && day < 21) {
            constellationText.setText(constellationNames[1]);
        } else if (month == 5 && day >= 21 || month == 6 && day < 22) {
            constellationText.setText(constellationNames[2]);
        } else if (month == 6 && day >= 22 || month == 7 && day < 23) {
            constellationText.setText(constellationNames[3]);
        } else if (month == 7 && day >= 23 || month == 8 && day < 23) {
            constellationText.setText(constellationNames[4]);
        } else if (month == 8 && day >= 23 || month == 9 && day < 23) {
            constellationText.setText(constellationNames[5]);
        } else if (month == 9 && day >= 23 || month == 10 && day < 24) {
            constellationText.setText(constellationNames[6]);
        } else if (month == 10 && day >= 24 || month == 11 && day < 23) {
            constellationText.setText(constellationNames[7]);
        } else if (month == 11 && day >= 23 || month == 12 && day < 22) {
            constellationText.setText(constellationNames[8]);
        } else if (month == 12 && day >= 22 || month == 1 && day < 20) {
            constellationText.setText(constellationNames[9]);
        } else if (month == 1 && day >= 20 || month == 2 && day < 19) {
            constellationText.setText(constellationNames[10]);
        } else if (month == 2 && day >= 19 || month == 3 && day < 21) {
            constellationText.setText(constellationNames[11]);
        }
    }

    /**
     * This field is created when the activity is constructed, so it already exists when
     * createTimeWheelView attaches it to the year and month wheels.
     */
    com.mivazo.timewheel.WheelChangeListener wheelListener = new BirthWheelScrollListener(this);

    public void submitInfo(View view) {


        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入昵称");
            return;
        }

        if (nameInput.getText().toString().trim().length() < 2
                || nameInput.getText().toString().trim().length() > 10) {
            ToastUtils.show(getApplicationContext(), "您输入昵称过长, 昵称2-10位");
            return;
        }

        if (userIcon.getDrawable() == null) {
            ToastUtils.show(getApplicationContext(), "请选择一个头像");
            return;
        }

        nickName = nameInput.getText().toString().trim();
        sex = sexGroup.getCheckedRadioButtonId() == R.id.user_sex_man ? "1" : "2";


    }
}
