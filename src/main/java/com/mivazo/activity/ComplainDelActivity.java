/*
 * Collects an appeal for an order: a reason chosen from a server-supplied list (only when the
 * Intent asks for one), a required free-text explanation, up to three images and one video.
 * onCreate reads the order fields from the Intent, requests the reason list through RaceLoader
 * with ComplainReasonCallback as listener, and registers a SubmitResultHandler on the event bus.
 * Picked images and the picked video come back through onActivityResult into selectedImages and
 * videoPath. onClick validates the form, shows a spinner and starts ComplaintSubmitTask on a new
 * thread, passing it this activity.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.adapters.ImageGridAdapter;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.InviteThirdPopup;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.util.UriPathResolver;
import com.mivazo.widget.MyGridView;
import com.mivazo.widget.MyVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 申诉
 */
public class ComplainDelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the image picker. The video picker uses the instance field requestCode (1),
     * so onActivityResult tells the two results apart by these values.
     */
    private static final int REQUEST_SELECT_IMAGES = 2;

    private LinearLayout reasonLayout;
    private TextView titleView;
    private TextView submitButton;
    private MyNormalTopBar topBar;

    InviteThirdPopup reasonPopup = null;
    ImageGridAdapter imageAdapter;

    /**
     * Reasons shown in the popup. While this list is empty, tapping the reason field shows a
     * please-wait toast instead of the popup.
     */
    ArrayList<Map<String, String>> reasonList = new ArrayList<Map<String, String>>();
    /**
     * Passed to ImageGridAdapter. onActivityResult clears and refills this same list object, then
     * calls notifyDataSetChanged.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();
    private MyGridView imageGrid;
    private RaceLoader apiClient;

    TextView reasonView;
    EditText contentEdit;

    ProgressDialog progressDialog;
    private FrameLayout videoContainer;
    private ImageView deleteView;
    private MyVideoView videoView;
    /**
     * Null or empty means no video is chosen. In that state the video frame opens the picker;
     * otherwise it plays this file.
     */
    String videoPath;
    private String videoName;
    private final int requestCode = 1;
    String placeholder = "";
    /**
     * Image limit handed to ImageGridAdapter.
     */
    int maxImageCount = 3;

    String orderId = "";

    private String orderNo = "";
    private String personType;

    /**
     * True when the Intent asks for a reason. This keeps the reason row visible and makes a
     * non-empty reason mandatory on submit.
     */
    private boolean isComplain = false;
    private int complainType = 0;

    /**
     * 40 MiB is 41,943,040 bytes, which matches the 40M stated in the too-large toast.
     */
    private long maxVideoSize = 40 * 1024 * 1024L;
    /**
     * Recomputed from the chosen file's size at 200 per whole megabyte.
     */
    private int videoWeight = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.complain_del_activity);
        this.initTopBar();

        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getStringExtra("orderId");
        isComplain = getIntent().getBooleanExtra("isComplain", false);// 是否是否申诉原因
        complainType=getIntent().getIntExtra("type", 0);
        personType = getIntent().getStringExtra("personType");

        reasonView = (TextView) findViewById(R.id.complain_del_xianz);
        reasonView.setOnClickListener(this);

        submitButton = (TextView) findViewById(R.id.complain_del_btn);
        submitButton.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.complain_del_cont);

        titleView = (TextView) findViewById(R.id.complain_del_title);//订单编号
        titleView.setText(orderNo);
        reasonLayout = (LinearLayout) findViewById(R.id.complain_del_yy);

        if(!isComplain){
            reasonLayout.setVisibility(View.GONE);
        }
        videoContainer = (FrameLayout) findViewById(R.id.image_void);
        videoContainer.setOnClickListener(this);

        videoView = (MyVideoView) findViewById(R.id.image_void_cont);
        deleteView = (ImageView) findViewById(R.id.image_void_del);
        deleteView.setOnClickListener(this);

        apiClient = new RaceLoader(this.getApplicationContext());
        apiClient.setListener(new ComplainReasonCallback(this));

        // Reason-list request carrying the saved token plus type and personType from the Intent.
        // The listener is set on the line above, before this request is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        params.put("type", complainType+"");
        params.put("personType", personType);
        apiClient.requestUrlWithParams(ApiUrls.invitePleadReasonUrl, params);

        imageGrid = (MyGridView) findViewById(R.id.image_grid_view);
        imageAdapter = new ImageGridAdapter(getApplicationContext(), maxImageCount, selectedImages);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ImageGridClickListener(this));

        this.requestData();
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("申诉原因");
        topBar.setOnBackListener(new ComplainDelCloseClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image-picker result replaces the whole selection rather than adding to it.
        if (requestCode == REQUEST_SELECT_IMAGES && resultCode == RESULT_OK) {
            selectedImages.clear();
            selectedImages.addAll(data.getStringArrayListExtra("select_result"));
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {

                // Resolves the content Uri to a file path. A null path becomes File(""), whose
                // length is 0, so it falls into the error toast below.
                String path = UriPathResolver.getPathFromUri(getApplicationContext(), data.getData());

                File videoFile = new File(path == null ? "" : path);
                videoName = videoFile.getName();

                long size = videoFile.length();

                // Integer division drops the fraction, so a 5.5 MB file gives 5 * 200 = 1000. This
                // value is set even when the file is rejected below.
                videoWeight = (int) (size / (1024 * 1024) * 200);

                // A size of zero covers an empty file as well as a missing or unresolvable one.
                if (size == 0) {
                    ToastUtils.show(getApplicationContext(), "视频文件出错");
                } else if (size > maxVideoSize) {
                    ToastUtils.show(getApplicationContext(), "视频文件太大，目前只支持40M以内的视频上传");
                } else {
                    // Only an accepted file updates videoPath. A rejected pick leaves any earlier
                    // video in place.
                    videoPath = path;
                    if(videoPath != null && !videoPath.equals("")){
                        videoView.setVideoImageBitmap(videoPath);
                        deleteView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_del_xianz:
                if (reasonList.size() > 0) {
                    if (reasonPopup == null) {
                        // The popup is built once, sized to the reason field's current width, and
                        // reused on later taps.
                        reasonPopup = new InviteThirdPopup(getApplicationContext(), reasonView.getWidth(), reasonList, new ReasonItemClickListener(this));
                    }
                    reasonPopup.showAsDropDown(reasonView);
                } else {
                    ToastUtils.show(getApplicationContext(), "数据加载中，请稍候再尝试");
                }
                break;
            case R.id.image_void:
                // With a video chosen, the frame plays it in MyMediaPlayer after checking that the
                // file still exists. Without one, it opens the system picker for any video type,
                // and the answer arrives in onActivityResult under requestCode.
                if (videoPath != null && !videoPath.equals("")) {
                    File file=new File(videoPath);
                    if(file.exists()) {
                        Intent playerIntent = new Intent(getApplicationContext(), MyMediaPlayer.class);
                        playerIntent.putExtra("url", videoPath);
                        startActivity(playerIntent);
                    }else{
                        ToastUtils.show(getApplicationContext(), "播放文件不存在");
                    }
                } else {
                    Intent openAlbumIntent = new Intent();
                    openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
                    openAlbumIntent.setType("video/*");
                    startActivityForResult(openAlbumIntent, requestCode);
                }
                break;
            case R.id.image_void_del:

                // Reset to an empty string rather than null, so the frame next opens the picker.
                // The thumbnail goes back to the default background.
                videoPath = "";
                deleteView.setVisibility(View.GONE);
                videoView.setVideoImageResource(imageLoader, imageLoaderConfig, R.drawable.cctv_myvido_vuew_bg);
                break;
            case R.id.complain_del_btn: {
                // The reason is checked only when isComplain is true. The explanation text is
                // required in every case.
                if (!isComplain || !reasonView.getText().toString().trim().equals("")) {

                    if (contentEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(getApplicationContext(), "补充说明不能为空");
                    } else {

                        progressDialog = new ProgressDialog(this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("提交中,请耐心等候");
                        // The spinner is cancelable, so the user can dismiss it while the
                        // submission thread keeps running.
                        progressDialog.setCancelable(true);
                        progressDialog.show();

                        // Submission runs on a new background thread rather than the UI thread,
                        // with this activity passed in.
                        new Thread(new ComplaintSubmitTask(this)).start();
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "申诉原因不能为空");
                }
            }
            break;
        }
    }

    private void requestData() {
        EventBusHelper.attachComponent(this, new SubmitResultHandler(this)).register();
    }

}
