/*
 * Rating form with two RatingBars for the item given by the "id" intent extra, with a "提交" action
 * in the top bar. onCreate only prepares a RaceLoader with its callback and sends nothing;
 * submitting goes through AppraiseSubmitClickListener.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.RatingBar;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;

/**
 * 
 * 评分
 * 
 */
public class AppraiseActyivity extends BaseActivity {
	// 顶部工具栏

	private MyNormalTopBar topBar;
	RatingBar ratingBar1;
	RatingBar ratingBar2;
	String itemId;
	RaceLoader request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraise_itme_activity);

		// The rated item's id; it is read here and not passed to the loader in this class.
		itemId = getIntent().getStringExtra("id");
		initTopBar();
		ratingBar1 = (RatingBar) findViewById(R.id.appraise_bar1);
		ratingBar2 = (RatingBar) findViewById(R.id.appraise_bar2);

		request = new RaceLoader(getApplicationContext());
		request.setListener(new AppraiseCallback(this));
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("评价");
		topBar.setOnBackListener(new AppraiseBackClickListener(this));
		topBar.setTopicReleaseVisibility("提交");
		topBar.setTopicReleaseListener(new AppraiseSubmitClickListener(this));
	}
}
