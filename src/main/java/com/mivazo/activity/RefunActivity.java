/*
 * Form for asking to refund or cancel an order. The isOwn extra selects refund wording and reason
 * type "2", or cancel wording and type "1". onCreate requests the reason list from
 * invitePleadReasonUrl, and RefundReasonCallback receives it; a tap on the reason label then shows
 * those reasons in a drop-down, whose choices go to RefundReasonItemClickListener. Submit sends
 * the order id, the chosen reason label and the optional description to inviteCancelReqUrl, and
 * RefundSubmitCallback receives the reply.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.InviteThirdPopup;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RefunActivity extends BaseActivity implements View.OnClickListener {
    private MyNormalTopBar topBar;
    private Button submitButton;

    private com.mivazo.networks.request.RaceLoader refundRequest;
    private com.mivazo.networks.request.RaceLoader reasonListRequest;

    private EditText descInput;
    TextView reasonText;
    private boolean isOwn = false;
    private String inviteId = "";
    /**
     * Reason entries for the drop-down; the popup is refused while this list is empty.
     */
    ArrayList<Map<String, String>> reasons = new ArrayList<Map<String, String>>();
    com.mivazo.popwind.InviteThirdPopup reasonPopup = null;
    /**
     * Starts empty, so submit only shows a toast until something sets it.
     */
    String reason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund_activity);

        // Read before initTopBar, which picks the title from isOwn.
        isOwn = getIntent().getBooleanExtra("isOwn", false);
        inviteId = getIntent().getStringExtra("inviteid");

        initTopBar();

        reasonText = (TextView) findViewById(R.id.complain_del_xianz);
        reasonText.setOnClickListener(this);
        // The label doubles as the choice display: it starts as a prompt and its text is what
        // submit sends.
        reasonText.setText(isOwn ? "选择退款理由" : "选择退单理由");

        submitButton = (Button) findViewById(R.id.dialog_btn_enter);
        submitButton.setOnClickListener(this);
        descInput = (EditText) findViewById(R.id.dialog_content);
        descInput.setHint(isOwn ? "请简要说明退款原因（30个字以内，可选）" : "请简要说明退单原因（30个字以内，可选）");

        reasonListRequest = new RaceLoader(getApplicationContext());
        reasonListRequest.setListener(new RefundReasonCallback(this));
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        // Type "2" asks for refund reasons, "1" for cancel reasons.
        map.put("type", isOwn ? "2" : "1");
        reasonListRequest.requestUrlWithParams(ApiUrls.invitePleadReasonUrl, map);

        refundRequest = new RaceLoader(getApplicationContext());
        refundRequest.setListener(new RefundSubmitCallback(this));
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        if (isOwn) {
            topBar.setTitle("申请退款");
        } else {
            topBar.setTitle("申请退单");
        }
        topBar.setOnBackListener(new RefundCloseClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complain_del_xianz:
                if (reasons.size() > 0) {
                    // The popup is built once, on the first tap after reasons arrive, with the
                    // label's width at that moment; later taps reuse it.
                    if (reasonPopup == null) {
                        reasonPopup = new InviteThirdPopup(getApplicationContext(),
                                reasonText.getWidth(), reasons, new RefundReasonItemClickListener(this));
                    }
                    reasonPopup.showAsDropDown(reasonText);
                } else {
                    ToastUtils.show(getApplicationContext(), "数据加载中，请稍候再尝试");
                }
                break;
            case R.id.dialog_btn_enter:
                // Submit is refused while reason is empty, and a toast tells the user to pick one.
                if (!reason.equals("")) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                    map.put("id", inviteId);
                    // The reason sent is the label's trimmed text, not the reason field.
                    map.put("refundReason", reasonText.getText().toString().trim());
                    map.put("refundReasonDesc", descInput.getText().toString().trim());
                    refundRequest.requestUrlWithParams(ApiUrls.inviteCancelReqUrl, map);
                } else {
                    ToastUtils.show(getApplicationContext(), isOwn ? "选择退款原因" : "选择退单原因");
                }
                break;
        }
    }
}
