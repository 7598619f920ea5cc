/*
 * Detail screen for one coupon with a claim button. onCreate sends the coupon id and stored token
 * to couponScanUrl through detailRequest, whose response goes to RebDetOneDataCallback; a separate
 * grabRequest posts claims to couponGrabUrl and reports to RebDetOneGrabCallback. The fields user,
 * randomStr and grabState are read by onClick and buildGrabSign, so their values at tap time
 * decide whether the avatar opens a profile, what sign is sent and whether a claim is sent at all.
 * All taps on this screen go through the single onClick switch.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class RebDetOneActivity extends BaseActivity implements View.OnClickListener {

    RoundedImageView headImage;
    TextView nameText;
    TextView contentText;
    private TextView yunqView;
    private ImageView backButton;
    ImageView lqButton;

    com.mivazo.popwind.RebateDetailPopup popup;
    private com.mivazo.networks.request.RaceLoader grabRequest;
    private com.mivazo.networks.request.RaceLoader detailRequest;
    private String rebId = "";

    HomeListBean.User user;
    String randomStr = "";
    /**
     * With grabState 0 a tap on the claim button sends the grab request; any other value shows the
     * "too late" popup instead.
     */
    int grabState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebdet_one_activity);

        rebId = getIntent().getStringExtra("id");

        headImage = (RoundedImageView) findViewById(R.id.rebdet_one_activity_image);
        headImage.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.rebdet_one_activity_name);
        contentText = (TextView) findViewById(R.id.rebdet_one_activity_cont);

        yunqView = (TextView) findViewById(R.id.rebdet_one_activity_yunq);
        yunqView.setOnClickListener(this);
        lqButton = (ImageView) findViewById(R.id.rebdet_one_activity_lq);
        lqButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.other_hand_back);
        backButton.setOnClickListener(this);

        // Two loaders with separate listeners keep detail responses and claim responses apart.
        grabRequest = new RaceLoader(getApplicationContext());
        grabRequest.setListener(new RebDetOneGrabCallback(this));
        detailRequest = new RaceLoader(getApplicationContext());
        detailRequest.setListener(new RebDetOneDataCallback(this));
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        map.put("id", rebId);
        detailRequest.requestUrlWithParams(ApiUrls.couponScanUrl, map);
    }

    /**
     * Builds the string couponId=<rebId>&privateKey=<key>&randomStr=<randomStr> and hashes it with
     * randomStr through SignUtils.hashWithToken; with rebId "42" and randomStr "ab" the input ends
     * in couponId=42, then the key pair, then randomStr=ab.
     */
    private String buildGrabSign(){
        String sign = "";
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponId=").append(rebId).append("&").append("privateKey=")
                .append("YOUR_PRIVATE_KEY").append("&").append("randomStr=").append(randomStr);
        try {
            sign = SignUtils.hashWithToken(randomStr, buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_hand_back:
                finish();
                break;
            case R.id.rebdet_one_activity_image:
                // Until user has been set, a tap on the avatar does nothing.
                if (user == null) {
                    break;
                }
                Intent profileIntent = new Intent(getApplicationContext(), HotHeadActivity.class);
                profileIntent.putExtra("id", user.getUserId());
                // CLEAR_TOP reuses an existing profile screen in the task, closing any activities
                // above it.
                profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(profileIntent);
                break;
            case R.id.rebdet_one_activity_yunq:
                // The "view who claimed it" link opens RebDetListActivity with the same coupon id.
                Intent intent = new Intent(getApplicationContext(), RebDetListActivity.class);
                intent.putExtra("id", rebId);
                startActivity(intent);
                break;
            case R.id.rebdet_one_activity_lq:
                if (grabState == 0) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                    map.put("id", rebId);
                    map.put("sign", buildGrabSign());
                    grabRequest.requestUrlWithParams(ApiUrls.couponGrabUrl, map);
                } else {
                    popup = new com.mivazo.popwind.RebateDetailPopup(
                            getApplicationContext(), 2, "您来晚了，红包已被抢光！", "");
                    popup.showAtLocation(lqButton, Gravity.CENTER, 0, 0);
                }
                // The button is disabled after either branch, so a second tap neither repeats the
                // claim nor reopens the popup; this class never enables it again.
                lqButton.setClickable(false);
                break;
            default:
                break;
        }
    }

}
