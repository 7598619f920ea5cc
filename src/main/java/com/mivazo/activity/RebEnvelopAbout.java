/*
 * Intro screen for sending a friend a red envelope. onCreate requests couponTypeGetUrl with the
 * stored token and type "1", and RebEnvelopAboutCallback receives the result; the image, title and
 * content views are held in fields. The send button passes taps to RebEnvelopSendClickListener and
 * the top bar's back action goes to RebEnvelopCloseClickListener.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class RebEnvelopAbout extends BaseActivity {

    private MyNormalTopBar topBar;
    private TextView aboutButton;
    ImageView image;
    TextView titleText;
    TextView contentText;
    ScrollView scrollView;

    private com.mivazo.networks.request.RaceLoader request;
    /**
     * Starts at 500 and 1, the same values RebEnvelopsSend falls back to when its "maxmoney" and
     * "minmoney" extras are absent.
     */
    int maxMoney = 500;
    int minMoney = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebenvelope_about);

        initTopBar();

        scrollView = (ScrollView) findViewById(R.id.rebenvelope_about_view);
        aboutButton = (TextView) findViewById(R.id.rebenvelope_about_btn);
        aboutButton.setOnClickListener(new RebEnvelopSendClickListener(this));

        image = (ImageView) findViewById(R.id.rebenvelope_about_image);
        titleText = (TextView) findViewById(R.id.rebenvelope_about_title);
        contentText = (TextView) findViewById(R.id.rebenvelope_about_cont);

        request = new RaceLoader(getApplicationContext());
        request.setListener(new RebEnvelopAboutCallback(this));
        Map<String,String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(getApplicationContext(),"TOKEN"));
        map.put("type", "1");
        request.requestUrlWithParams(ApiUrls.couponTypeGetUrl,map);
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("送好友红包");
        topBar.setOnBackListener(new RebEnvelopCloseClickListener(this));
    }
}
