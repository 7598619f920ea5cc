/*
 * Shows a grid of cover entries and lets the user replace their cover image. A pick result arrives
 * in onActivityResult with the chosen path. That path goes to the system crop action at a 2:3
 * ratio, written to a timestamped file under external storage. When the crop returns, the file is
 * shrunk to about 500 KB and uploaded with the stored token. The grid is fed by a HotAndSouLoader
 * whose results reach CoverListCallback, and pull-to-refresh and load-more handlers are wired in
 * onCreate. cropOutputPath links the two result steps: it is set before startCrop and read again
 * when the crop result comes back.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.HotListAdapter;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.HotAndSouLoader;
import com.mivazo.networks.upload.AvatarUploadTask;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AroundPtrFrame;
import com.mivazo.widget.ScrollGridViewWithHeaderAndFooter;
import com.mivazo.widget.ScrollLoadMoreGridViewContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 *  添加封面
 *
 */
public class ModifyCoverActivity extends BaseActivity{

    //点击选取图片跳转
    private static final int PICK_IMAGE_REQUEST = 200;
    //裁剪完成
    private static final int CROP_IMAGE_REQUEST = 201;

    private MyNormalTopBar topBar;
    ScrollGridViewWithHeaderAndFooter gridView;
    AroundPtrFrame ptrFrame;
    ScrollLoadMoreGridViewContainer loadMoreContainer;
    TextView loadMoreText;
    HotListAdapter adapter;
    HotAndSouLoader coverRequest;

    LinearLayout emptyView;

    /**
     * 要裁剪后存储的路径
     */
    private String cropOutputPath;


    /**
     * The same list instance is handed to the adapter in onCreate, so the grid shows whatever is
     * put into it.
     */
    ArrayList<HotAndSouListBean.ShouldPlayItemInfo> items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle saveInstanceSate){
        super.onCreate(saveInstanceSate);
        setContentView(R.layout.modify_cover_activity);
        initTopBar();

        emptyView  = (LinearLayout) findViewById(R.id.ll_null_data_1);
        gridView = (ScrollGridViewWithHeaderAndFooter) findViewById(R.id.all_activity_gridview);
        ptrFrame = (AroundPtrFrame) findViewById(R.id.topic_ptr_frame);
        loadMoreContainer = (ScrollLoadMoreGridViewContainer) findViewById(R.id.topic_loadmore_listview);

        // Header and footer are attached before setAdapter is called further down.
        View headerView   = LayoutInflater.from(getApplicationContext()).inflate(R.layout.modify_cover_activity_itme, null);
        gridView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        gridView.addFooterView(footerView);

        adapter = new HotListAdapter(getApplicationContext(),2,items);
        gridView.setAdapter(adapter);

        // Search results come back asynchronously through CoverListCallback, which holds a
        // reference to this activity.
        coverRequest = new HotAndSouLoader(getApplicationContext(),4);
        coverRequest.setListener(new CoverListCallback(this));
        coverRequest.search("",0,0,0,0,0,0);

        initPtrFrame();
        initLoadMore();

        // Despite its name, this call sends no request; it only registers the refresh subscriber.
        requestCoverData();
    }

    private void initTopBar(){
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("封面预览");
        topBar.setTitleL("编辑资料");
        topBar.setOnBackListener(new CoverBackClickListener(this));
        topBar.settvAction("更改封面");
        topBar.setOnActionListener(new TopBarActionListener(this));
    }


    /**
     * 注册通知
     */
    private void requestCoverData() {
        // Binds CoverListRefreshSubscriber to this activity and registers it; onCreate is the only
        // caller shown.
        EventBusHelper.attachComponent(this,new CoverListRefreshSubscriber(this)).register();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only the first selected path is used; a null or empty "select_result" list leaves the
        // screen unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectResult = imageReturnedIntent.getStringArrayListExtra("select_result");
            if (selectResult != null && selectResult.size() > 0) {

                final String FOLDER = Environment.getExternalStorageDirectory().getPath() + "/" + "Image";
                File folder = new File(FOLDER);
                if (!folder.exists())
                    folder.mkdirs();
                // Name is "cctv_show" plus the clock time as hh_mm_ss; at 03:07:09 this gives
                // cctv_show03_07_09.jpg.
                String imgName = "cctv_show"
                        + new SimpleDateFormat("hh_mm_ss").format(new Date()) + ".jpg";
                // Must be set before startCrop, which reads this field to build the crop output
                // Uri.
                cropOutputPath = FOLDER + "/" +imgName;
                startCrop(selectResult.get(0));
            }
        }else if (requestCode == CROP_IMAGE_REQUEST && resultCode == Activity.RESULT_OK){
            // If no output path is set, or it is empty, a crop result uploads nothing.
            if (cropOutputPath != null && !cropOutputPath.equals("")){
                // The cropped file is compressed first, then wrapped as a multipart part with the
                // file name "test.jpg".
                ByteArrayBody byteArrayBody = new ByteArrayBody(compressToBytes(cropOutputPath),"test.jpg");
                Map<String,String> sp = new HashMap<>();
                sp.put("token",PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                // The upload runs asynchronously; the change subscriber is registered right after
                // it, once for every successful crop result.
                new AvatarUploadTask(getApplicationContext(),byteArrayBody, ApiUrls.starEditUrl,sp).execute();
                EventBusHelper.attachComponent(this, new CoverChangeSubscriber(this)).register();
            }
        }
    }

    /**
     * 跳转裁剪
     */
    private void startCrop(String photo) {
        // The crop action writes its result to the cropOutputPath file. Because "return-data" is
        // false, the image comes back as that file and not inside the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(photo)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        intent.putExtra("scale", true);
        //将剪切的图片保存到目标Uri中
        intent.putExtra("output", Uri.fromFile(new File(cropOutputPath)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_IMAGE_REQUEST);
    }

    /**
     * 控制图片大小
     */
    public byte[] compressToBytes(String photo) {
        // Encodes at quality 100, then lowers quality by 10 and re-encodes from the same bitmap
        // until the size is within limit. The loop continues while length/1024 exceeds 500, so it
        // stops once the output is under 513024 bytes. Example: 800 KB at quality 100, then 600 KB
        // at 90, then 450 KB at 80, which returns.
        Bitmap image;

        int options = 100;

        image = decodeSampledBitmap(photo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        return baos.toByteArray();
    }

    /**
     * The first decode reads only the bounds. The sample size is the height divided by 800,
     * truncated. For example, a 2400-pixel-high image gives 3, which the decoder may round down to
     * 2. A 700-pixel image gives 0, which is replaced by 1.
     */
    private Bitmap decodeSampledBitmap(String photo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, options);
        options.inJustDecodeBounds = false;
        int thumbWidth = (int) (options.outHeight/800f);
        options.inSampleSize = thumbWidth > 0 ? thumbWidth : 1;
        return BitmapFactory.decodeFile(photo, options);
    }


    /**
     * The header is both the header view and a UI handler, so it receives the refresh state
     * changes. Loading stays visible for at least 1000 ms, and the header takes 1500 ms to close.
     */
    private void initPtrFrame() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new CoverRefreshHandler(this));
    }

    /**
     * Both handlers receive this activity so they can act on its loader and views.
     */
    private void initLoadMore() {
        loadMoreContainer.setLoadMoreUIHandler(new CoverLoadMoreUiHandler(this));
        loadMoreContainer.setLoadMoreHandler(new CoverLoadMoreHandler(this));
    }
}
