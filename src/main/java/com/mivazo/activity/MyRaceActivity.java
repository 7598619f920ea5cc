/*
 * Collects an entry for a play role, made of an introduction, picked images shown in a grid and an
 * optional video, and submits it from the top bar. onCreate reads playRoleId, a help type, a
 * display name and an optional existing entry id from the intent. With an id it loads that entry,
 * otherwise it refreshes fresh info. Submitting shows a blocking progress dialog and runs
 * MyRaceImageUploadTask on a new thread, and buildParams turns the collected fields into the
 * parameter map. Picked images and a picked video come back through onActivityResult.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.PicGridAdapter;
import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyRacePlayInfoRequest;
import com.mivazo.util.ClickDebounceListener;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.MyVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MyRaceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    //基本信息
    ImageView videoDeleteButton;

    private MyNormalTopBar topBar;
    EditText introEdit;
    private TextView nameText;
    private MyRacePlayInfoRequest detailRequest;

    //字段
    String playRoleId = "";
    /**
     * Byte buffers used during upload; imageBytes is recreated on each submitImages call, and both
     * are dropped in onDestroy.
     */
    byte[] videoBytes;
    ArrayList<byte[]> imageBytes;
    /**
     * Defaults to 3 when the intent has no "help" extra; initTopBar sets a title only for 0 and 1.
     */
    int helpType = 3;
    /**
     * Guards onSubmitResult so that a code 800 result triggers the login only once while it stays
     * false.
     */
    boolean submitAllowed = true;

    //控件
    private GridView imageGrid;
    PicGridAdapter imageAdapter;
    private MyRacePlayInfoRequest infoRequest;
    MyVideoView videoView;

    //辅助功能
    ContentResolver contentResolver;
    int screenWidth2;
    private final int imageRequestCode = 2;
    private final int videoRequestCode = 1;
    /**
     * This same list instance is handed to PicGridAdapter, so refreshImages changes it in place
     * instead of replacing it.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> previewUrls = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();

    //提交信息
    String videoUrl = "";
    String userName = "";
    String content;
    String phone = "";
    String address = "";
    String trade = "";

    int pendingCount = 0;
    String raceId = "";
    ProgressDialog progressDialog;
    /**
     * Re-read from preferences on every resume; buildParams reads the token again itself rather
     * than using this field.
     */
    String token;
    /**
     * Serialized to JSON in buildParams; an empty list is sent as an empty string.
     */
    ArrayList<ShouldPlayListBean.ShouldPlayItemImgs> imageItems = new ArrayList<>();
    TopicListBean.TopicItemBeanVideo video = new TopicListBean.TopicItemBeanVideo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_race_activity);

        //设置角色Id
        playRoleId = this.getIntent().getStringExtra("playRoleId");
        // Read before initTopBar, which picks the title from it.
        helpType = this.getIntent().getIntExtra("help", 3);
        raceId = getIntent().getStringExtra("id");
        //顶部导航栏
        initTopBar();
        contentResolver = this.getContentResolver();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth2 = dm.widthPixels;
        // Registers the submit event receiver before the grid and requests are built.
        initData();
        imageGrid = (GridView) findViewById(R.id.image_grid_view);
        imageAdapter = new PicGridAdapter(this, imagePaths, previewUrls, labels, tags);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
        introEdit = (EditText) findViewById(R.id.my_race_activity_introduction);
        nameText = (TextView) findViewById(R.id.my_race_activity_name);
        nameText.setText(getIntent().getStringExtra("name"));

        // 传递id时，请求服务器旧数据
        if (raceId != null && !raceId.equals("")) {
            // Only one of detailRequest and infoRequest is created per screen; the other stays
            // null.
            detailRequest = new MyRacePlayInfoRequest(getApplicationContext());
            detailRequest.setListener(new MyRaceDataCallback(this));
            detailRequest.loadRaceDetail(raceId);
        } else {
            infoRequest = new MyRacePlayInfoRequest(getApplicationContext());
            infoRequest.setListener(new MyRaceInfoCallback(this));
            infoRequest.refresh();
        }
        videoDeleteButton = (ImageView) findViewById(R.id.image_void_del);
        // The clear and play listeners both receive this activity and work on its fields.
        videoDeleteButton.setOnClickListener(new MyRaceClearVideoListener(this));
        videoView = (MyVideoView) findViewById(R.id.image_void_cont);
        videoView.setBackgroundResource(R.drawable.cctv_myvido_vuew_bg);
        videoView.setOnClickListener(new MyRaceVideoClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell opens the multi-image selector and every other cell opens the pager at its
        // position; e.g. with getCount() of 4, position 3 opens the selector and positions 0 to 2
        // open the pager.
        if (position == imageAdapter.getCount() - 1) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);

            // 最大图片选择次数，int类型
            intent.putExtra("max_select_count", 9);

            // 设置选择模式
            intent.putExtra("select_count_mode", 1);

            // 上次已选择的图片
            intent.putExtra("default_list",
                    imagePaths);
            // The reply comes back to onActivityResult under imageRequestCode.
            this.startActivityForResult(intent, imageRequestCode);
        } else {
            // The pager gets the local image paths and the tapped index.
            Intent intent = new Intent(this, ImagePagerActivity.class);
            // 图片url,即数据源
            intent.putStringArrayListExtra("image_urls", imagePaths);
            // 点击的图片位置,即当前位置
            intent.putExtra("image_index", position);
            //文件位置
            intent.putExtra("sdcard", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = PrefsHelper.getString(this, "TOKEN");
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        //设置顶部导航栏返回按钮图标
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        // 根据helpType，订制标题
        if (helpType == 0) {
            // Both 0 and 1 get this title; any other value, including the default 3, keeps the
            // title from the layout.
            topBar.setTitle("填写资料");
        } else if (helpType == 1) {
            topBar.setTitle("填写资料");
        }
        topBar.setTopicReleaseVisibility("提交");
        // The submit listener is wrapped in ClickDebounceListener to limit repeated taps.
        topBar.setTopicReleaseListener(new ClickDebounceListener(new MyRaceSubmitListener(this)));
        topBar.setOnBackListener(new MyRaceAbandonClickListener(this));
    }

    private void initData() {
        EventBusHelper.attachComponent(this, new MyRaceSubmitEventReceiver(this)).register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled: selected images replace the grid contents, and a
        // video result stores its URL, shows its frame and reveals the delete button.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            // 刷新图片展示
            ArrayList<String> imgs = data.getStringArrayListExtra("select_result");
            refreshImages(imgs);
        } else if (requestCode == videoRequestCode && resultCode == RESULT_OK) {
            videoUrl = data.getStringExtra("url");
            videoView.setVideoImageBitmap(videoUrl);
            videoDeleteButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshImages(ArrayList<String> imgs) {
        // Clears and refills the list the adapter holds, then notifies it, so the grid redraws
        // from the new selection.
        imagePaths.clear();
        imagePaths.addAll(imgs);
        imageAdapter.notifyDataSetChanged();
    }


    public void submitImages(ArrayList<String> imagePaths) {
        // The dialog cannot be cancelled, so the user waits until the upload code dismisses it.
        progressDialog = new ProgressDialog(MyRaceActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("提交中,请耐心等候");
        progressDialog.setCancelable(false);
        progressDialog.show();
        imageBytes = new ArrayList<>();
        // The upload runs off the main thread; the task receives this activity and the paths to
        // read.
        new Thread(new MyRaceImageUploadTask(this, imagePaths)).start();
    }


    final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("playRoleId", playRoleId);
        params.put("content", content);

        params.put("name", userName);
        params.put("phone", phone);
        params.put("address", address);
        params.put("trade", trade);

        // A non-null video is sent as JSON, a null one as an empty string.
        if (video != null) {
            params.put("videoUrl", JSON.toJSONString(video));
        } else {
            params.put("videoUrl", "");
        }

        if (imageItems.size() == 0) {
            params.put("imgUrls", "");
        } else {
            params.put("imgUrls", JSON.toJSONString(imageItems));
        }

        // A null raceId is sent as an empty id; an empty raceId is also sent as empty.
        if (raceId == null) {
            params.put("id", "");
        } else {
            params.put("id", raceId);
        }
        // Reads the token from preferences at build time, so a token stored after onResume is
        // still used.
        params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        return params;
    }

    public void onSubmitResult(int code, String msg) {
        // Code 800 starts loginWithPassword only while submitAllowed is true; any other code just
        // shows the server message as a toast.
        if (code == 800) {
            // 只处理一次
            if (submitAllowed) {
                submitAllowed = false;
                loginWithPassword();
            }
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; the confirm listener receives this activity to act on.
        ConfirmDialogs.showConfirmDialog(this, "温馨提示", "是否放弃操作", new MyRaceCancelConfirmListener(this));
    }

    @Override
    protected void onDestroy() {
        // Swaps in an empty layout and drops the byte buffers before asking for a garbage
        // collection.
        setContentView(R.layout.view_null);
        imageBytes = null;
        videoBytes = null;
        System.gc();
        super.onDestroy();
    }
}
