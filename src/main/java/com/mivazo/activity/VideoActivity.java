/*
 * Shows one video's cover and works in one of two modes chosen by the "scane" extra. In mode 1 it
 * edits an existing video identified by "video_id": the two top buttons open confirmation dialogs
 * whose handlers receive this activity, and a RaceLoader with a VideoRaceCallback is created for
 * them. In any other mode the user picks a local video through ACTION_GET_CONTENT.
 * onActivityResult checks the file's size, stores its path and shows its first frame, and the ok
 * button then starts a VideoUploadTask for that path. Tapping the cover plays the remote video,
 * opens the picker or plays the local file, depending on which of these is present.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.networks.upload.VideoUploadTask;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.ToastUtils;
import com.mivazo.util.UriPathResolver;

import java.io.File;
import java.io.IOException;

public class VideoActivity extends BaseActivity implements View.OnClickListener{

	private ImageView okButton;
	private ImageView rightButton;
	/**
	 * Request code for the video picker; onActivityResult ignores results that carry any other
	 * code.
	 */
	private final int defaultFlag = 1;
	private ImageView coverImage;
	private ImageView coverBackButton;
	private TextView nameText;
	private ImageView backButton;
	/**
	 * Upper bound in bytes: 40 * 1024 * 1024 = 41,943,040. A file of exactly that size is
	 * accepted, and one byte more is refused.
	 */
	private long maxFileSize = 40 * 1024 * 1024;
	private String localVideoPath;
	private int scene = 0;
	private String videoUrl;
	private String videoImageUrl;
	String videoId = "";
	int state = 0;
	private String videoFileName;
	RaceLoader requester;
	private VideoUploadTask uploadTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vide_activity);
		// Any value other than 1 selects picker mode, including the default 0 when the extra is
		// absent.
		scene = getIntent().getIntExtra("scane", 0);
		videoUrl = getIntent().getStringExtra("video_url");
		videoImageUrl = getIntent().getStringExtra("video_image");
		if(scene == 1){
			videoId = getIntent().getStringExtra("video_id");
			requester = new RaceLoader(getApplicationContext());
			requester.setListener(new VideoRaceCallback(this));
		}
		backButton = (ImageView) findViewById(R.id.other_hand_back);
		backButton.setOnClickListener(this);

		rightButton = (ImageView) findViewById(R.id.other_hand_right);
		rightButton.setOnClickListener(this);

		okButton = (ImageView) findViewById(R.id.other_hand_right_ok);
		okButton.setOnClickListener(this);

		coverImage = (ImageView) findViewById(R.id.video_image_pic);
		coverBackButton = (ImageView) findViewById(R.id.video_image_pic_back);
		coverBackButton.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.video_image_name);
		if(scene == 1){
			nameText.setVisibility(View.GONE);
			okButton.setVisibility(View.VISIBLE);
			imageLoader.displayImage(videoImageUrl, coverImage, imageLoaderConfig);
			okButton.setBackgroundResource(R.drawable.video_hand_right_1);
			rightButton.setBackgroundResource(R.drawable.video_hand_right_2);
		}else{
			// With no cover URL there is nothing to show yet, so a placeholder background and the
			// name text appear and the right button is hidden until a file is picked.
			if(videoImageUrl == null || videoImageUrl.equals("")){
				coverBackButton.setBackgroundResource(R.drawable.mivazo_video_bf_1);
				nameText.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.GONE);
			}else{
				nameText.setVisibility(View.GONE);
				imageLoader.displayImage(videoImageUrl, coverImage, imageLoaderConfig);
			}
		}
		registerEventSubscriber();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.other_hand_back:
			finish();
			break;
		case R.id.other_hand_right:
			if(scene == 1){
				ConfirmDialogs.showCancelableDialog(this, "温馨提示", "确定把该视频设为封面", "确定",
						"取消", new VideoInfoLoader(this), new VideoEmptyCompletion(this));
			}else{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setType("video/*");
				startActivityForResult(intent, defaultFlag);
			}
			break;
		case R.id.other_hand_right_ok:
			if(scene == 1){
				ConfirmDialogs.showCancelableDialog(this, "温馨提示", "确定删除该视频", "确定",
						"取消", new VideoPlayLoader(this), new VideoPlayEmptyCompletion(this));
			}else{
				// localVideoPath is null until onActivityResult accepts a file, and after that it
				// holds the last accepted file.
				uploadTask = new VideoUploadTask(this, localVideoPath, ApiUrls.uploadVideoUrl);
				uploadTask.execute();
			}
			break;
		case R.id.video_image_pic_back:
			// A remote cover with no local pick opens the remote URL in VideoMenuActivity.
			// Otherwise the picker opens when there is no local pick, and when there is one the
			// file is played if it still exists.
			if(videoImageUrl != null && !videoImageUrl.equals("")
					&& (localVideoPath == null || localVideoPath.equals(""))){
				Intent intent = new Intent(getApplicationContext(), VideoMenuActivity.class);
				intent.putExtra("video_url", videoUrl);
				startActivity(intent);
			}else{
				if(localVideoPath == null || localVideoPath.equals("")){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setType("video/*");
					startActivityForResult(intent, defaultFlag);
				}else{
					File f = new File(localVideoPath);
					// The file is checked again because it may have been removed since it was
					// picked.
					if(f.exists()){
						Intent intent = new Intent(getApplicationContext(), MyMediaPlayer.class);
						intent.putExtra("url", localVideoPath);
						startActivity(intent);
					}else{
						ToastUtils.show(getApplicationContext(), "播放文件不存在");
					}
				}
			}
			break;
		default:
			break;
		}
	}
	private void registerEventSubscriber() {
		EventBusHelper.attachComponent(this, new VideoUploadSubscriber(this)).register();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker fails this test and changes nothing.
		if(requestCode == defaultFlag && resultCode == RESULT_OK && data != null){
			String localPath = UriPathResolver.getPathFromUri(getApplicationContext(), data.getData());
			// A null path becomes File(""), which does not exist and so has length 0, and the code
			// takes the error toast below.
			File file = new File(localPath == null ? "" : localPath);
			videoFileName = file.getName();
			long size = file.length();
			if(size == 0){
				ToastUtils.show(getApplicationContext(), "视频文件出错");
			}else{
				if(size > maxFileSize){
					ToastUtils.show(getApplicationContext(), "视频文件太大，目前只支持40M以内的视频上传");
				}else{
					// The path is stored only after both checks pass, so a refused pick leaves any
					// earlier accepted path in place.
					localVideoPath = localPath;
					if(localVideoPath != null && !localVideoPath.equals("")){
						MediaMetadataRetriever rev = new MediaMetadataRetriever();  
			            //根据文件路径获取缩略图  
			            Bitmap bitmap = null;
			            try {
			                rev.setDataSource(localVideoPath);  
			                //获得第一帧图片  
			                bitmap = rev.getFrameAtTime();  
			            } catch (RuntimeException e) {
			                e.printStackTrace();
			            }
			            // If setDataSource or the frame fetch threw, bitmap is still null here and
			            // the cover shows no frame instead of the screen failing.
			            coverImage.setImageBitmap(bitmap);
			            // The retriever is released whether or not a frame was read, because the
			            // first catch lets execution continue.
			            try {
			                rev.release();
			            } catch (IOException e) {
			                e.printStackTrace();
			            }
						// Once a file is accepted, both buttons are shown so the user can act on
						// it.
						coverBackButton.setBackgroundResource(R.drawable.mivazo_video_bf);
						rightButton.setVisibility(View.VISIBLE);
						okButton.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
