/*
 * Shows a user's profile page for the id passed in the "id" extra. The page has a top bar that
 * fades in as the page scrolls, profile counts and actions, and a list of the user's posts that
 * OwnHomeListRequest loads into dataList for OwnHomeListAdapter. The stored "USERID" preference is
 * compared with that id to decide whether the viewer owns the page, and this switches titles, hint
 * text and which buttons show. Clicks open follow lists, chat, login or another profile page, or
 * send follow and praise requests whose results go to separate callback objects. On the viewer's
 * own page the cover image can be replaced in a fixed order: pick a photo, crop it to a square
 * file at photoPath, then compress and upload it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.OwnHomeListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * 别人主页
 */
@SuppressWarnings("deprecation")
public class OtherHeadActivity extends BaseActivity implements
        View.OnClickListener, MyScrollView.OnScrollListener,
        MyScrollView.OnScrollBottomListener {

    private RelativeLayout topBarLayout; // 标题栏

    private ImageView backButton; // 标题栏返回按钮

    TextView attButton; // 标题栏 关注按钮

    private TextView titleView; // 标题栏标题

    private View headLineView; // 标题栏下方线条

    HomeListBean.User user = null; // 用户信息

    MyScrollView scrollView;

    ListView listView; // listview列表

    com.mivazo.adapters.OwnHomeListAdapter adapter; // adapter

    TextView tcView;

    ImageView headVerifyIcon;// 个人头像认证图标

    ImageView zanView; // 点赞

    ImageView gradeView; // 等级

    private LinearLayout focusLayout; // 关注

    TextView focusNumView; // 关注数量

    private LinearLayout fansLayout; // 粉丝

    TextView fansNumView; // 粉丝数量

    ImageView headImage; // 头像

    TextView nameView; // 名字

    TextView timeView; // 时间

    private TextView messagesView; // 私信

    private TextView addIcon; // +图标

    ImageView bookIcon; // 书籍icon

    ImageView iconView; // icon

    RelativeLayout textHomeLayout; // 文字或者聊天

    TextView textHomeView; // 文字或者聊天

    /**
     * Picks what a tap on text_home does: 0 opens HotHeadActivity for this id, 1 opens a chat, and
     * any other value does nothing.
     */
    int textHomeMode = 0; // 0为返回首页，1为聊天

    /**
     * Request codes that onActivityResult uses to tell the crop result from the picker result.
     */
    private final static int REQUEST_CROP = 1; // 裁剪

    private final static int REQUEST_PICK = 2; // 图片选择

    /**
     * Target file of the crop. It is set when a picture is picked and read again when the crop
     * returns, so it must be set before startCrop runs.
     */
    String photoPath; // 图片路径

    String userNick = ""; // 用户昵称

    String userAvatar = ""; // 用户头像

    /**
     * Backing list handed to the adapter in onCreate.
     */
    ArrayList<OwnHomeListBean.ShouldPlayItemInfo> dataList = new ArrayList<OwnHomeListBean.ShouldPlayItemInfo>(); // 首页数据列表

    com.mivazo.networks.request.OwnHomeListRequest homeListNetwork; // 网络请求

    PtrFrameLayout ptrFrame; // 下拉刷新

    /**
     * Cleared by every onScrolled call and set again by onReachTop.
     */
    boolean isAtTop = true; // 首页是否在滚动条顶端

    int scrollY = 0; // 首页滚动条距离

    View footerView; // 尾部没有文字提示

    private com.mivazo.networks.upload.HeadUploadTask uploadTask; // 上传任务

    /**
     * Cleared by the first onReachBottom call, so within this class only that call asks for more
     * items.
     */
    boolean firstLoad = true; // 是否第一次加载

    private com.mivazo.networks.request.AttentionUserRequest focusNetwork; // 关注网络

    String zanId; // 赞id

    private com.mivazo.networks.request.PraiseRequest zanNetwork; // 赞网络

    /**
     * Static, so it holds the id from the most recently created or resumed instance and is shared
     * by every instance, not kept per page.
     */
    public static String currentUserId = ""; // 当前用户id

    /**
     * Per-instance copy of this page's id, used by onResume to put the shared static currentUserId
     * back.
     */
    private String pageUserId; // 本页用户id

    com.mivazo.widget.ListViewAnimator pageStateHelper; // 页面状态帮助类

    private int scrollState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_head_activity);
        // A logged-out user is sent to login and this page is finished, but finish() does not
        // leave onCreate, so the setup below still runs.
        if (!com.mivazo.util.AppUtils.isLoggedIn(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(),
                    LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // The id extra goes into the static field and is copied to pageUserId; initTopBar and the
        // ownership checks below read it, so this must come first.
        currentUserId = getIntent().getStringExtra("id");
        pageUserId = currentUserId;

        initTopBar();

        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        // This sets up pull-to-refresh, so ptrFrame has to be assigned first.
        initRefresh();

        pageStateHelper = new com.mivazo.widget.ListViewAnimator();

        messagesView = (TextView) findViewById(R.id.home_page_messages);
        messagesView.setOnClickListener(this);

        addIcon = (TextView) findViewById(R.id.books_item_ico_add);
        addIcon.setOnClickListener(this);

        bookIcon = (ImageView) findViewById(R.id.books_item_icon);
        iconView = (ImageView) findViewById(R.id.icon);
        bookIcon.setOnClickListener(this);

        tcView = (TextView) findViewById(R.id.home_page_tc);

        // On the viewer's own page private messaging is hidden; otherwise the add icon is hidden
        // and the cover icon made inert. setClickable(false) has to follow setOnClickListener,
        // which makes the view clickable again.
        if (com.mivazo.util.PrefsHelper.getString(getApplicationContext(),
                "USERID").equals(currentUserId)) {
            messagesView.setVisibility(View.GONE);
        } else {
            addIcon.setVisibility(View.GONE);
            bookIcon.setClickable(false);
        }

        zanView = (ImageView) findViewById(R.id.home_page_zhanz);
        zanView.setOnClickListener(this);

        headVerifyIcon = (ImageView) findViewById(R.id.mine_head_image_v);
        gradeView = (ImageView) findViewById(R.id.other_head_grade);

        focusLayout = (LinearLayout) findViewById(R.id.other_head_focus);
        focusLayout.setOnClickListener(this);
        focusNumView = (TextView) findViewById(R.id.other_head_focus_num);

        fansLayout = (LinearLayout) findViewById(R.id.other_head_fans);
        fansLayout.setOnClickListener(this);
        fansNumView = (TextView) findViewById(R.id.other_head_fans_num);

        headImage = (ImageView) findViewById(R.id.mine_head_image);
        headImage.setOnClickListener(this);

        headLineView = findViewById(R.id.other_head_line);
        nameView = (TextView) findViewById(R.id.other_head_name);
        timeView = (TextView) findViewById(R.id.other_head_time);
        // The first page of posts is requested as soon as the listener is attached, and results go
        // to OtherHeadHomeListCallback.
        homeListNetwork = new com.mivazo.networks.request.OwnHomeListRequest(
                getApplicationContext(), currentUserId);
        homeListNetwork.setListener(new OtherHeadHomeListCallback(this));
        homeListNetwork.refresh();

        focusNetwork = new com.mivazo.networks.request.AttentionUserRequest(
                getApplicationContext());
        focusNetwork.setListener(new FollowCallback(this));

        listView = (ListView) findViewById(R.id.home_page_list);
        // The empty-posts hint is inflated from the load-more footer layout but added as a list
        // header, before setAdapter, as older ListView versions require.
        footerView = LayoutInflater.from(this).inflate(
                R.layout.load_more_footer, null);

        TextView footerText = (TextView) footerView
                .findViewById(R.id.load_more_footer_text_view);

        // Ownership only changes the hint wording: "you" on the viewer's own page, "TA" for
        // someone else.
        if (currentUserId.equals(com.mivazo.util.PrefsHelper.getString(
                getApplicationContext(), "USERID"))) {
            footerText.setText("您还没有发布任何动态哦~");
        } else {
            footerText.setText("TA还没有发布任何动态哦~");
        }


        listView.addHeaderView(footerView);
        adapter = new com.mivazo.adapters.OwnHomeListAdapter(
                this, dataList, imageLoaderConfig, imageLoader);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OtherHeadItemClickListener(this));

        zanNetwork = new com.mivazo.networks.request.PraiseRequest(
                getApplicationContext());
        zanNetwork.setListener(new PraiseCallback(this));

    }



    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // The custom header is set as both the pull view and a UI handler, so it receives the pull
        // and refresh state changes it draws.
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // A refresh shows for at least one second, and the header takes 1.5 seconds to close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        ptrFrame.setPtrHandler(new OtherHeadRefreshHandler(this));
    }

    /**
     * 初始化topBar
     */
    private void initTopBar() {
        topBarLayout = (RelativeLayout) findViewById(R.id.other_hand);
        // The bar starts fully transparent, and onScrolled raises the alpha as the page scrolls.
        topBarLayout.getBackground().setAlpha(0);

        backButton = (ImageView) findViewById(R.id.other_hand_back);
        backButton.setOnClickListener(this);

        attButton = (TextView) findViewById(R.id.other_hand_att);
        attButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.bar_title);
        // Own page: no follow button and the title 我的动态. Another user's page: a +关注 button and the
        // title TA动态.
        if (currentUserId.equals(com.mivazo.util.PrefsHelper.getString(
                getApplicationContext(), "USERID"))) {
            attButton.setVisibility(View.GONE);
            titleView.setText("我的动态");
        } else {
            attButton.setText("+关注");
            titleView.setText("TA动态");
        }

        scrollView = (MyScrollView) findViewById(R.id.play_detl_one_scrollview);
        scrollView.setVisibility(View.GONE);// 设置不可见
        // This activity receives both the scroll offsets and the top and bottom events of the
        // hidden scroll view.
        scrollView.setOnScrollListener(this);
        scrollView.setScrollBottomListener(this);

        textHomeLayout = (RelativeLayout) findViewById(R.id.text_home);
        textHomeView = (TextView) findViewById(R.id.text_tst);
        textHomeLayout.setOnClickListener(this);
    }

    /**
     * Maps scroll offset y to the bar's alpha. Above 250 the bar is fully opaque with the
     * ic_return_no back icon, and below 10 it is clear. In between the alpha equals y, so y = 120
     * gives alpha 120 of 255, about half opaque, with the other_back icon. Any scroll marks the
     * page as not at top.
     */
    @Override
    public void onScrolled(int y) {
        isAtTop = false;
        if (y > 250) {
            topBarLayout.getBackground().setAlpha(255);
            backButton.setBackgroundResource(R.drawable.ic_return_no);
            headLineView.getBackground().setAlpha(255);
        } else if (y < 10) {
            topBarLayout.getBackground().setAlpha(0);
            headLineView.getBackground().setAlpha(0);
        } else {
            backButton.setBackgroundResource(R.drawable.other_back);
            topBarLayout.getBackground().setAlpha(y);
            headLineView.getBackground().setAlpha(y);
        }
    }

    @Override
    public void onReachBottom() {
        // Only the first bottom hit loads more, because the flag is cleared here and nothing in
        // this class sets it back.
        if (firstLoad) {
            firstLoad = false;
            homeListNetwork.loadMore();
        }
    }

    @Override
    public void onReachTop() {
        isAtTop = true;
    }

    @Override
    public void onScrollBeyondTop() {

    }

    /**
     * Dispatches by view id. The ownership checks compare the stored USERID with the static
     * currentUserId, which onResume restores to this page's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_hand_back: // 关闭
                finish();
                break;
            case R.id.books_item_icon: // 选择图片
                Intent pickerIntent = new Intent(OtherHeadActivity.this,
                        MultiImageSelectorActivity.class);
                pickerIntent.putExtra("show_camera", true);
                pickerIntent.putExtra("max_select_count", 1);
                pickerIntent.putExtra("select_count_mode", 1);
                startActivityForResult(pickerIntent, REQUEST_PICK);
                break;
            // The avatar opens MineActivity on the viewer's own page and HomePageActivity for this
            // id otherwise.
            case R.id.mine_head_image:
                if (com.mivazo.util.PrefsHelper.getString(
                        getApplicationContext(), "USERID").equals(
                        currentUserId)) {
                    Intent intent = new Intent(getApplicationContext(),
                            MineActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            HomePageActivity.class);
                    intent.putExtra("id", currentUserId);
                    startActivity(intent);
                }
                break;
            case R.id.home_page_messages: // 私信

                // Chat needs login. When the user's cstag is 1, the chat goes to the user's cs id,
                // with type 1 and the profile id as userTypeId; otherwise it goes straight to the
                // profile id.
                if (com.mivazo.util.AppUtils.isLoggedIn(OtherHeadActivity.this)) {
                    Intent intentAsk = new Intent(getApplicationContext(),
                            ChatActivity.class);
                    if (user.getCstag() == 1) {
                        intentAsk.putExtra("userId", user.getCsUserId());
                        intentAsk.putExtra("userType", 1);
                        intentAsk.putExtra("userTypeId", currentUserId);

                    } else {
                        intentAsk.putExtra("userId", currentUserId);
                    }
                    intentAsk.putExtra("userNick", userNick);
                    intentAsk.putExtra("userAvatar", userAvatar);

                    intentAsk.putExtra("chatType", 1);
                    startActivity(intentAsk);
                } else {
                    Intent intentLogin = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.books_item_ico_add: // 小加号
                // Registers UploadEventSubscriber through showPickerDialog, then opens the same
                // single-image picker as the cover icon.
                showPickerDialog();
                Intent intent = new Intent(OtherHeadActivity.this,
                        MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 1);
                // 设置模式
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_PICK);

                break;
            case R.id.other_hand_att: // 关注
                // Following needs login, and the result arrives at FollowCallback.
                if (com.mivazo.util.AppUtils.isLoggedIn(OtherHeadActivity.this)) {
                    focusNetwork.followUser(currentUserId, com.mivazo.config2.ApiUrls.requestCodeOne);
                } else {
                    Intent intentLogin1 = new Intent(OtherHeadActivity.this, LoginActivity.class);
                    startActivity(intentLogin1);
                }
                break;
            case R.id.home_page_zhanz: // 赞
                // With no zanId the button is only hidden. With a zanId, praiseStar is sent for
                // the profile id, not for zanId.
                if (zanId == null || zanId.equals("")) {
                    zanView.setVisibility(View.GONE);
                } else {
                    zanNetwork.praiseStar(currentUserId);
                }
                break;
            case R.id.other_head_focus: // 关注
                Intent intentFocus = new Intent(getApplicationContext(),
                        FocusFansActivity.class);
                // Source 1 asks FocusFansActivity for the follow list of this id; the fans case
                // below passes 2.
                intentFocus.putExtra("source", 1);
                intentFocus.putExtra("id", currentUserId);
                startActivity(intentFocus);
                break;
            case R.id.other_head_fans: // 粉丝
                Intent intentFans = new Intent(getApplicationContext(),
                        FocusFansActivity.class);
                intentFans.putExtra("source", 2);
                intentFans.putExtra("id", currentUserId);
                startActivity(intentFans);
                break;
            case R.id.text_home: // 文字
                if (textHomeMode == 0) {
                    Intent intentHome = new Intent(getApplicationContext(),
                            HotHeadActivity.class);
                    intentHome.putExtra("id", currentUserId);
                    // FLAG_ACTIVITY_CLEAR_TOP returns to a HotHeadActivity already in this task
                    // and closes the activities above it, instead of stacking a new one.
                    intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentHome);
                } else if (textHomeMode == 1) {
                    Intent intentAsk = new Intent(getApplicationContext(),
                            ChatActivity.class);
                    // Builds the same chat intent as the private-message case.
                    if (user.getCstag() == 1) {
                        intentAsk.putExtra("userId", user.getCsUserId());
                        intentAsk.putExtra("userType", 1);
                        intentAsk.putExtra("userTypeId", currentUserId);
                    } else {
                        intentAsk.putExtra("userId", currentUserId);
                    }
                    intentAsk.putExtra("userNick", userNick);
                    intentAsk.putExtra("userAvatar", userAvatar);

                    intentAsk.putExtra("chatType", 1);
                    startActivity(intentAsk);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更换头像
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and crops are ignored.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // select_result holds the chosen paths; only the first is cropped, which matches
            // max_select_count 1.
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            if (path != null && path.size() > 0) {
                // The crop output goes to an Image folder on external storage, which is created on
                // first use.
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Image";
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is built from the 12-hour clock time, so a pick at 03:07:09 gives
                // cctv_show03_07_09.jpg.
                String photoName = "cctv_show"
                        + new SimpleDateFormat("hh_mm_ss").format(new Date())
                        + ".jpg";
                photoPath = dirPath + "/" + photoName;

                startCrop(path.get(0));
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {// 裁剪完成
            // startCrop asked for no returned data, so the crop was written to photoPath. That
            // file is shown on bookIcon, then compressed and uploaded as the home cover image.
            imageLoader.displayImage("file://" + photoPath, bookIcon,
                    imageLoaderConfig);
            ByteArrayBody imageBody = new ByteArrayBody(compressImage(photoPath),
                    "test.jpg");
            uploadTask = new com.mivazo.networks.upload.HeadUploadTask(
                    getApplicationContext(), imageBody, com.mivazo.config2.ApiUrls.homeCoverImgUrl);
            uploadTask.execute();
        }
    }

    /**
     * 压缩图片
     *
     * @param filePath 本地路径
     * @return byte[] 字节较小的图片
     */
    public byte[] compressImage(String filePath) {
        Bitmap bitmap = decodeSampledBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at quality 100 and drops 10 per pass while the JPEG is over 500 KB in whole
        // kilobytes. A 900 KB result at 100 is re-encoded at 90, 80 and so on. Because of integer
        // division, 512,999 bytes counts as 500 KB and stops the loop.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while ((baos.toByteArray().length / 1024) > 500) {
            baos.reset();
            quality = quality - 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 通过Options获取适合的bitmap
     *
     * @param pathName 路径
     * @return Bitmap
     */
    private Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size into options and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;

        // Scales by height against 400 px, truncated: a 1800 px tall image gives 4, and one under
        // 400 px gives 0, which becomes 1 (full size). The decoder may round the factor down to a
        // power of two.
        int sampleSize = (int) ((float) options.outHeight / 400f);

        options.inSampleSize = (sampleSize > 0) ? sampleSize : 1;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 头像裁剪
     *
     * @param imgPath 原始图片路径
     */
    private void startCrop(String imgPath) {
        // Asks the system crop activity for a square crop written as JPEG to photoPath instead of
        // returned in the intent, so onActivityResult must read the file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(imgPath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);//黑边
        intent.putExtra("output", Uri.fromFile(new File(photoPath)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void showPickerDialog() {
        // Registers UploadEventSubscriber with the event bus for this activity; each tap on the
        // add icon calls this.
        com.mivazo.event.EventBusHelper.attachComponent(OtherHeadActivity.this, new UploadEventSubscriber(OtherHeadActivity.this)).register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the shared static id back to this page's id, since another instance may have
        // replaced it while this one was in the background.
        currentUserId = pageUserId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmap shown on the cover icon to free its memory. Any error, such as a
        // drawable that is not a BitmapDrawable, is caught and ignored.
        try {
            if (bookIcon != null) {
                BitmapDrawable bmpDraw = (BitmapDrawable) bookIcon.getDrawable();
                if (bmpDraw != null) {
                    Bitmap bmp = bmpDraw.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

}
