/*
 * Detail screen for one broadcast item. It reads the "title", "sendTime" and "content" extras from
 * the launching intent and puts each into its own TextView, under a top bar whose back action goes
 * to RadioItemCloseClickListener.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;

public class RadioItmeActivity extends BaseActivity {

    private MyNormalTopBar topBar;
    /**
     * 标题
     */
    private String title;
    /**
     * 时间
     */
    private String sendTime;
    /**
     * 内容
     */
    private String content;

    private TextView nameText;
    private TextView timeText;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_itme_activity);

        initTopBar();

        // A missing extra gives null, which TextView.setText shows as empty text rather than
        // failing.
        title = getIntent().getStringExtra("title");
        sendTime = getIntent().getStringExtra("sendTime");
        content = getIntent().getStringExtra("content");

        nameText = (TextView) findViewById(R.id.radio_itme_name);
        timeText = (TextView) findViewById(R.id.radio_itme_time);
        contentText = (TextView) findViewById(R.id.radio_itme_cont);

        nameText.setText(title);
        timeText.setText(sendTime);
        contentText.setText(content);

    }

    // 返回
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("详情");
        topBar.setOnBackListener(new RadioItemCloseClickListener(this));
    }
}
