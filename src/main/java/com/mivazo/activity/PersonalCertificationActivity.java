/*
 * Collects a user's professional-certification form: five text fields, an area picked through
 * AddressChooseActivity, and four images (personal photo, ID card front and back, job certificate)
 * picked one at a time through MultiImageSelectorActivity. The int extra "sance" sets the mode.
 * With 1, the form is prefilled from intent extras and may submit with the existing remote image
 * URLs. With 2, a skip entry is shown and a location request is sent. Each image counts as present
 * when its path list is non-empty or its URL string is non-empty. The submit button checks these
 * and the text fields, then startSubmission shows a spinner and starts CertImageUploadTask on a
 * new thread; buildParams supplies the text part of the request.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PersonalCertificationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView personPic;
    private ImageView idCardFrontPic;
    private ImageView idCardBackPic;
    private ImageView jobCertPic;

    // 真实姓名
    private EditText nameEdit;
    // 身份证号
    private EditText idCardEdit;
    // 自我简介
    private EditText introEdit;
    // 手机号
    private EditText mobileEdit;
    // 个人简介
    private EditText specialtyEdit;
    // 代表地区
    private TextView areaText;
    // 注册协议
    private TextView agreementText;

    /**
     * 注册账户同意协议
     */
    CheckBox agreementCheck;

    ArrayList<byte[]> imageData = new ArrayList<byte[]>();

    /**
     * Distinct request codes let onActivityResult tell which picker returned; only the area
     * request is matched against result code 1002 instead of RESULT_OK.
     */
    private final int personPicRequest = 2;
    private final int idCardFrontRequest = 3;
    private final int idCardBackRequest = 4;
    private final int jobPicRequest = 5;
    private final int areaRequest = 6;

    /**
     * Each list holds the newly picked local path for one image; empty means nothing was picked
     * since the screen opened. The list is also passed back to the selector as "default_list" so
     * the current choice comes up selected.
     */
    ArrayList<String> personPicPaths = new ArrayList<String>();
    ArrayList<String> idCardFrontPaths = new ArrayList<String>();
    ArrayList<String> idCardBackPaths = new ArrayList<String>();
    ArrayList<String> jobPicPaths = new ArrayList<String>();

    /**
     * Stays empty until the saved "codeadd" preference, the re-edit extras or the area chooser
     * sets it; submitting with it empty is rejected.
     */
    private String areaCode = "";

    /**
     * 1 时带入已有认证资料重新编辑，2 时显示跳过认证入口
     */
    int sance = 0;

    // 重新编辑数据
    private Bundle extras;

    ProgressDialog progress;

    private MyNormalTopBar topBar;
    TextView registerButton;

    /**
     * 重新编辑时提交的记录ID
     */
    private String recordId;

    ContentResolver resolver;
    TextView ensure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_certification);
        // Defaults to 0 when the extra is absent, in which case neither the prefill nor the skip
        // branches run.
        sance = this.getIntent().getIntExtra("sance", 0);

        if (sance == 1) {
            // Extras are read only in mode 1, so the later mode-1 block is the only place that may
            // dereference them.
            extras = this.getIntent().getExtras();

        }
        initTopBar();

        // The prompt appears only when no mobile number is stored and USERFLAG is set to something
        // other than "0"; a missing USERFLAG reads as "0" and suppresses it.
        if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")
                && !PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")) {
            ConfirmDialogs.showCancelableDialog(PersonalCertificationActivity.this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善",
                    "取消", new CertificationRegisterGuideCallback(this), new CertificationCancelCallback(this));
        }


        if (sance == 2) {
            // The skip button gets its listener only in mode 2, so its onClick case cannot fire in
            // other modes.
            registerButton = (TextView) findViewById(R.id.register_btn);
            registerButton.setOnClickListener(this);
            // The location request needs a stored token and sends the saved lon, lat and token;
            // its response is not handled in this class.
            if (!PrefsHelper.getString(getApplicationContext(), "TOKEN").equals("")) {
                RaceLoader loader = new RaceLoader(getApplicationContext());
                Map<String, String> map = new HashMap<String, String>();
                map.put("lon", PrefsHelper.getString(getApplicationContext(), "lon"));
                map.put("lat", PrefsHelper.getString(getApplicationContext(), "lat"));
                map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                loader.requestUrlWithParams(ApiUrls.locationGetUrl, map);
            }
        }

        resolver = getContentResolver();

        ensure = (TextView) findViewById(R.id.certification_about_ensure);

        ensure.setOnClickListener(this);

        // 头像
        personPic = (ImageView) findViewById(R.id.pers_cert_person_pic);
        personPic.setOnClickListener(this);
        // 身份证正面
        idCardFrontPic = (ImageView) findViewById(R.id.pers_cert_card_pic_1);
        idCardFrontPic.setOnClickListener(this);
        // 身份证反面
        idCardBackPic = (ImageView) findViewById(R.id.pers_cert_card_pic_2);
        idCardBackPic.setOnClickListener(this);
        // 职业证明
        jobCertPic = (ImageView) findViewById(R.id.pers_cert_job_pic);
        jobCertPic.setOnClickListener(this);
        // 真实姓名
        nameEdit = (EditText) findViewById(R.id.personal_cont_name);
        // 身份证号
        idCardEdit = (EditText) findViewById(R.id.personal_cont_card);
        // 自我简介
        introEdit = (EditText) findViewById(R.id.personal_cont_intr);
        // 手机号
        mobileEdit = (EditText) findViewById(R.id.personal_cont_mob);
        // Prefilled from preferences; in mode 1 this value is overwritten from the extras further
        // down.
        mobileEdit.setText(PrefsHelper.getString(getApplicationContext(), "MOBILE"));

        specialtyEdit = (EditText) findViewById(R.id.personal_cont_spec);
        // 代表地区
        areaText = (TextView) findViewById(R.id.personal_cont_area);
        areaText.setOnClickListener(this);
        String province = PrefsHelper.getString(getApplicationContext(), "PROVINCE");
        String city = PrefsHelper.getString(getApplicationContext(), "CITY");
        // Province and city are joined directly, e.g. "A" + "B" gives "AB"; when both are empty
        // the area stays blank, areaCode stays "" and submission fails until an area is chosen.
        String local = province + city;
        if (!local.equals("")) {
            areaCode = PrefsHelper.getString(getApplicationContext(), "codeadd");
            areaText.setText(local);
        }

        // 注册协议
        agreementText = (TextView) findViewById(R.id.personal_zhucxyi);
        agreementText.setOnClickListener(this);

        if (sance == 1) {
            // In mode 1 the record id and area code come from the extras and replace anything read
            // from preferences; buildParams sends this id back as "id".
            recordId = extras.getString("id");
            areaCode = extras.getString("area");
            // 真实姓名
            nameEdit.setText(extras.getString("realName"));
            nameEdit.setSelection(nameEdit.getText().toString().length());
            // 身份证号
            idCardEdit.setText(extras.getString("idcard"));
            // 自我简介
            introEdit.setText(extras.getString("introduce"));
            // 手机号
            mobileEdit.setText(extras.getString("mobile"));

            specialtyEdit.setText(extras.getString("specialty"));
            // 代表地区
            areaText.setText(extras.getString("areaStr"));

            // Keeping the remote URLs lets the image checks in onClick pass without re-picking;
            // picking a new image blanks the matching URL so the local path takes over.
            personPicUrl = extras.getString("showImg");
            idCardFrontUrl = extras.getString("idcardImg1");
            idCardBackUrl = extras.getString("idcardImg2");
            jobCertUrl = extras.getString("certificateImg");

            imageLoader.displayImage(personPicUrl, personPic, imageLoaderConfig);
            imageLoader.displayImage(idCardFrontUrl, idCardFrontPic, imageLoaderConfig);
            imageLoader.displayImage(idCardBackUrl, idCardBackPic, imageLoaderConfig);
            imageLoader.displayImage(jobCertUrl, jobCertPic, imageLoaderConfig);


        }


        agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
        // The checkbox state is read again at submit time, where an unchecked box blocks
        // submission.
        agreementCheck.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        initData();
    }

    /**
     * Called only from the submit branch after all checks pass. Setting the dialog cancelable lets
     * the user dismiss the spinner, but dismissing it does nothing to the thread started here.
     */
    public void startSubmission() {
        // A spinner is shown and the image upload runs off the UI thread.
        progress = new ProgressDialog(PersonalCertificationActivity.this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage("提交中,请耐心等候");
        progress.setCancelable(true);
        progress.show();
        new Thread(new CertImageUploadTask(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each image branch follows the same order: blank the old URL, replace the list with the
        // selector's "select_result", drop the first entry if more than one came back, then
        // display the file. For example, a result of [old, new] leaves [new]. get(0) relies on the
        // result holding at least one path.
        if (requestCode == personPicRequest && resultCode == RESULT_OK) {
            personPicUrl = "";
            personPicPaths.clear();
            personPicPaths.addAll(data.getStringArrayListExtra("select_result"));
            if (personPicPaths.size() > 1) {
                personPicPaths.remove(0);
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(personPicPaths.get(0)));
            intent.setData(uri);
            sendBroadcast(intent);
            imageLoader.displayImage("file://" + personPicPaths.get(0), personPic, imageLoaderConfig);
        } else if (requestCode == idCardFrontRequest && resultCode == RESULT_OK) {
            idCardFrontUrl = "";
            idCardFrontPaths.clear();
            idCardFrontPaths.addAll(data.getStringArrayListExtra("select_result"));
            if (idCardFrontPaths.size() > 1) {
                idCardFrontPaths.remove(0);
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(idCardFrontPaths.get(0)));
            intent.setData(uri);
            sendBroadcast(intent);
            imageLoader.displayImage("file://" + idCardFrontPaths.get(0), idCardFrontPic, imageLoaderConfig);
        } else if (requestCode == idCardBackRequest && resultCode == RESULT_OK) {
            idCardBackUrl = "";
            idCardBackPaths.clear();
            idCardBackPaths.addAll(data.getStringArrayListExtra("select_result"));
            if (idCardBackPaths.size() > 1) {
                idCardBackPaths.remove(0);
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(idCardBackPaths.get(0)));
            intent.setData(uri);
            sendBroadcast(intent);
            imageLoader.displayImage("file://" + idCardBackPaths.get(0), idCardBackPic, imageLoaderConfig);
        } else if (requestCode == jobPicRequest && resultCode == RESULT_OK) {
            jobCertUrl = "";
            jobPicPaths.clear();
            jobPicPaths.addAll(data.getStringArrayListExtra("select_result"));
            if (jobPicPaths.size() > 1) {
                jobPicPaths.remove(0);
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(jobPicPaths.get(0)));
            intent.setData(uri);
            sendBroadcast(intent);
            imageLoader.displayImage("file://" + jobPicPaths.get(0), jobCertPic, imageLoaderConfig);
        } else if (requestCode == areaRequest && resultCode == 1002) {
            areaText.setText(data.getStringExtra("address"));
            areaCode = data.getStringExtra("code");
        }
    }

    /**
     * Text fields are trimmed here just as in the submit checks, so a value that passed validation
     * is sent in the same form. The "id" key is added only in mode 1. Images are not included in
     * this map.
     */
    final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("realName", nameEdit.getText().toString().trim());
        params.put("idcard", idCardEdit.getText().toString().trim());
        params.put("introduce", introEdit.getText().toString().trim());
        params.put("mobile", mobileEdit.getText().toString().trim());
        params.put("specialty", specialtyEdit.getText().toString().trim());
        params.put("area", areaCode);
        params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        if (sance == 1) {
            params.put("id", recordId);
        }
        return params;
    }

    /**
     * Must run after setContentView and after sance is read, because mode 2 turns on the extra
     * top-bar action.
     */
    private void initTopBar() {

        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("职业认证");
        // The top-bar back arrow gets its own listener, separate from onBackPressed below.
        topBar.setOnBackListener(new CertSkipClickListener(this));
        if (sance == 2) {
            topBar.setActivityVisibility();
            topBar.setActivityListener(new CertPhotoClickRelay(this));
        }

    }

    // 个人照片：路径
    String personPicUrl = "";

    // 身份证正面：路径
    String idCardFrontUrl = "";

    // 身份证反面：路径
    String idCardBackUrl = "";

    // 职业证明：路径
    String jobCertUrl = "";

    private void initData() {
        // Runs as the last step of onCreate, after every view the handler might touch has been
        // bound.
        EventBusHelper.attachComponent(this, new CertSubmitEventHandler(this)).register();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system back key only leaves the screen through
        // a dialog callback: a skip confirmation in mode 2, or an abandon confirmation otherwise.
        if (sance == 2) {
            ConfirmDialogs.showStyledDialog(PersonalCertificationActivity.this, "您确定要跳过认证吗？", "认证通过后才可以出售才艺赚取酬劳哦", 0,
                    new CertMainNavCallback(this));
        } else {
            ConfirmDialogs.showConfirmDialog(this, "温馨提示", "是否放弃操作", new CertFinishCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_zhucxyi://点击注册 协议
                Intent intent = new Intent(getApplicationContext(), AboutMeActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.certification_about_ensure://提交  个人认证资料
                // Checks run in form order and stop at the first failure, showing one toast. Each
                // image check passes on either a picked path or a remote URL. For example, a
                // re-edit with a "showImg" URL and no new pick passes the personal-photo check.
                if (nameEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "真实姓名不能为空");
                } else if (idCardEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "身份证号码不能为空");
                } else if (introEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "职业说明不能为空");
                } else if (areaCode.isEmpty() || areaText.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "地区不能为空");
                } else if (mobileEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "手机号不能为空");
                } else if (specialtyEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "个人简介不能为空");
                } else if (personPicPaths.size() == 0 && personPicUrl.equals("")) {
                    ToastUtils.show(this, "个人照片不能为空");
                } else if (idCardFrontPaths.size() == 0 && idCardFrontUrl.equals("")) {
                    ToastUtils.show(this, "身份证正面照不能为空");
                } else if (idCardBackPaths.size() == 0 && idCardBackUrl.equals("")) {
                    ToastUtils.show(this, "身份证背面照不能为空");
                } else if (jobPicPaths.size() == 0 && jobCertUrl.equals("")) {
                    ToastUtils.show(this, "职业证明不能为空");
                } else if (!agreementCheck.isChecked()) {
                    ToastUtils.show(this, "请先同意协议");
                } else {
                    startSubmission();
                }
                break;
            // All four image pickers allow one image with the camera shown. Only the personal
            // photo also passes "sacne" = 1.
            case R.id.pers_cert_person_pic://点击个人主页图片
                intent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("default_list", personPicPaths);
                intent.putExtra("sacne", 1);
                startActivityForResult(intent, personPicRequest);
                break;
            case R.id.pers_cert_card_pic_1:
                intent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("default_list", idCardFrontPaths);
                startActivityForResult(intent, idCardFrontRequest);
                break;
            case R.id.pers_cert_card_pic_2:
                intent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("default_list", idCardBackPaths);
                startActivityForResult(intent, idCardBackRequest);
                break;
            case R.id.pers_cert_job_pic:
                intent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                intent.putExtra("default_list", jobPicPaths);
                startActivityForResult(intent, jobPicRequest);
                break;
            case R.id.personal_cont_area:
                // The area chooser is opened with no extras; its result arrives through
                // areaRequest.
                startActivityForResult(new Intent(getApplicationContext(), AddressChooseActivity.class), areaRequest);
                break;
            case R.id.register_btn:
                // Shows the same skip confirmation as the back key in mode 2, but with
                // CertificationMainCallback instead of CertMainNavCallback.
                ConfirmDialogs.showStyledDialog(PersonalCertificationActivity.this, "您确定要跳过认证吗？", "认证通过后才可以出售才艺赚取酬劳哦", 0,
                        new CertificationMainCallback(this));
                break;
            default:
                break;
        }
    }
}
