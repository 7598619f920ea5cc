/*
 * Share screen for a sent red envelope. onCreate reads the envelope id, sets up the top bar and
 * six share buttons, then asks couponShareUrl for share content, which ShareInfoCallback receives.
 * Each button tap goes to onClick, which shares through shareHelper only once shareUrl holds a
 * value, using the shared fields shareTitle, shareText or smsText, shareUrl and shareDesc. Back is
 * intercepted so leaving goes through a confirm dialog handled by ShareExitConfirmListener.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class RebEnvelopsShare extends BaseShareActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;
    private LinearLayout wxButton;
    private LinearLayout wxPyButton;
    private LinearLayout qqButton;
    private LinearLayout wbButton;
    private LinearLayout qzoneButton;
    private LinearLayout smsButton;

    boolean shared = false;
    LinearLayout rootLayout;
    com.mivazo.networks.request.RaceLoader request;
    String shareUrl;
    String shareDesc;
    String shareText;
    String smsText;
    String shareTitle;
    String envelopeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebenvelope_share);

        envelopeId = getIntent().getStringExtra("rebenvelopeId");
        // Only sets the top bar title and routes its back action to CancelShareClickListener; it
        // runs before the share buttons are looked up.
        startShareTask();

        rootLayout = (LinearLayout) findViewById(R.id.rebenvelope_share);

        wxButton = (LinearLayout) findViewById(R.id.wx_share);
        wxButton.setOnClickListener(this);
        wxPyButton = (LinearLayout) findViewById(R.id.wxPy_share);
        wxPyButton.setOnClickListener(this);
        qqButton = (LinearLayout) findViewById(R.id.qq_share);
        qqButton.setOnClickListener(this);
        wbButton = (LinearLayout) findViewById(R.id.wb_share);
        wbButton.setOnClickListener(this);
        qzoneButton = (LinearLayout) findViewById(R.id.qzone_share);
        qzoneButton.setOnClickListener(this);
        smsButton = (LinearLayout) findViewById(R.id.sms_share);
        smsButton.setOnClickListener(this);

        request = new com.mivazo.networks.request.RaceLoader(getApplicationContext());
        request.setListener(new ShareInfoCallback(this));
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        // Concatenating with "" always gives a String; a missing extra becomes the text null.
        map.put("id", "" + envelopeId);
        request.requestUrlWithParams(ApiUrls.couponShareUrl, map);
    }

    private void startShareTask() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("选择发给谁");
        topBar.setOnBackListener(new CancelShareClickListener(this));
    }

    /**
     * Created when the activity object is constructed, before onCreate; one listener serves every
     * share button.
     */
    SocializeListeners.SnsPostListener snsListener = new SharePostListener(this);

    @Override
    public void onClick(View arg0) {
        // Until shareUrl is set, every button tap shows a toast and shares nothing.
        if (shareUrl != null && !shareUrl.equals("")) {
            // The SMS button sends smsText as the body; all other buttons send shareText, with the
            // same title, link and description.
            if (arg0.getId() == R.id.sms_share) {
                shareHelper.share(RebEnvelopsShare.this, topBar, arg0, snsListener,
                        shareTitle, smsText, shareUrl, shareDesc);
            } else {
                shareHelper.share(RebEnvelopsShare.this, topBar, arg0, snsListener,
                        shareTitle, shareText, shareUrl, shareDesc);
            }
        } else {
            ToastUtils.show(getApplicationContext(), "分享链接为空或已分享");
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back action, so back alone does not finish the screen; the confirm
        // listener decides what happens.
        ConfirmDialogs.showConfirmDialog(this, "温馨提示",
                "您确定要取消?取消后可以在我发出的红包重新发哦~",
                new ShareExitConfirmListener(this));
    }


}
