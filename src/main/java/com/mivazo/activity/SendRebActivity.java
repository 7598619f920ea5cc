/*
 * Builds the red-envelope sending screen. When it opens it wires the content, count and amount
 * inputs and a send button, and creates three request objects, each with a listener that holds
 * this activity. One request sends a configuration query right away; the other two are only set up
 * here. The send step comes back through onActivityResult with request code 2001, where success
 * shows a toast, may bring the home list forward, and closes the screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 发红包界面
 */
public class SendRebActivity extends BaseActivity {

    // 发红包标题
    TextView sendRedTitle;

    // 红包内容
    EditText contentInput;

    // 红包数量
    EditText countInput;

    // 发红包
    TextView sendButton;

    // 红包总价钱
    EditText moneyInput;

    // 支付id
    com.mivazo.networks.request.RaceLoader moneyRequest;

    // 支付红包
    com.mivazo.networks.request.PurchaseRequest walletRequest;

    // 红包请求
    private com.mivazo.networks.request.RaceLoader sendRequest;

    int maxAmount = 500;

    int minAmount = 1;

    //顶部topbar
    private MyNormalTopBar topBar;

    /**
     * Request code matched in onActivityResult; a result under any other code is ignored here.
     */
    private static final int REQUEST_CODE = 2001;

    //  红包消息
    String message;


    // 来自哪里
    private int sourceHome = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_reb_activity);
        initTopBar();
        // A missing extra yields 0, so only a caller that passes 1 gets the redirect to the home
        // list after a successful send.
        sourceHome = getIntent().getIntExtra("sourcehome", 0);

        sendRequest = new com.mivazo.networks.request.RaceLoader(getApplicationContext());
        SendRebMoneyConfigCallback sendRebMoneyConfigCallback = new SendRebMoneyConfigCallback(this);
        sendRequest.setListener(sendRebMoneyConfigCallback);

        // The config query carries the saved login token and a fixed type of 1, and its reply goes
        // to SendRebMoneyConfigCallback.
        Map<String, String> bage = new HashMap<>();
        bage.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        bage.put("type", "1");
        sendRequest.requestUrlWithParams(ApiUrls.couponTypeGetUrl, bage);


        sendRedTitle = (TextView) findViewById(R.id.send_red_pir);

        contentInput = (EditText) findViewById(R.id.rebenvelope_send_cont);

        countInput = (EditText) findViewById(R.id.rebenvelope_send_nub);

        sendButton = (TextView) findViewById(R.id.rebenvelope_send_btn);
        sendButton.setOnClickListener(new SendRebSubmitClickListener(this));

        // Must follow setOnClickListener, which makes a view clickable again; in the reverse order
        // the button would start out active.
        sendButton.setClickable(false);

        moneyRequest = new com.mivazo.networks.request.RaceLoader(getApplicationContext());
        SendRebPayIdCallback sendRebPayIdCallback = new SendRebPayIdCallback(this);
        moneyRequest.setListener(sendRebPayIdCallback);

        walletRequest = new com.mivazo.networks.request.PurchaseRequest(this);
        SendRebPayCallback sendRebPayCallback = new SendRebPayCallback(this);
        walletRequest.setListener(sendRebPayCallback);


        moneyInput = (EditText) findViewById(R.id.rebenvelope_send_money);
        // Places the cursor after any preset text in the amount field.
        moneyInput.setSelection(moneyInput.getText().toString().length());
        moneyInput.addTextChangedListener(new SendRebAmountWatcher(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                com.mivazo.util.ToastUtils.show(getApplicationContext(), "红包已经送出！");
                if (sourceHome == 1) {
                    Intent intent = new Intent(getApplicationContext(), com.mivazo.activity.EveryoneFoundFragmentActivity.class);
                    // CLEAR_TOP removes the activities stacked above an existing instance of that
                    // screen instead of adding a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                this.finish();
            }
        }
    }

    //返回事件
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("撒红包");

        topBar.setOnBackListener(new SendRebBackClickListener(this));
    }


}
