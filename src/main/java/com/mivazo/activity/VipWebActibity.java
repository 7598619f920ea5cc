/*
 * Shows the membership page with two tabs, personal and enterprise, each listing benefit rows.
 * Tapping a row opens a dialog with that benefit's icon, title and text. The pay button hands the
 * selected tab to BecomeVipActivity. onCreate binds the views, may prompt the user to complete a
 * profile, and sends one request to ApiUrls.vipMoneyUrl whose reply goes to
 * VipWebInfoResponseHandler. The tab state lives in isPersonal and the two description strings,
 * which onClick copies into the shared header texts on each tab switch.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;

import org.json.JSONObject;

public class VipWebActibity extends BaseActivity implements View.OnClickListener{
	private MyNormalTopBar topBar;
    TextView personalTab;
    TextView enterpriseTab;
    private View personalTabLine;
    private View enterpriseTabLine;
    private LinearLayout personalContent;
    private LinearLayout enterpriseContent;
    private LinearLayout personalItem1;
    private LinearLayout personalItem2;
    private LinearLayout personalItem3;
    private LinearLayout personalItem4;
    private LinearLayout personalItem5;
    private LinearLayout personalItem6;
    private LinearLayout enterpriseItem1;
    private LinearLayout enterpriseItem2;
    private LinearLayout enterpriseItem3;
    private LinearLayout enterpriseItem4;
    private LinearLayout enterpriseItem5;
    private LinearLayout enterpriseItem6;
    private LinearLayout enterpriseItem7;
    private LinearLayout enterpriseItem8;
    private LinearLayout enterpriseItem9;
    private TextView vipContentText;
    private LinearLayout titleLayout;
    private TextView benefitText;
    private TextView vipInfoText;
    private TextView payButton;
    private RaceLoader dataLoader;
    
    /**
     * Tab descriptions that onClick copies into vipInfoText when a tab is tapped; both start
     * empty, so a switch before they are filled shows blank text.
     */
    String personalDesc = "";
    String enterpriseDesc = "";
    /**
     * Which tab is selected; it starts true, so paying without touching a tab sends the personal
     * choice.
     */
    private boolean isPersonal = true;
    ScrollView   scrollView;
    /**
     * Copied from the "viptype" extra; 0, the default when the extra is absent, keeps the purchase
     * layout, and any other value switches to renewal mode.
     */
    int vipType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_web_activity);
        initTopBar();
        // Asks the user to complete the profile only when no mobile number is stored and USERFLAG
        // holds something other than its default "0"; showing the dialog does not stop the rest of
        // onCreate from running.
        if(PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("") && 
        		!PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")){
        	 ConfirmDialogs.showCancelableDialog(this, "温馨提示", "系统检测到您还未完善资料，完善后享受聚星汇更多服务", "去完善", "取消", new VipWebRegisterGuideCompletion(this), new VipWebCloseCompletion(this));
        }
        titleLayout = (LinearLayout) findViewById(R.id.vip_title);
        vipContentText = (TextView) findViewById(R.id.vip_web_pir_cont);
        vipType = getIntent().getIntExtra("viptype", 0);
        payButton = (TextView) findViewById(R.id.become_vip_pay);
        payButton.setOnClickListener(this);
        // Renewal mode hides the title block, shows the stored "viptime" text in its place and
        // relabels the pay button.
        if(vipType != 0){
        	titleLayout.setVisibility(View.GONE);
        	vipContentText.setVisibility(View.VISIBLE);
        	vipContentText.setText(PrefsHelper.getString(getApplicationContext(), "viptime"));
        	payButton.setText("续费");
        }
        vipInfoText = (TextView) findViewById(R.id.vip_web_pir);
        benefitText = (TextView) findViewById(R.id.vip_web_nub);
        scrollView = (ScrollView) findViewById(R.id.sueer);
        // The listener is attached before requestUrl is called, so the handler is in place when
        // the request starts.
        dataLoader = new RaceLoader(getApplicationContext());
        dataLoader.setListener(new VipWebInfoResponseHandler(this));
        String url = ApiUrls.vipMoneyUrl;
        dataLoader.requestUrl(url);
        
        
        
        personalTab = (TextView) findViewById(R.id.vip_web_gr);
        personalTab.setOnClickListener(this);
        personalTabLine = findViewById(R.id.vip_web_gr_line);
        enterpriseTab = (TextView) findViewById(R.id.vip_web_qy);
        enterpriseTab.setOnClickListener(this);
        enterpriseTabLine = findViewById(R.id.vip_web_qy_line);
        personalContent = (LinearLayout) findViewById(R.id.vip_web_cont_gr);
        enterpriseContent = (LinearLayout) findViewById(R.id.vip_web_cont_qy);
        
        // Each row gets this activity as its click listener, and onClick tells the rows apart by
        // view id.
        initPersonalItems();
        initEnterpriseItems();
    }

    /**
     * Binds the six personal benefit rows, matching the six-benefit header text that onClick sets
     * for this tab.
     */
    private void initPersonalItems(){
        personalItem1 = (LinearLayout) findViewById(R.id.vip_web_gr_1);
        personalItem1.setOnClickListener(this);
        personalItem2 = (LinearLayout) findViewById(R.id.vip_web_gr_2);
        personalItem2.setOnClickListener(this);
        personalItem3 = (LinearLayout) findViewById(R.id.vip_web_gr_3);
        personalItem3.setOnClickListener(this);
        personalItem4 = (LinearLayout) findViewById(R.id.vip_web_gr_4);
        personalItem4.setOnClickListener(this);
        personalItem5 = (LinearLayout) findViewById(R.id.vip_web_gr_5);
        personalItem5.setOnClickListener(this);
        personalItem6 = (LinearLayout) findViewById(R.id.vip_web_gr_6);
        personalItem6.setOnClickListener(this);
    }
    
    /**
     * Binds the nine enterprise benefit rows, matching the nine-benefit header text that onClick
     * sets for this tab.
     */
    private void initEnterpriseItems(){
        enterpriseItem1 = (LinearLayout) findViewById(R.id.vip_web_qy_1);
        enterpriseItem1.setOnClickListener(this);
        enterpriseItem2 = (LinearLayout) findViewById(R.id.vip_web_qy_2);
        enterpriseItem2.setOnClickListener(this);
        enterpriseItem3 = (LinearLayout) findViewById(R.id.vip_web_qy_3);
        enterpriseItem3.setOnClickListener(this);
        enterpriseItem4 = (LinearLayout) findViewById(R.id.vip_web_qy_4);
        enterpriseItem4.setOnClickListener(this);
        enterpriseItem5 = (LinearLayout) findViewById(R.id.vip_web_qy_5);
        enterpriseItem5.setOnClickListener(this);
        enterpriseItem6 = (LinearLayout) findViewById(R.id.vip_web_qy_6);
        enterpriseItem6.setOnClickListener(this); 
        enterpriseItem7 = (LinearLayout) findViewById(R.id.vip_web_qy_7);
        enterpriseItem7.setOnClickListener(this);
        enterpriseItem8 = (LinearLayout) findViewById(R.id.vip_web_qy_8);
        enterpriseItem8.setOnClickListener(this);
        enterpriseItem9 = (LinearLayout) findViewById(R.id.vip_web_qy_9);
        enterpriseItem9.setOnClickListener(this);
    }
    
    
	/**
	 * Sets the top bar's background drawable and title, and gives its back button a listener built
	 * from this activity.
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("聚星汇会员");
		topBar.setOnBackListener(new VipWebBackClickListener(this));
	}
	/**
	 * Opens RegisterGuideActivity with the stored USERFLAG (default "0") as the "roleid" extra,
	 * then closes this page so back does not return here.
	 */
	private class CompleteProfileAction implements Runnable{

		@Override
		public void run() {

			Intent intent = new Intent(getApplicationContext(), RegisterGuideActivity.class);
			intent.putExtra("roleid", PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0"));
			startActivity(intent);
			finish();
		}
	}
	private class CancelAction implements Runnable{
		@Override
		public void run() {
			
		}
	}

    @Override
    public void onClick(View view) {
        // Every click in this activity arrives here and is dispatched by view id: the two tabs,
        // the fifteen benefit rows and the pay button. Any other id reaches default and is
        // ignored.
        switch(view.getId()){
        // Selecting a tab highlights its label and underline, greys out the other tab, swaps the
        // header count and description, and shows only that tab's content list.
        case R.id.vip_web_gr:
        	isPersonal = true;
        	personalTab.setTextColor(Color.parseColor("#f21e4b"));
        	personalTabLine.setVisibility(View.VISIBLE);
        	enterpriseTab.setTextColor(Color.parseColor("#999999"));
        	enterpriseTabLine.setVisibility(View.GONE);
        	benefitText.setText("独享6大特权");
        	vipInfoText.setText(personalDesc);
        	personalContent.setVisibility(View.VISIBLE);
        	enterpriseContent.setVisibility(View.GONE);
        	break;
        // Mirror of the personal case with the roles swapped and isPersonal set to false.
        case R.id.vip_web_qy:
        	isPersonal = false;
        	personalTab.setTextColor(Color.parseColor("#999999"));
        	personalTabLine.setVisibility(View.GONE);
        	enterpriseTab.setTextColor(Color.parseColor("#f21e4b"));
        	enterpriseTabLine.setVisibility(View.VISIBLE);
        	benefitText.setText("独享9大特权");
        	vipInfoText.setText(enterpriseDesc);
        	personalContent.setVisibility(View.GONE);
        	enterpriseContent.setVisibility(View.VISIBLE);
        	break;
        // Each benefit row opens the same dialog with its own icon resource, title and text;
        // several rows reuse an icon drawn from the other tab's set.
        case R.id.vip_web_gr_1:
        	showBenefitDialog(R.drawable.mivazo_vip_gr_1, "更高曝光率", "约星榜排名加权靠前，收获更多订单！聚星汇小编推荐推广");
        	break;
        case R.id.vip_web_gr_2:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_1, "平台优先派单", "订单少，聚星汇帮您推荐需求方！");
        	break;
        case R.id.vip_web_gr_3:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_2, "谁看过我", "有谁看过你资料，一个都隐藏不了");
        	break;
        case R.id.vip_web_gr_4:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_3, "金V标志", "金V标志，与众不同");
        	break;
        case R.id.vip_web_gr_5:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_4, "短信提醒", "怕消息收不到？一旦有订单消息，除了平台消息推送，还附加短信通知，一个订单也不会错过");
        	break;
        case R.id.vip_web_gr_6:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_5, "本地视频", "可以发布自己手机本地视频，互动更精彩！");
        	break;  	
        case R.id.vip_web_qy_1:
        	showBenefitDialog(R.drawable.mivazo_vip_qy_1, "需求广播", "您的需求系统将自动推送给符合条件的艺人成交率更高！");
         	break;
        case R.id.vip_web_qy_2:
        	showBenefitDialog(R.drawable.mivazo_vip_qy_2, "采访报道", "企业发布会，公司活动等跟踪采访1次");
        	break;
        case R.id.vip_web_qy_3:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_1, "聚星汇头条", "聚星汇头条推广，至尊顶级广告位，平台可根据用户需求和素材提供广告设计服务");
        	break;
        case R.id.vip_web_qy_4:
        	showBenefitDialog(R.drawable.mivazo_vip_qy_4, "软文报道", "免费发布推广软文（1篇文章3个媒体推广平台，含聚星汇，需提供稿件）");
        	break;
        case R.id.vip_web_qy_5:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_2, "短信提醒", "怕消息收不到？一旦有应邀消息，除了平台消息推送，还附加短信通知");
        	break;
        case R.id.vip_web_qy_6:
        	showBenefitDialog(R.drawable.mivazo_vip_qy_9, "本地视频", "可以发布自己手机本地视频，互动更精彩！");
        	break;
        case R.id.vip_web_qy_7:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_3, "金V标志", "金V标志，与众不同");
        	break;
        case R.id.vip_web_qy_8:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_4, "谁看过我", "有谁看过你资料，一个都隐藏不了");
        	break;
        case R.id.vip_web_qy_9:
        	showBenefitDialog(R.drawable.mivazo_vip_gq_5, "客服服务", "专人客服对接，快速响应你在推广遇到的疑问");
        	break;
        // Passes the selected tab as the boolean "isperson" extra and then closes this page.
        case R.id.become_vip_pay:
    		Intent intent = new Intent(getApplicationContext(), BecomeVipActivity.class);
    		intent.putExtra("isperson", isPersonal);
    		startActivity(intent);
        	finish();
        	break;
        default:
        	break;
        }
    }

    /**
     * Holds the most recently built benefit dialog; each call to showBenefitDialog replaces it.
     */
    AlertDialog dialog;
    /**
     * Inflates the item layout, fills its image, title and content views, and wires the close
     * button to a listener built from this activity; setCancelable(true) also lets the back key
     * dismiss it.
     */
    private void showBenefitDialog(Integer icon,String title,String cont){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	View view = android.view.View.inflate(this, R.layout.vip_web_itme, null);
    	((ImageView)view.findViewById(R.id.vip_btn_head)).setBackgroundResource(icon);
    	((TextView)view.findViewById(R.id.vip_btn_title)).setText(title);
    	((TextView)view.findViewById(R.id.vip_btn_cont)).setText(cont);
    	view.findViewById(R.id.dialog_btn_del).setOnClickListener(new VipWebDialogDismissListener(this));
    	builder.setView(view);
    	builder.setCancelable(true);
    	dialog = builder.create();
    	dialog.show();
    }
}
