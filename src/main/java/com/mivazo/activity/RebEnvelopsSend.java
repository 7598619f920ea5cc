/*
 * Form for sending a red envelope with a message and an amount. Limits come from the intent, the
 * amount field is watched by RebEnvelopAmountWatcher, and the send button hands taps to
 * RebEnvelopSubmitClickListener. Two requests are prepared: sendRequest reports to
 * RebEnvelopPayIdCallback and envelopeRequest reports to RebEnvelopOrderCallback. When a launched
 * activity returns success under ACTIVITY_REQUEST_CODE, the screen moves on to RebEnvelopsShare
 * with envelopeId.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

public class RebEnvelopsSend extends BaseActivity {

    private MyNormalTopBar topBar;
    TextView maxMoneyText;
    EditText contentInput;
    EditText moneyInput;
    TextView sendButton;

    PurchaseRequest envelopeRequest;
    com.mivazo.networks.request.RaceLoader sendRequest;

    int maxMoney = 0;
    int minMoney = 0;
    /**
     * Evaluates to 2001; onActivityResult acts only on results carrying this code.
     */
    private static final int ACTIVITY_REQUEST_CODE = 2000 + 1;
    String envelopeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebenvelope_send);

        // Absent extras fall back to 500 for the maximum and 1 for the minimum.
        maxMoney = getIntent().getIntExtra("maxmoney", 500);
        minMoney = getIntent().getIntExtra("minmoney", 1);

        initTopBar();

        contentInput = (EditText) findViewById(R.id.rebenvelope_send_cont);
        sendButton = (TextView) findViewById(R.id.rebenvelope_send_btn);
        sendButton.setOnClickListener(new RebEnvelopSubmitClickListener(this));
        // Send starts disabled and can only be pressed once something enables it.
        sendButton.setClickable(false);

        sendRequest = new RaceLoader(getApplicationContext());
        sendRequest.setListener(new RebEnvelopPayIdCallback(this));
        envelopeRequest = new PurchaseRequest(RebEnvelopsSend.this);
        envelopeRequest.setListener(new RebEnvelopOrderCallback(this));

        maxMoneyText = (TextView) findViewById(R.id.rebenvelope_send_xsmoney);
        moneyInput = (EditText) findViewById(R.id.rebenvelope_send_money);

        // Places the cursor after any preset text in the amount field.
        moneyInput.setSelection(moneyInput.getText().toString().length());
        moneyInput.addTextChangedListener(new RebEnvelopAmountWatcher(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored unless it is RESULT_OK and carries this screen's request code.
        if (resultCode == RESULT_OK && requestCode == ACTIVITY_REQUEST_CODE) {
            // envelopeId must already hold a non-empty value here; otherwise a toast asks the user
            // to try again later and the screen stays open.
            if (envelopeId != null && !envelopeId.equals("")) {
                Intent intent = new Intent(getApplicationContext(), RebEnvelopsShare.class);
                intent.putExtra("rebenvelopeId", envelopeId);
                startActivity(intent);
                // Finishing here means back from the share screen does not return to this form.
                finish();

            } else {
                ToastUtils.show(getApplicationContext(), "红包ID为空,请稍候再试");

            }
        }
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("发红包");
        topBar.setOnBackListener(new SendCloseClickListener(this));
    }

}
