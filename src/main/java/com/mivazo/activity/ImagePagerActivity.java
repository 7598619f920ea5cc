/*
 * Displays a list of images full screen in a swipeable pager, starting at the index passed in the
 * intent. ImagePageAdapter makes the page views: web addresses are loaded as they are and get a
 * long-click listener, while other paths may get a file prefix. When the intent's useid matches
 * the stored user id, an extra image button appears and the three extra string lists are read,
 * with a dialog helper and an event subscriber set up for them. onDestroy removes the pager's
 * views before the activity is destroyed.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.upload.AvatarUploadTask;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AlertDialogHelper;
import com.mivazo.widget.HackyViewPager;
import com.mivazo.widget.TouchImageView;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {
	private static final String statePositionKey = "STATE_POSITION";
	public static final String urlsKey = "image_urls";
	public static final String dataDKey = "image_urls_data_d";
	public static final String dataZKey = "image_urls_data_z";
	public static final String dataXKey = "image_urls_dataz_x";
	public static final String indexKey = "image_index";
	public static final String sdcardKey = "sdcard";
	HackyViewPager pager;
	int index;
	ArrayList<String> urls,dataD,dataZ,dataX;
	private int sdcardFlag;
	private ImageView rqImage;
	TextView indicator,saveView;
	AvatarUploadTask loader;
	AlertDialogHelper dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);

		// Defaults to the first image when no index extra is given.
		index = getIntent().getIntExtra(indexKey, 0);
		urls = getIntent().getStringArrayListExtra(urlsKey);
		sdcardFlag = getIntent().getIntExtra(sdcardKey, 0);
		pager = (HackyViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePageAdapter());
		indicator = (TextView) findViewById(R.id.indicator);
		// At first this always shows position 1 of the page count; later positions come from the
		// page change listener. With five URLs, for example, it is formatted with 1 and 5.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		indicator.setText(text);
		rqImage = (ImageView) findViewById(R.id.rq_image);
		saveView = (TextView) findViewById(R.id.save);
		saveView.setOnClickListener(new ImagePagerImageClickListener(ImagePagerActivity.this));
		String useId = getIntent().getStringExtra("useid");
		// The extra options are only offered when the images belong to the logged-in user
		if (null != useId && !useId.equals("")) {
			if (PrefsHelper.getString(getApplicationContext(),"USERID").equals(useId)){
				rqImage.setVisibility(View.VISIBLE);
				// These lists and the dialog are set only on this branch; otherwise they stay
				// null.
				dataD = getIntent().getStringArrayListExtra(dataDKey);
				dataZ = getIntent().getStringArrayListExtra(dataZKey);
				dataX = getIntent().getStringArrayListExtra(dataXKey);
				dialog = new AlertDialogHelper();

				registerCoverEventSubscriber();
				rqImage.setOnClickListener(new ImagePagerCoverClickListener(ImagePagerActivity.this));
			}
		}

		// Set before setCurrentItem so the listener also hears the jump to a start index other
		// than 0.
		pager.setOnPageChangeListener(new ImagePagerPageChangeListener(ImagePagerActivity.this));
		if (savedInstanceState != null) {
			// A recreated activity reuses the saved position; getInt gives 0 if the key is absent.
			index = savedInstanceState.getInt(statePositionKey);
		}
		pager.setCurrentItem(index);
	}
	private void registerCoverEventSubscriber(){
		EventBusHelper.attachComponent(ImagePagerActivity.this, new ImagePagerCoverEventSubscriber(ImagePagerActivity.this)).register();
	}

	@Override
	protected void onDestroy() {
		// Failures while removing views are ignored so the rest of the teardown still runs.
		try {
			pager.removeAllViews();
		} catch (Throwable e) {
		}
		pager.destroyDrawingCache();
		super.onDestroy();
		System.gc();
	}

	class ImagePageAdapter extends PagerAdapter {
		final ImagePagerActivity activity = ImagePagerActivity.this;

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPageView(container, position);
		}

		public View createPageView(ViewGroup container, int position) {

			TouchImageView backImageView = new TouchImageView(container.getContext());
			final String image;
			if (urls.get(position).contains("http://")||urls.get(position).contains("https://")) {
				image = urls.get(position);
				backImageView.setTag(image);
				backImageView.setOnLongClickListener(new ImagePagerLongClickListener(ImagePageAdapter.this));
			} else {

				if (sdcardFlag == 1)
					image = "file:///" + urls.get(position);
				else
					image = urls.get(position);
				}
			imageLoader.displayImage(image, backImageView, imageLoaderConfig);
			backImageView.setOnClickListener(new ImagePagerBackClickListener(ImagePageAdapter.this));
			// The view itself is returned as the page key, which is why isViewFromObject compares
			// by identity and destroyItem can remove it directly.
			container.addView(backImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return backImageView;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
