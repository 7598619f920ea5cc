/*
 * Shows the user's level page. onCreate sets up the top bar and starts the grade query through
 * RaceLoader, with a callback built around this activity. It then shows the avatar and nickname
 * stored in preferences, and binds the level images, experience and score texts and the progress
 * bar to fields. The query is started before those view fields are assigned.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的等级activity
 * 
 * 
 */
public class MyLevelActivity extends BaseActivity {
	private MyNormalTopBar topBar;
	private CircleImageView headImage;
	private TextView nameText;
	ProgressBar progressBar;
	private RaceLoader levelRequest;
	long currentExp, nextLevelExp, totalExp;
	int levelScore;
	TextView marginExpText;
	TextView scoreText;
	ImageView levelRightImage;
	ImageView levelLeftImage;
	int progress = 0;
	int maxProgress = 60;

	Handler handler = new LevelProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_level_activity);
		initTopBar();
		levelRequest = new RaceLoader(getApplicationContext());
		levelRequest.setListener(new LevelRaceCallback(this));
		levelRequest.requestUrl(ApiUrls.myGradeQueryUrl);
		headImage = (CircleImageView) findViewById(R.id.mine_head_image);
		// An empty stored HEADICON leaves the layout's own image in place; otherwise the stored
		// value is handed to ImageLoader with the app's default display options.
		if (!PrefsHelper.getString(MyApplication.appContext, "HEADICON")
				.toString().equals("")) {
			{
				ImageLoader.getInstance()
						.displayImage(PrefsHelper.getString(MyApplication.appContext,
								"HEADICON"), headImage,
								MyApplication.getDefaultOptions());
			}
		}
		nameText = (TextView) findViewById(R.id.mine_activity_name);
		// The stored NICKNAME is shown as-is, with no empty check.
		nameText.setText(PrefsHelper.getString(MyApplication.appContext,
				"NICKNAME"));
		levelLeftImage = (ImageView) findViewById(R.id.level_l);
		levelRightImage = (ImageView) findViewById(R.id.level_r);
		marginExpText = (TextView) findViewById(R.id.mine_activity_marginExp);
		scoreText = (TextView) findViewById(R.id.mine_activity_score);
		progressBar = (ProgressBar) findViewById(R.id.project_activity_line);
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		// The background drawable is set before the title and back listener.
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("我的等级");
		topBar.setOnBackListener(new LevelCloseClickListener(this));
	}
}
