/*
 * Provides the screen for composing and publishing a post: body text with emoji, plus either one
 * video or a grid of picked images, an optional location and share-scope choices. The intent
 * extras "source", "sourcehome" and "imageOrVideo" are read first in onCreate, and they decide
 * which layouts are made visible, which listeners are attached and which media views
 * initMediaViews creates. The image picker, the video screen and the location picker all report
 * back through onActivityResult, told apart by request codes 2, 1 and 100. Those results update
 * imagePaths, videoPath or the latitude/longitude strings that the rest of the class reads. The
 * top bar's back and release buttons, and many other controls, are wired to listener classes that
 * receive this activity.
 */
package com.mivazo.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.PicGridAdapter;
import com.mivazo.bean.AddressBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.ease.utils.EmojiconGroup;
import com.mivazo.ease.widget.emojicon.EaseEmojiconIndicatorView;
import com.mivazo.ease.widget.emojicon.EaseEmojiconPagerView;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AlertDialogHelper;
import com.mivazo.widget.MyGridView;
import com.mivazo.widget.MyVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 发布动态
 *
 */
public class IssueTopicActivity extends BaseShareActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Body text field; the emoji panel appends spans to it and sends synthetic delete keys to it.
     */
    EditText topicEdit;// 内容

    EditText linkeEdit;// 分享链接的内容

    MyNormalTopBar topicBar; //标题栏

    private TextView topicTitError;//发布动态的标题

    /**
     * Re-read from preferences under "TOKEN" on every onResume.
     */
    String token;// token

    /**
     * 增加位置和删除位置部分
     */

    private LinearLayout issueLayout;//增加位置这里的布局

    /**
     * Shows the picked address, and is reset to "所在位置" when the location is removed.
     */
    TextView issueText;//增加位置或位置名称

    private ImageView issueImage;// 正常的标志和定位的标志

    private ImageView issueDelete;//取消定位的标志

    /**
     * Assigned only outside video mode (imagesOrVideo != 1); in video mode it stays null.
     */
    private MyGridView pics; // 图片

    private PicGridAdapter pgAdapter;

    private FrameLayout voidLayout;//视频的背景

    /**
     * Assigned only in video mode, together with voidLayout and videoDelete; in other modes these
     * stay null.
     */
    MyVideoView videoContent;// 视频内容

    ImageView videoDelete;// 视频删除

    String thumPath;

    /**
     * Starts empty, and is set from the "url" extra in video mode or from a video result.
     */
    String videoPath = "";

    ContentResolver mContentResolver;

    /**
     * Request codes 2, 1 and 100 must stay distinct, because onActivityResult picks its branch by
     * code alone.
     */
    private final int requestImageCode = 2;; // 图片的请求码

    private final int requestVideoCode = 1; // 视频的请求码

    /**
     * This same list object is handed to PicGridAdapter and sent as the picker's "default_list",
     * so it is refilled in place rather than replaced.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * Mode switch: 1 means video, 2 shows the link field and a different hint, and any other value
     * uses the image grid. onCreate overwrites this initial 1 with the extra, whose default is 0.
     */
    int imagesOrVideo = 1;

    String contents = "";

    /** The "title" sent with a post (IssueTopicSubmitClickListener); this screen has no title input, so it stays empty. */
    String draftContent = "";

    AlertDialogHelper mediaHelper;

    ArrayList<byte[]> sources;
    ArrayList<String> images;

    /**
     * Set to true each time a video path is assigned.
     */
    boolean shareAllIndustVideo = false;

    int topicId = 0;

    Map<String, String> TopicMap;

    private String actName;// 活动名称，其他地方的过来的

    /**
     * 1 marks an entry from an activity; any nonzero value also shows issue_layout.
     */
    int source = 0;// 判断是否是从活动过来的

    /**
     * 分享的图标
     *
     */

    ImageView shareAllImage;//全部分享的图标

    ImageView shareSelectImage;// 部分分享的图标

    /**
     * 分享类型
     *
     */
    private LinearLayout shareAllLayout1;

    private LinearLayout shareIndustLayout1;

    private RadioGroup sharechioceve;

    /**
     * The four share flags are cleared together by resetFlags.
     */
    boolean accident;

    boolean album;

    boolean manner;

    boolean advert;

    ResultEvent resultEvent;

    private final int requestLocationCode = 100;

    /**
     * "0" in both coordinates serves as the no-location marker; the delete branch in onClick tests
     * latitude against "0".
     */
    String longitude = "0";// 经度

    String latitude = "0";// 纬度

    private ImageView facePoint;

    /** 表情分组 */
    private List<EmojiconGroup> emojiconGroupList = new ArrayList<EmojiconGroup>();

    private EaseEmojiconPagerView expressionViewpager;

    private EaseEmojiconIndicatorView expressionIndicatorView;

    LinearLayout facePointLayout;

    Handler handler = new PublishResultHandler(this);

    int homeSource = 0;// 判断是否是从首页进来的

    /**
     * Filled only when source == 1, from the "activity_id" extra.
     */
    String activityId = "";// 活动Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issuetopic_layout);

        source = getIntent().getIntExtra("source", 0);

        homeSource = getIntent().getIntExtra("sourcehome", 0);

        // A missing extra gives 0, which means image-grid mode.
        imagesOrVideo = getIntent().getIntExtra("imageOrVideo", 0);

        topicTitError = (TextView) findViewById(R.id.issue_layout_title);
        linkeEdit = (EditText) findViewById(R.id.issue_link_title);

        // 图标的加载
        issueLayout = (LinearLayout) findViewById(R.id.add_layout);
        issueLayout.setOnClickListener(this);

        issueText = (TextView) findViewById(R.id.add_layout_cont);

        issueImage = (ImageView) findViewById(R.id.add_layout_image);

        issueDelete = (ImageView) findViewById(R.id.add_layout_del);
        issueDelete.setOnClickListener(this);


        // Entry from an activity shows "#来自" plus the activity name and the share panel, whose two
        // rows get their own listeners. In video mode share rows 2 and 3 are hidden; otherwise the
        // radio group gets ShareChangeListener.
        if (source == 1) {// 活动那里来

            activityId = getIntent().getStringExtra("activity_id");
            actName = getIntent().getStringExtra("name");
            topicTitError.setText("#" + "来自" + actName);
            findViewById(R.id.share_layout).setVisibility(View.VISIBLE);


            findViewById(R.id.share_layout_1).setVisibility(View.VISIBLE);

            shareAllLayout1 = (LinearLayout) findViewById(R.id.share_layout_all_1);
            shareAllLayout1.setOnClickListener(new ClearSelectionClickListener(
                    this));
            shareIndustLayout1 = (LinearLayout) findViewById(R.id.share_layout_part_1);
            shareIndustLayout1.setOnClickListener(new CoverChoiceListener(this));
            shareAllImage = (ImageView) findViewById(R.id.share_layout_all);

            shareSelectImage = (ImageView) findViewById(R.id.share_layout_part);
            if (imagesOrVideo == 1) {
                findViewById(R.id.share_layout_3).setVisibility(View.GONE);
                findViewById(R.id.share_layout_2).setVisibility(View.GONE);
            } else {
                sharechioceve = (RadioGroup) findViewById(R.id.share_all);
                sharechioceve
                        .setOnCheckedChangeListener(new ShareChangeListener(this));
            }
        }


        if (imagesOrVideo == 2) {
            findViewById(R.id.issue_link).setVisibility(View.VISIBLE);
        }


        // Any nonzero source shows issue_layout. With source 0, the share panel and
        // ShareCheckListener are attached only outside video mode, so the two entry paths use
        // different radio-group listeners.
        if (source != 0) {
            findViewById(R.id.issue_layout).setVisibility(View.VISIBLE);

        } else {
            if (imagesOrVideo != 1) {
                findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
                sharechioceve = (RadioGroup) findViewById(R.id.share_all);
                sharechioceve
                        .setOnCheckedChangeListener(new ShareCheckListener(this));
            }
        }


        startShareTask();

        // Must run before the video block below, because it assigns videoContent and videoDelete,
        // which that block dereferences.
        initMediaViews();

        mediaHelper = new AlertDialogHelper();
        mContentResolver = getContentResolver();

        // Video mode takes the path from the "url" extra, shows the thumbnail and the delete icon,
        // and registers the event handler through loadVideoThumbnail.
        if (imagesOrVideo == 1) {
            videoPath = getIntent().getStringExtra("url");
            shareAllIndustVideo = true;
            videoContent.setVideoImageBitmap(videoPath);//  本地缩略图
            videoDelete.setVisibility(View.VISIBLE);
            loadVideoThumbnail();
        }

        facePointLayout = (LinearLayout) findViewById(R.id.local_enbrow_emo);
        facePoint = (ImageView) findViewById(R.id.local_enbrow);
        expressionViewpager = (EaseEmojiconPagerView) findViewById(R.id.pager_view);
        expressionIndicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.indicator_view);
        expressionViewpager.setPagerViewListener(new EmojiPagerListener());
        // Replaces the field's initial list; the pager gets a single group built from
        // EmojiconData.
        emojiconGroupList = new ArrayList<EmojiconGroup>();

        emojiconGroupList.add(new EmojiconGroup(
                R.drawable.ee_1, Arrays.asList(EmojiconData.getData())));

        expressionViewpager.init(emojiconGroupList, 7, 4);

        facePoint.setOnClickListener(new InputToggleListener(this));
    }

    /**
     * Sets up the top bar. Back goes to DiscardClickListener and the "发布" button goes to
     * IssueTopicSubmitClickListener, and both are given this activity.
     */
    private void startShareTask() {


        topicBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topicBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topicBar.setTitle("发布动态");
        topicBar.setOnBackListener(new DiscardClickListener(this));
        topicBar.setTopicReleaseback(R.drawable.mivazo_atlas_6);
        topicBar.setTopicReleaseVisibility("发布");
        topicBar.setTopicReleaseListener(new IssueTopicSubmitClickListener(this));
    }

    /**
     * 重置标志
     */
    final void resetFlags() {
        album = false;
        advert = false;
        manner = false;
        accident = false;
    }

    /**
     * 初始化表述输入控件和媒体内容展示控件
     */
    private void initMediaViews() {
        topicEdit = (EditText) findViewById(R.id.topic_content_et);
        topicEdit.setOnClickListener(new HidePanelListener(this));
        if (imagesOrVideo == 2) {

            topicEdit.setHint("在这里填写文字说明");
        } else {

            topicEdit.setHint("发点料，解救无聊的小伙伴们！");

        }

        if (imagesOrVideo == 1) {
            voidLayout = (FrameLayout) findViewById(R.id.image_void);
            videoContent = (MyVideoView) findViewById(R.id.image_void_cont);
            voidLayout.setVisibility(View.VISIBLE);
            videoContent.setOnClickListener(new VoiceRecordClickListener(this));
            videoDelete = (ImageView) findViewById(R.id.image_void_del);
            videoDelete.setVisibility(View.GONE);
            videoDelete.setOnClickListener(new DeleteVideoClickListener(this));
        } else {
            pics = (MyGridView) findViewById(R.id.image_grid_view);
            pics.setVisibility(View.VISIBLE);
            // The adapter reads imagePaths directly, so updateSelectedImages only needs
            // notifyDataSetChanged after changing the list.
            pgAdapter = new PicGridAdapter(this, imagePaths);
            pics.setAdapter(pgAdapter);
            pics.setOnItemClickListener(this);
        }
    }

    /**
     * Each call registers a new PublishEventHandler, bound to this activity, on the event bus.
     */
    final void publishTopic() {
        EventBusHelper.attachComponent(this, new PublishEventHandler(this)).register();
    }

    /**
     * Registers a PublishSuccessEventHandler on the event bus; in this class it is called only
     * from onCreate in video mode.
     */
    private void loadVideoThumbnail() {
        EventBusHelper.attachComponent(this, new PublishSuccessEventHandler(this)).register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume instead of once in onCreate, so a value stored while this screen
        // was paused is picked up.
        token = PrefsHelper.getString(this, "TOKEN");
    }

    /**
     * Each branch runs only on RESULT_OK, so a cancelled picker leaves the images, the video and
     * the location as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestImageCode && resultCode == RESULT_OK) {
            updateSelectedImages(data
                    .getStringArrayListExtra("select_result"));

        } else if (requestCode == requestVideoCode && resultCode == RESULT_OK) {
            // This branch uses videoContent and videoDelete, which exist only in video mode.
            videoPath = data.getStringExtra("url");
            shareAllIndustVideo = true;
            videoContent.setVideoImageBitmap(videoPath);
            videoDelete.setVisibility(View.VISIBLE);

        } else if (resultCode == RESULT_OK && requestCode == requestLocationCode) {

            issueImage
                    .setBackgroundResource(R.drawable.umeng_socialize_location_mark);
            issueDelete
                    .setBackgroundResource(R.drawable.time_wheel_cancle);

            // The picker returns the address as JSON under "data", which is parsed into an
            // AddressBean.
            AddressBean clickedItem = JSON.parseObject(
                    data.getStringExtra("data"), AddressBean.class);
            issueText.setText(clickedItem.getAddress());// 添加地址

            // Coordinates are stored as strings by concatenation; for example, a latitude of 31.2
            // becomes "31.2", which no longer equals the "0" marker.
            latitude = clickedItem.getLat() + "";// 纬度

            longitude = clickedItem.getLon() + "";// 经度

        }
    }


    @Override
    protected void onDestroy() {
        // The content is swapped to an empty layout before the superclass teardown, so the window
        // no longer holds this screen's views; a collection is then requested.
        setContentView(R.layout.view_null);
        super.onDestroy();
        System.gc();


    }

    /**
     * Filled in place rather than reassigned, because the adapter and the picker's default list
     * share this object.
     */
    private void updateSelectedImages(ArrayList<String> paths) {
        imagePaths.clear();
        imagePaths.addAll(paths);
        pgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 最后一项为添加图片
        if (position == pgAdapter.getCount() - 1) {

            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // Allows up to 9 images with the camera shown, and preselects the current list so the
            // result replaces it as a whole.
            intent.putExtra("max_select_count", 9);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("default_list",
                    imagePaths);

            startActivityForResult(intent, requestImageCode);

            return;
        }

        // 预览
        Intent intentBrower = new Intent(this, ImagePagerActivity.class);
        intentBrower.putStringArrayListExtra("image_urls",
                imagePaths);
        intentBrower
                .putExtra("image_index", position);
        intentBrower.putExtra("sdcard", 1);
        startActivity(intentBrower);

    }


    @Override
    public void onBackPressed() {
        // Back never finishes directly; IssueTopicFinishCallback runs only if the user confirms.
        ConfirmDialogs.showConfirmDialog(this, "温馨提示", "是否放弃操作",
                new IssueTopicFinishCallback(this));
    }

    /**
     * Tapping add_layout opens InviteAddActivity with "hasdiy" set, expecting a result under code
     * 100.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {// 添加地点的点击事件
            case R.id.add_layout:
                Intent intent = new Intent(
                        getApplicationContext(),
                        InviteAddActivity.class);
                intent.putExtra("hasdiy", true);
                startActivityForResult(
                        intent,
                        requestLocationCode);
                break;
            case R.id.add_layout_del:// 删除点击事件
                // Runs only when a location is set. It restores the default icons and text, then
                // puts back the "0" markers; a stored latitude of exactly "0" counts as no
                // location.
                if (!latitude.equals("0")) {
                    issueImage
                            .setBackgroundResource(R.drawable.umeng_socialize_location_ic);
                    issueDelete
                            .setBackgroundResource(R.drawable.other_right);
                    issueText.setText("所在位置");

                    latitude = "0";// 纬度

                    longitude = "0";// 经度
                }

                break;

            default:
                break;
        }
    }


    /**
     * Forwards pager paging events to the indicator view and turns emoji taps and delete taps into
     * edits of topicEdit.
     */
    private class EmojiPagerListener implements EaseEmojiconPagerView.PagerViewListener {

        @Override
        public void onPagerViewInit(int pagerTotalCount, int groupEmojiCount) {
            expressionIndicatorView.init(pagerTotalCount);
            expressionIndicatorView.updateIndicator(groupEmojiCount);
        }

        @Override
        public void onGroupPositionChanged(int totalCount, int indicatorCount) {
            expressionIndicatorView.updateIndicator(indicatorCount);
        }

        @Override
        public void onGroupPagePositionChanged(int gridviewCount, int i) {
            expressionIndicatorView.selectTo(gridviewCount, i);
        }

        @Override
        public void onGroupPageSelected(int position) {
            expressionIndicatorView.selectTo(position);
        }

        @Override
        public void onMaxPageCountChanged(int position) {
            expressionIndicatorView.updateIndicator(position);
        }

        @Override
        public void onDeleteClicked() {
            // Only an ACTION_DOWN event is dispatched, and only when the field has text.
            if (!TextUtils.isEmpty(topicEdit.getText())) {
                // 模拟软键盘的删除键
                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                topicEdit.dispatchKeyEvent(event);
            }
        }

        @Override
        public void onEmojiconClicked(EaseEmojicon emojicon) {
            // append adds the spannable at the end of the text, not at the cursor.
            topicEdit.append(EmojiUtil.toSpannable(getApplicationContext(),
                    emojicon.getEmojiText()));
        }
    }
}
