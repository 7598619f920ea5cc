/*
 * Form for sending an interview invitation for the roleId passed in through the intent. Name and
 * phone are filled in from stored preferences. Start and end dates come from one shared
 * date-picker listener that the pickingStart flag steers. On submit the fields are checked one by
 * one, and if all pass they are posted as a parameter map to the invite endpoint through the
 * loader, whose callback holds this activity.
 */
package com.mivazo.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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

public class InviteActorActivity extends BaseActivity implements View.OnClickListener{
	private MyNormalTopBar topBar;
	
	/**
	 * The start fields are set to today's date in onCreate. The months are zero-based, as Calendar
	 * and DatePicker use them.
	 */
	int startYear;
	int startMonth;
	int startDay;
	
	/**
	 * The end fields stay at 0 until an end date is picked. That is what makes the first end
	 * picker open on the start date.
	 */
	int endYear;
	int endMonth;
	int endDay;
	TextView startTimeText;
	TextView endTimeText;
	/**
	 * An empty string means the date has not been chosen yet. Submit rejects the form while either
	 * one is empty.
	 */
	String startDateStr = "";
	String endDateStr = "";
	/**
	 * Set by the click on a date field just before the dialog opens, so the shared listener knows
	 * which date to write.
	 */
	boolean pickingStart = true;
	

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText remarkEdit;
	private Button enterButton;
	private Button cancelButton;

	
	private RaceLoader request;
	
	private String roleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interview_popuwindow);
		// roleId is sent to the server as joinId.
		roleId = getIntent().getStringExtra("roleId");
		
		initTopBar();
		//获取当前日期
		Calendar c = Calendar.getInstance();
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		
		
		startTimeText = (TextView) findViewById(R.id.alerts_start_time_cont);
		startTimeText.setOnClickListener(this);
		
		endTimeText = (TextView) findViewById(R.id.alerts_finish_time_cont);
		endTimeText.setOnClickListener(this);
		
		request = new RaceLoader(getApplicationContext());
		request.setListener(new InviteActorCallback(this));
		
		nameEdit = (EditText) findViewById(R.id.interview_name);
		nameEdit.setText(PrefsHelper.getString(getApplicationContext(), "USERNAME"));
		
		enterButton = (Button) findViewById(R.id.dialog_btn_enter);
		enterButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.dialog_btn_cancel);
		cancelButton.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(R.id.interview_phone);
		phoneEdit.setText(PrefsHelper.getString(getApplicationContext(), "MOBILE"));
		
		addressEdit = (EditText) findViewById(R.id.interview_add);
		remarkEdit = (EditText) findViewById(R.id.alerts_activity_cont);
	}
	
	//日期对话框
	 private void showDatePicker(int year, int month, int day) {
	        new DatePickerDialog(this,
	                dateSetListener,
	                year, month, day).show();
	    }
    /**
     * One listener serves both pickers and branches on pickingStart at the moment the user
     * confirms a date.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
      
                	if(pickingStart){
                		startYear = year;
                		startMonth = month;
                		startDay = day;
                		// One is added to the zero-based month, and nothing is zero-padded. For
                		// example, month 2 and day 5 become "-3-5" after the year.
                		startDateStr = startYear + "-" + (startMonth+1) + "-" + startDay;
                		startTimeText.setText(startDateStr);
                		// Any new start date clears the end date, so the end has to be picked
                		// again after each change to the start.
                		endTimeText.setText("");
                		endDateStr = "";
                	}else{
                		endYear = year;
                		endMonth = month;
                		endDay = day;
                		endDateStr = endYear + "-" + (endMonth+1) + "-" + endDay;
                		endTimeText.setText(endDateStr);
                	}
                                        
                }
            };

	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("面试邀请");
		topBar.setOnBackListener(new InviteActorCloseListener(this));
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_btn_enter:
			// The checks run in a fixed order: name, phone, address, start date, end date. The
			// first empty one shows a toast and stops the submit.
			if(nameEdit.getText().toString().trim().equals("")){
				ToastUtils.show(getApplicationContext(), "联系人姓名不能为空");
				return;
			}
			if(phoneEdit.getText().toString().trim().equals("")){
				ToastUtils.show(getApplicationContext(), "联系人电话不能为空");
				return;
			}
			
			if(addressEdit.getText().toString().trim().equals("")){
				ToastUtils.show(getApplicationContext(), "面试地址不能为空");
				return;
			}
			
			if(startDateStr.equals("")){
				ToastUtils.show(getApplicationContext(), "面试开始时间不能为空");
				return;				
			}
			
			if(endDateStr.equals("")){
				ToastUtils.show(getApplicationContext(), "面试结束时间不能为空");
				return;				
			}
			
			// The keys are the request parameter names. remark is optional and may be sent as an
			// empty string.
			Map<String, String> args = new HashMap<>();
			args.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			args.put("joinId", roleId);
			args.put("startDateStr", startDateStr);
			args.put("endDateStr", endDateStr);
			args.put("viewAddress", addressEdit.getText().toString().trim());
			args.put("contactor", nameEdit.getText().toString().trim());
			args.put("mobile", phoneEdit.getText().toString().trim());
			args.put("remark", remarkEdit.getText().toString().trim());
			
			// The reply goes to the listener set in onCreate. This branch does not close the
			// activity.
			request.requestUrlWithParams(ApiUrls.meetInviteUrl, args);
			
			break;
		case R.id.alerts_start_time_cont:
			pickingStart = true;
			showDatePicker( startYear, startMonth, startDay);
			
			break;
		case R.id.alerts_finish_time_cont:
			pickingStart = false;
			
			// The stored end is compared with the start by year, then month, then day. If the end
			// is earlier, the picker opens on the start date instead. For example, before any end
			// pick endYear is 0, which is below startYear, so the picker opens at the start date.
			if(endYear < startYear){
				showDatePicker( startYear, startMonth, startDay);
				return;
			}
			
		
			
			if(endYear == startYear){
				if(endMonth < startMonth){
					showDatePicker( startYear, startMonth, startDay);
					return;
				}
				
				if(endMonth == startMonth){
					if(endDay < startDay){
						showDatePicker( startYear, startMonth, startDay);
						return;
					}
				}
			}
			
			
			// Otherwise the picker reopens on the end date picked last time.
			showDatePicker( endYear, endMonth, endDay);
			
			break;
		// Cancel closes the screen without sending anything.
		case R.id.dialog_btn_cancel:
			finish();
			break;
		default:
			break;
		}
		
	}
	
}
