/*
 * Runs a real-name certification form that collects a name, phone number, ID card number and three
 * photos, then submits them from a background thread. The "sance" extra sets the mode: 1 pre-fills
 * the form from an existing record and sends its id, and 2 adds a top-bar control and a back-press
 * dialog for skipping. Each photo slot keeps two pieces of state: a local path list filled by the
 * image picker through onActivityResult, and a remote URL from the existing record. Picking a new
 * photo replaces the path list and empties the URL. onClick validates the form before
 * startSubmission shows a spinner and starts UploadImagesRunnable, which can read the text fields
 * through buildParams.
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
import com.mivazo.app.MyApplication;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class EnterpriseCertificationActivity extends BaseActivity implements View.OnClickListener{
	private EditText 				nameEdit,phoneEdit,idCardEdit;
	private ImageView 				personPicView,cardFrontView,cardBackView;
	private  MyNormalTopBar 		topBar;
	CheckBox 						agreementCheckBox;
	TextView 						ensureView;
	private  TextView 				agreementView;
	ProgressDialog 					progressDialog;
	ContentResolver 				contentResolver;
	ArrayList<byte[]> 				imageBytes					= new ArrayList<byte[]>();
	/**
	 * Request codes that tell onActivityResult which of the three photo slots the picker result
	 * belongs to.
	 */
	private final int 				personRequestCode			= 2;
	private final int 				cardFrontRequestCode		= 3;
	private final int 				cardBackRequestCode			= 4;
	/**
	 * Local picker results for each slot; onClick treats a slot as filled when its list is
	 * non-empty or its matching URL below is non-empty.
	 */
	ArrayList<String> 				personPaths					= new ArrayList<String>();
	ArrayList<String> 				cardFrontPaths				= new ArrayList<String>();
	ArrayList<String> 				cardBackPaths				= new ArrayList<String>();
	/**
	 * Remote image URLs start as "" so the equals("") checks in onClick work before any record is
	 * loaded; only mode 1 sets them from extras.
	 */
	String 							personImageUrl				= "";
	String 							cardFrontImageUrl			= "";
	String 							cardBackImageUrl			= "";
	private String 					recordId;
	int								mode							= 0;	// 标识模式 1为修改已有认证，2为可跳过认证
	private Bundle 					intentExtras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_certification);
		// A missing extra gives 0, which is neither the edit mode nor the skippable mode.
		mode = getIntent().getIntExtra("sance", 0);
		if(mode == 1)
		{
			// Extras are kept only in mode 1, and only mode 1 reads them further down.
			intentExtras = getIntent().getExtras();
		}
		initTopBar();
		// A stored MOBILE of "" together with a USERFLAG other than "0" (an absent flag counts as
		// "0") opens the prompt to complete the profile.
		if (PrefsHelper.getString(
				MyApplication.appContext, "MOBILE").toString().equals("")
				&& !PrefsHelper.getStringOrDefault(getApplicationContext(),
						"USERFLAG", "0").equals("0")) {
			ConfirmDialogs.showCancelableDialog(
					this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务",
					"去完善", "取消", new AuthSuccessCallback(this), new ExitCallback(this));
		}

		contentResolver 	= getContentResolver();
		nameEdit 			= (EditText) findViewById(R.id.enterprise_name);
		ensureView			= (TextView)findViewById(R.id.certification_about_ensure);
		ensureView.setOnClickListener(this);
		phoneEdit 			= (EditText) findViewById(R.id.enterprise_phone);
		// Fills the phone from the stored MOBILE; in mode 1 the record's mobile overwrites it
		// below.
		phoneEdit.setText(PrefsHelper.getString(getApplicationContext(), "MOBILE"));
		idCardEdit 			= (EditText) findViewById(R.id.personal_cont_card);
		personPicView 		= (ImageView) findViewById(R.id.pers_cert_person_pic);
		personPicView.setOnClickListener(this);
		cardFrontView 		= (ImageView) findViewById(R.id.pers_cert_card_pic_1);
		cardFrontView.setOnClickListener(this);
		cardBackView = (ImageView) findViewById(R.id.pers_cert_card_pic_2);
		cardBackView.setOnClickListener(this);
		agreementView = (TextView) findViewById(R.id.personal_zhucxyi);
		agreementView.setOnClickListener(this);
		if(mode == 1)
		{
			recordId = intentExtras.getString("id");
			nameEdit.setText(intentExtras.getString("realName"));
			// Moves the cursor to the end of the pre-filled name.
			nameEdit.setSelection(nameEdit.getText().toString().length());
			phoneEdit.setText(intentExtras.getString("mobile"));
			idCardEdit.setText(intentExtras.getString("idcard"));
			personImageUrl	= intentExtras.getString("showImg");
			cardFrontImageUrl = intentExtras.getString("idcardImg1");
			cardBackImageUrl = intentExtras.getString("idcardImg2");
			// Shows the record's existing photos from their URLs; a new pick replaces both the
			// image and the URL.
			imageLoader.displayImage(personImageUrl, personPicView, imageLoaderConfig);
			imageLoader.displayImage(cardFrontImageUrl, cardFrontView, imageLoaderConfig);
			imageLoader.displayImage(cardBackImageUrl, cardBackView, imageLoaderConfig);
		}
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		agreementCheckBox
				.setOnCheckedChangeListener(new EnterpriseCertificationAgreementCheckListener(
						EnterpriseCertificationActivity.this));
		// Registers the submit-result subscriber during setup, so it is in place before the user
		// can reach startSubmission.
		loadInfo();
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("实名认证");
		// The top-bar back control uses the skip listener in every mode; mode 2 also shows the top
		// bar's extra control with a direct-skip listener.
		topBar.setOnBackListener(new SkipAuthClickListener(this));
		if (mode == 2) {
			topBar.setActivityVisibility();
			topBar.setActivityListener(new SkipAuthDirectClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK, or that carry another request code, change nothing, so a
		// cancelled pick keeps the earlier photo.
		if(requestCode == personRequestCode && resultCode == RESULT_OK){
			// Empties the URL so the slot now relies on the new local path.
			personImageUrl = "";
			personPaths.clear();
			personPaths.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
			// If the picker returns two paths, for example [a, b], the first is dropped so that
			// index 0 is b, the path that is then scanned and shown.
			if(personPaths.size() > 1){
				personPaths.remove(0);
			}
			// Asks the media scanner to index the chosen file.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(personPaths.get(0)));
			intent.setData(uri);
			EnterpriseCertificationActivity.this.sendBroadcast(intent);
			imageLoader.displayImage("file://" + personPaths.get(0), personPicView, imageLoaderConfig);
		}
		else if(requestCode == cardFrontRequestCode && resultCode == RESULT_OK){
			cardFrontImageUrl = "";
			cardFrontPaths.clear();
			cardFrontPaths.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
			if(cardFrontPaths.size() > 1){
				cardFrontPaths.remove(0);
			}
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(cardFrontPaths.get(0)));
			intent.setData(uri);
			EnterpriseCertificationActivity.this.sendBroadcast(intent);
			imageLoader.displayImage("file://" + cardFrontPaths.get(0), cardFrontView, imageLoaderConfig);
		}
		else if(requestCode == cardBackRequestCode && resultCode == RESULT_OK){
			cardBackImageUrl = "";
			cardBackPaths.clear();
			cardBackPaths.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
			if(cardBackPaths.size() > 1){
				cardBackPaths.remove(0);
			}
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(cardBackPaths.get(0)));
			intent.setData(uri);
			EnterpriseCertificationActivity.this.sendBroadcast(intent);
			imageLoader.displayImage("file://" + cardBackPaths.get(0), cardBackView, imageLoaderConfig);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			// Checks run in a fixed order and only the first failure is shown as a toast. For
			// example, in mode 1 a slot with a pre-filled URL passes even if no new photo was
			// picked.
			case R.id.certification_about_ensure:
				if (nameEdit.getText().toString().trim().equals("")) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"联系人姓名不能为空");
				}
				else if(idCardEdit.getText().toString().trim().equals("")) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"身份证号码不能为空");
				}
				else if (phoneEdit.getText().toString().trim().equals("")) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"联系人电话不能为空");
				}
				else if (personPaths.size() == 0 && personImageUrl.equals("")) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"个人照片不能为空");
				}
				else if (cardFrontPaths.size() == 0 && cardFrontImageUrl.equals("")) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"身份证正面照不能为空");
				}
				else if (cardBackPaths.size() == 0 && cardBackImageUrl.equals("")) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"身份证背面照不能为空");
				}
				else if (!agreementCheckBox.isChecked()) {
					ToastUtils.show(EnterpriseCertificationActivity.this,"请先同意协议");
				}
				else
				{
					startSubmission();
				}
				break;
			case R.id.personal_zhucxyi:
				// Opens the agreement text through AboutMeActivity, using type 7.
				Intent intent = new Intent(getApplicationContext(),AboutMeActivity.class);
				intent.putExtra("type", 7);
				startActivity(intent);
				break;
			case R.id.pers_cert_person_pic:
				// Opens the picker in single-select mode with the camera shown, and passes the
				// slot's current paths as the default selection.
				Intent personPickerIntent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
				personPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
				personPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
				personPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
				personPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, personPaths);
				startActivityForResult(personPickerIntent, personRequestCode);
				break;
			case R.id.pers_cert_card_pic_1:
				Intent cardFrontPickerIntent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
				cardFrontPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
				cardFrontPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
				cardFrontPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
				cardFrontPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, cardFrontPaths);
				startActivityForResult(cardFrontPickerIntent, cardFrontRequestCode);
				break;
			case R.id.pers_cert_card_pic_2:
				Intent cardBackPickerIntent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
				cardBackPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
				cardBackPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
				cardBackPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
				cardBackPickerIntent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, cardBackPaths);
				startActivityForResult(cardBackPickerIntent,cardBackRequestCode);
			default:
				break;
		}
	}
	
	private void loadInfo()
	{
		// Attaches a submit-result subscriber to this activity on the event bus and registers it.
		EventBusHelper.attachComponent(this, new SubmitResultSubscriber(this)).register();
	}
	
	/**
	 * super.onBackPressed is never called, so pressing back only opens a dialog. Mode 2 asks about
	 * skipping certification with ToMainAction, and every other mode asks about abandoning the
	 * form with FinishAction.
	 */
	@Override
	public void onBackPressed() {
		if(mode == 2)
		{
			ConfirmDialogs.showStyledDialog(
					EnterpriseCertificationActivity.this, "您确定要跳过认证吗？", "认证通过后邀约成功率更高哦", 0,
					new ToMainAction(this));
		}
		else{
			ConfirmDialogs.showConfirmDialog(
					EnterpriseCertificationActivity.this, "温馨提示", "是否放弃操作", new FinishAction(this));
		}
	}

	public void startSubmission()
	{
		// 加载条
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中,请耐心等候");
		// The spinner is cancelable, so the user can dismiss it while the upload thread keeps
		// running.
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		// The upload runs off the UI thread, and the runnable holds this activity.
		new Thread(new UploadImagesRunnable(this)).start();
	}
	
	/**
	 * Collects the trimmed text fields and the stored TOKEN. For example, mode 0 yields four keys,
	 * while mode 1 adds "id" from the record for five.
	 */
	final Map<String, String>buildParams()
	{
		Map<String, String> map		= new HashMap<String, String>();
		map.put("realName",				nameEdit.getText().toString().trim());
		map.put("mobile",				phoneEdit.getText().toString().trim());
		map.put("idcard",				idCardEdit.getText().toString().trim());
		if(mode == 1)
		{
			map.put("id", recordId);
		}
		map.put("token",				PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		return map;
	}
	
}
