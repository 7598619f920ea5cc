/*
 * Runs the wallet screen: each onResume sends a RaceLoader request for the wallet URL, whose
 * callback, built with this activity, can reach the package-visible balance, bankCards and label
 * fields. Taps open the bank card list, the withdrawal flow, or the welfare, integral,
 * envelope-info and my-envelope screens. On create, a dialog may prompt the user to complete their
 * profile. Cards chosen or added in child screens come back through onActivityResult and go to the
 * front of bankCards, and a newly added card reruns the withdraw tap.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.BankListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;
    private FrameLayout backView;
    private TextView withdrawText;
    private RelativeLayout welfareLayout;
    private RelativeLayout sendRebLayout;
    private RelativeLayout myRebLayout;
    private TextView integralText;
    TextView backCountText;
    private RaceLoader walletRequest;
    TextView payText;
    TextView payOText;
    /**
     * Request codes let onActivityResult tell a card chosen from the list apart from a card just
     * added.
     */
    private final int requestCodeBack = 1000;
    private final int requestCodeBankAdd = 1001;
    /**
     * Withdrawable amount; the withdraw tap is refused while it is 0, which is its starting value.
     */
    long balance = 0;
    ArrayList<BankListBean.ShouldPlayItemInfo> bankCards = new ArrayList<BankListBean.ShouldPlayItemInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_activity);
        initTopBar();
        // The profile prompt shows only when no MOBILE value is stored and USERFLAG is set to
        // something other than its default of "0".
        if(PrefsHelper.getString(MyApplication.appContext,"MOBILE").toString().equals("")&&!PrefsHelper.getStringOrDefault(getApplicationContext(),"USERFLAG","0").equals("0")){
            ConfirmDialogs.showCancelableDialog(this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消", new GuideRedirectCallback(this), new MyWalletFinishCallback(this));
        }
        walletRequest = new RaceLoader(getApplicationContext());
        walletRequest.setListener(new WalletInfoCallback(this));
        backView = (FrameLayout) findViewById(R.id.my_wallet_back);
        backView.setOnClickListener(this);
        withdrawText = (TextView) findViewById(R.id.my_wallet_withdraw);
        withdrawText.setOnClickListener(this);
        welfareLayout = (RelativeLayout)findViewById(R.id.my_wallet_welfare);
        welfareLayout.setOnClickListener(this);
        integralText = (TextView) findViewById(R.id.my_wallet_integral);
        integralText.setOnClickListener(this);
        sendRebLayout = (RelativeLayout) findViewById(R.id.my_wallet_send_reb);
        sendRebLayout.setOnClickListener(this);
        myRebLayout = (RelativeLayout) findViewById(R.id.my_wallet_my_reb);
        myRebLayout.setOnClickListener(this);
        backCountText = (TextView)findViewById(R.id.my_wallet_back_nub);
        payText = (TextView)findViewById(R.id.my_wallet_pay);
        payOText = (TextView)findViewById(R.id.my_wallet_pay_o);
    }

    private void initTopBar(){
        topBar = (MyNormalTopBar)findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("我的钱包");
        topBar.setTitleL("我的");
        topBar.setOnBackListener(new MyWalletBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_wallet_back:

                Intent backIntent = new Intent(getApplicationContext(),MyBankCardActivity.class);
                backIntent.putExtra("bankcards",bankCards);
                backIntent.putExtra("type",1);
                // Opens the card list for a result; a card sent back returns under
                // requestCodeBack.
                startActivityForResult(backIntent, requestCodeBack);
                break;
            case R.id.my_wallet_withdraw:
                // Checks in order: no balance shows a toast; no cards opens the add-card screen
                // for a result; otherwise WithdrawActivity opens with the balance and card list.
                if(balance == 0){
                    ToastUtils.show(getApplicationContext(),"暂无可以提现的金额");
                    return;
                }

                if(bankCards.size() == 0){
                    startActivityForResult(new Intent(getApplicationContext(), BankCardAddActivtiy.class), requestCodeBankAdd);
                    return;
                }
                Intent withdrawIntent = new Intent(getApplicationContext(),WithdrawActivity.class);
                withdrawIntent.putExtra("availableMoney",balance);
                withdrawIntent.putExtra("bankcards",bankCards);
                startActivity(withdrawIntent);
                break;
            case R.id.my_wallet_welfare:
                startActivity(new Intent(getApplicationContext(),JGoldListActivity.class));
                break;
            case R.id.my_wallet_integral:
                startActivity(new Intent(getApplicationContext(),WebViewActivity.class));
                break;
            case R.id.my_wallet_send_reb:
                startActivity(new Intent(getApplicationContext(),RebEnvelopAbout.class));
                break;
            case R.id.my_wallet_my_reb:
                startActivity(new Intent(getApplicationContext(),MyRebEnvelopeActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from withdrawal or card screens fetches fresh
        // data.
        walletRequest.requestUrl(ApiUrls.myWalletUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches expect a JSON string under "bankcard", parse it and insert the card at
        // index 0, so the newest card is listed first, then update the count label.
        if (resultCode == RESULT_OK && requestCode == requestCodeBack) {
            String bankCard = data.getStringExtra("bankcard");
            BankListBean.ShouldPlayItemInfo card = JSON.parseObject(bankCard, BankListBean.ShouldPlayItemInfo.class);
            bankCards.add(0, card);
            backCountText.setText(bankCards.size() + "张");
        } else if (resultCode == RESULT_OK && requestCode == requestCodeBankAdd) {
            String bankCard = data.getStringExtra("bankcard");
            BankListBean.ShouldPlayItemInfo card = JSON.parseObject(bankCard, BankListBean.ShouldPlayItemInfo.class);
            bankCards.add(0, card);
            backCountText.setText(bankCards.size() + "张");
            // With a first card now in bankCards, performClick reruns the withdraw checks and goes
            // on to WithdrawActivity if balance is still non-zero.
            withdrawText.performClick();
        }
    }
}
