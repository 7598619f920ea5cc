/*
 * Scans a QR code with the camera and returns its text to the caller. onResume opens the camera at
 * once if the preview surface already exists; otherwise it registers this activity as the
 * SurfaceHolder callback and opens the camera in surfaceCreated. Once the camera is open a
 * CaptureHandler is created, and decoded results come back through handleDecode. onPause quits the
 * handler and closes the camera, and onDestroy stops the inactivity timer and releases the beep
 * player.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.ToastUtils;
import com.mivazo.zx.camera.CameraManager;
import com.mivazo.zx.decoding.CaptureHandler;
import com.mivazo.zx.decoding.InactivityTimer;
import com.mivazo.zx.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描页面
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {
	/**
	 * Null until the camera opens and again after onPause; getHandler returns this value.
	 */
	private CaptureHandler handler;// 可以处理各种消息。
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Records whether the preview surface exists, so onResume knows whether to open the camera now
	 * or wait for surfaceCreated.
	 */
	private boolean hasSurface;
	private boolean playBeep;
	private boolean vibrate;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;// 字符设置.

	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;// 震动的时间
	/**
	 * Beep volume for both channels, a tenth of full scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	// 这里是拿到了扫描的图标对象
	private ViewfinderView viewfinderView;

	 private MyNormalTopBar topBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示布局
		setContentView(R.layout.activity_capture);
		initTopBar();
		// CameraManager is initialised with the application here, before onResume and onPause call
		// getInstance on it.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// Activity重新运行时，调用Surface的initCamera
			initCamera(surfaceHolder);
		} else {
			// 动态添加callback，回调函数就添加了进去
			// 如果Surface没有运行就增加其回调函数surfaceCreated，init并增加自己的回调函数
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;// 播放声音的标志位
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// 仅在正常响铃模式下播放提示音
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	/**
	 * 创建顶部TopBar
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("扫描二维码");
		topBar.setOnBackListener(new ScanBackClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		// The camera is closed on every pause, and onResume opens it again.
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


	/**
	 * Handles a decoded result: marks activity on the timer, beeps and vibrates, and returns the
	 * text in the "data" extra with RESULT_OK. Empty text shows a toast and sets no result
	 * instead; the screen closes in both cases.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();// 返回扫描二维码的内容.
		if (resultString.equals("")) {
			ToastUtils.show(getApplicationContext(), "Scan failed!");
		} else {
			Intent intent = new Intent();
			intent.putExtra("data", resultString);
			this.setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * If opening the camera throws, a toast is shown and no handler is created, so decoding does
	 * not start. Because onPause sets the handler to null, a new one is built on each open cycle.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			ToastUtils.show(getApplicationContext(), "Camera unavailable!");
			return;
		} catch (RuntimeException e) {
			ToastUtils.show(getApplicationContext(), "Camera unavailable!");
			return;
		}
		if (handler == null) {// 初始化handler，将自己的decode放入过去
			handler = new CaptureHandler(MipcaActivityCapture.this,
					decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This guard makes a repeated creation callback open the camera only once until
		// surfaceDestroyed clears the flag.
		if (!hasSurface) {
			hasSurface = true;
			// Surface重新运行时，进行initCamera,然后修改hasSurface标志位
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {

		viewfinderView.drawViewfinder();
	}//刷新

	private void initBeepSound() {
		// The player is prepared once and reused; if loading the raw beep fails, mediaPlayer goes
		// back to null and playBeepAndVibrate skips the sound.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();//申明
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//音乐流
			mediaPlayer.setOnCompletionListener(beepListener);//完成监听

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());//设置路径
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);//音量
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		// 判断是否播放声音
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// 判断是否震动
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private final MediaPlayer.OnCompletionListener beepListener = new ScanBeepCompletionListener(this);


}
