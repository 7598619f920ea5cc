/*
 * Runs the screen for adding or editing one work-experience entry, made of a text and a date.
 * onCreate reads the intent extras and creates two RaceLoader requests, one for saving and one for
 * deleting, each with its own callback. In edit mode it also prefills the form. onClick opens a
 * date picker seeded from today's year, month and day fields. It also checks that both inputs are
 * non-blank before posting the entry, or shows a confirmation dialog when delete is tapped.
 */
package com.mivazo.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class JobResumeAddActivity extends BaseActivity implements
		View.OnClickListener {
	private MyNormalTopBar topBar;
	private EditText contentEdit;
	private TextView submitButton;
	private TextView deleteButton;
	TextView timeText;
	String today = "";
	/**
	 * Decides the title, whether an id is sent with the save request, and whether the delete
	 * button is shown.
	 */
	boolean isEdit = false;
	String resumeId = "";
	private RaceLoader submitRequest;
	RaceLoader deleteRequest;
	private String content = "";
	private String date = "";
	/**
	 * Month comes from Calendar and is zero-based; DatePickerDialog also takes a zero-based month,
	 * so these values are passed to it unchanged.
	 */
	int year;
	int month;
	int day;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobresume_add_activity);
		// The "type" extra switches between edit mode (true) and add mode (false, the default);
		// initTopBar below reads isEdit for the title, so this must come first.
		isEdit = getIntent().getBooleanExtra("type", false);
		
		initTopBar();
		if (isEdit) {
			// Only edit mode reads these extras; in add mode the three fields keep their
			// empty-string defaults.
			resumeId = getIntent().getStringExtra("id");
			content = getIntent().getStringExtra("cont");
			date = getIntent().getStringExtra("date");
		}
		timeText = (TextView) findViewById(R.id.jobresume_add_time);
		timeText.setOnClickListener(this);

		// Two separate loaders keep the save response and the delete response on different
		// callbacks.
		submitRequest = new RaceLoader(getApplicationContext());
		submitRequest.setListener(new ResumeSaveCallback(this));
		deleteRequest=new RaceLoader(getApplicationContext());
		deleteRequest.setListener(new ResumeDeleteCallback(this));
		
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		today = year + "-" + month + "-" + day;
		contentEdit = (EditText) findViewById(R.id.jobresume_add_cont);
		submitButton = (TextView) findViewById(R.id.jobresume_add_btn);
		submitButton.setOnClickListener(this);
		deleteButton=(TextView)findViewById(R.id.jobresume_add_btn_q);
		deleteButton.setOnClickListener(this);
		if (!isEdit) {
			deleteButton.setVisibility(View.GONE);
		}else {
			contentEdit.setText(content);
			// Puts the cursor after the prefilled text so typing continues at the end.
			contentEdit.setSelection(contentEdit.getText().toString().length());
			timeText.setText(date);
		}
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		if (isEdit) {
			topBar.setTitle("编辑");
		}else {
			topBar.setTitle("添加");
		}
		topBar.setOnBackListener(new ResumeAddBackListener(this));
	}
	
	/**
	 * Created in the field initializer, so it exists before onCreate and before any date-picker
	 * click.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener=new JobResumeAddDateSetListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jobresume_add_time:
			DatePickerDialog dialog = new DatePickerDialog(this,
					dateSetListener, year, month, day);
			dialog.show();
			break;
		case R.id.jobresume_add_btn:
			// Content is checked before the date, and whitespace-only input counts as empty;
			// either failure shows a toast and sends nothing.
			if (contentEdit.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "工作经历不能为空");
				return;
			}
			if (timeText.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "工作时间不能为空");
				return;
			}
			Map<String, String>map=new HashMap<String, String>();
			map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			// The URL is the same in both modes; the only difference in the request is the
			// presence of the id key.
			if (isEdit) {
				map.put("id", resumeId);	
			}
			map.put("content", contentEdit.getText().toString().trim());
			map.put("date", timeText.getText().toString().trim());
			submitRequest.requestUrlWithParams(ApiUrls.jobExperienceAddEditUrl, map);
			break;
		case R.id.jobresume_add_btn_q:
			showConfirmDialog("温馨提示", "您确定需要删除吗？");
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates a custom layout into a cancelable dialog. The confirm button and the cancel button
	 * each get a listener holding this activity.
	 */
	private void showConfirmDialog(String title, String cont) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.order_qzerr_itme, null);
		TextView tv = (TextView) view.findViewById(R.id.dialog_titile);
		tv.setText(title);
		TextView content = (TextView) view.findViewById(R.id.dialog_content);
		content.setText(cont);
		view.findViewById(R.id.dialog_btn_enter).setOnClickListener(
				new ResumeSubmitListener(this));
		view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(
				new DismissDialogListener(this));

		builder.setView(view);
		builder.setCancelable(true);
		dialog = builder.create();
		dialog.show();
	}
	
	
	/**
	 * Replaced on every showConfirmDialog call, so it always refers to the most recently shown
	 * confirmation dialog.
	 */
	android.support.v7.app.AlertDialog dialog;


}
