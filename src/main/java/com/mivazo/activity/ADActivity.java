/*
 * Shows a full-screen ad image whose URL, display time, target uri and scene come from Intent
 * extras. The constructor prepares image display options and a SplashHandler. onCreate sends the
 * handler message 1, loads the image with Universal Image Loader, attaches click and skip
 * listeners, and starts a countdown thread running ADCountdownRunnable with this activity.
 * onDestroy detaches the image and background drawables from the view.
 */
package com.mivazo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ADActivity extends BaseActivity{

	private ImageView imageView;
	Handler messageHandler;
	
	TextView skipView;
	/**
	 * Falls back to 4 when the "showSecond" extra is absent.
	 */
	int showSeconds;
    private String imageUrl;  
    
    String uri;
    String parameters;
    String imageParam;
    int scene;
    
    boolean isDone = false;
    
    private Thread timerThread;
    
    public DisplayImageOptions displayOptions;
    
    public ADActivity() {
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and IN_SAMPLE_INT
		// downsamples by whole-number factors. A FadeInBitmapDisplayer of 0 ms makes the fade
		// instant.
		displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.delayBeforeLoading(0)
			.resetViewBeforeLoading(true)
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0))
			.build();
		// Created in the constructor so it already exists when onCreate sends message 1 to it.
		messageHandler = new SplashHandler(this);
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity);
        
        imageUrl = getIntent().getStringExtra("imgs");
        showSeconds = getIntent().getIntExtra("showSecond", 4);
        uri = getIntent().getStringExtra("uri");
        scene = getIntent().getIntExtra("scene", 0);
        // parameters is read only for a nonzero scene, so it stays null for scene 0.
        if(scene != 0){
            parameters = getIntent().getStringExtra("parameters");
        }
        
        skipView = (TextView) findViewById(R.id.ad_activity_goto);
        messageHandler.sendEmptyMessage(1);
        
        imageView = (ImageView) findViewById(R.id.ad_activity_image);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions);  
        imageView.setOnClickListener(new AdClickListener(this));  
        skipView.setOnClickListener(new ADSkipClickListener(this));
        
        timerThread = new Thread(new ADCountdownRunnable(this));
        timerThread.start();
        
    }
			
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		Drawable d = imageView.getBackground();
		if (d != null) {
			// Clearing the callback stops the drawable from holding a reference back to the view
			// after the activity is gone.
			d.setCallback(null);
		}
		imageView.setImageDrawable(null);
		imageView.setBackgroundDrawable(null);

	}
	
}
