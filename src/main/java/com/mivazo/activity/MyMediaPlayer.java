/*
 * Plays one video full screen and closes itself when playback ends. onCreate creates the
 * MediaPlayer, registers this activity for every player and surface callback, and sets the data
 * source from the "url" extra. Preparation waits for surfaceCreated, which attaches the display
 * and calls prepareAsync. Playback starts only in onPrepared, after the surface is sized to the
 * screen. onCompletion finishes the activity, and onDestroy releases the player; after a source
 * failure the player is already null, and both of those paths skip it.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivazo.R;

import java.io.IOException;

public class MyMediaPlayer extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,  MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback{
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;
	private Display display;
	private ImageView backImage;
	/**
	 * surfaceCreated can run again when the surface is recreated; this flag makes prepareAsync run
	 * only once, because calling it on a player that is already preparing or prepared throws
	 * IllegalStateException.
	 */
	private boolean prepareStarted;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_media_player);
        this.backImage = (ImageView) findViewById(R.id.other_hand_back);
        this.backImage.setOnClickListener(new MediaPlayerCloseClickListener(this));
        display = this.getWindowManager().getDefaultDisplay();
		surfaceView = (SurfaceView) this.findViewById(R.id.my_surface_view);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// 实例化MediaPlayer对象
		mediaPlayer = new MediaPlayer();
		//注册回调接口
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		String url = getIntent().getStringExtra("url");
		try {
			// A url containing either scheme anywhere is parsed as a Uri and resolved with the
			// application context; any other string is passed to the player as a plain path.
			if (url.contains("http://") || url.contains("https://")) {
				mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(url));
			} else {
				mediaPlayer.setDataSource(url);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			closeOnSourceError();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			closeOnSourceError();
		} catch (IOException e) {
			e.printStackTrace();
			closeOnSourceError();
		}
	}

	/**
	 * Releases the player and nulls the field before finishing, so surfaceCreated returns early
	 * and onDestroy skips a second release.
	 */
	private void closeOnSourceError() {
		Log.d("Play Error:::", "setDataSource failed");
		mediaPlayer.release();
		mediaPlayer = null;
		finish();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onResume() {
		// If the activity resumes in landscape, it requests portrait before the superclass resume
		// runs.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}
	/**
	 * 移除回调并释放播放器
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The error and info listeners are cleared before stop and release, and the field is
		// nulled so no later callback touches a released player.
		if (null != mediaPlayer) {
			mediaPlayer.setOnErrorListener(null);
			mediaPlayer.setOnInfoListener(null);
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/* Surface创建后设置显示并异步准备播放 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null player means the data source failed and the activity is already finishing.
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setDisplay(holder);
		if (!prepareStarted) {
			prepareStarted = true;
			mediaPlayer.prepareAsync();
		}
		Log.d("Surface Change:::", "surfaceCreated called");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("Surface Change:::", "surfaceChanged called");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("Surface Destory:::", "surfaceDestroyed called");
	}

	/* 播放完成时触发，关闭当前页面 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("Play Over:::", "onComletion called");
		finish();
	}

	/* 播放出错时触发，只记录日志
	 * MEDIA_ERROR_UNKNOWN、MEDIA_ERROR_SERVER_DIED
	 * */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("Play Error:::", "onError called");
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.d("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.d("Play Error:::", "MEDIA_ERROR_UNKNOWN");
			break;
		default:
			break;
		}
		// Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion,
		// which finishes the activity.
		return false;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}
	/* 准备完成后按屏幕大小缩放视频并开始播放 */
	@SuppressWarnings("deprecation")
	@Override
	public void onPrepared(MediaPlayer mp) {
		int videoWidth = mp.getVideoWidth();
		int videoHeight = mp.getVideoHeight();
		int width;
		int height;
		// A video that fits the display is scaled up by the smaller ratio: on a 1080x1920 display,
		// a 640x360 video gets min(1.6875, 5.33) = 1.6875 and becomes 1080x608. A larger video is
		// scaled down by the bigger ratio: 1920x1080 gives max(1.78, 0.56), so it also ends at
		// 1080x608.
		if (videoWidth <= display.getWidth() && videoHeight <= display.getHeight()) {
			//适应屏幕，选择小的一个进行放大
			float ratio = Math.min((float) display.getWidth() / videoWidth, (float) display.getHeight() / videoHeight);
			width = (int) Math.ceil(videoWidth * ratio);
			height = (int) Math.ceil(videoHeight * ratio);
		} else {
			// 选择大的一个进行缩放
			float ratio = Math.max((float) videoWidth / display.getWidth(), (float) videoHeight / display.getHeight());
			width = (int) Math.ceil(videoWidth / ratio);
			height = (int) Math.ceil(videoHeight / ratio);
		}
		// The surface is sized before start, so the first frame is already drawn at the scaled
		// size.
		surfaceHolder.setFixedSize(width, height);
		mediaPlayer.start();
	}

	/* 当调用MediaPlayer对象的seekTo方法时触发 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.d("Seek Completion", "onSeekComplete called");
	}

	/* 处理在全屏下视频平铺的问题
	 * */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Width and height can be 0 before the size is known; only real sizes adjust the layout.
		// The video height is fitted to the screen width and the surface is centered with equal
		// top and bottom margins: a 1280x720 video on a 1080x1920 screen gives 1080*720/1280 = 607
		// (integer division), and a margin of (1920-607)/2 = 656.
		if (width != 0 && height != 0) {
			mediaPlayer.getVideoWidth();
			mediaPlayer.getVideoHeight();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int w_screen = dm.widthPixels;
			int h_video =  w_screen * height / width; //根据视频的真实宽高比按照屏幕宽度计算等比例拉伸后视频的高度
			int h_margin = (dm.heightPixels - h_video) / 2;
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)surfaceView.getLayoutParams();
			lps.setMargins(0, h_margin, 0, h_margin);
			surfaceView.setLayoutParams(lps);
		} else {
	         Log.e(null, "invalid video width(" + width + ") or height(" + height
	                 + ")");
		}
	}
}
