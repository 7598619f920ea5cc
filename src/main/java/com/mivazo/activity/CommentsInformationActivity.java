/*
 * Comment screen that lists reviews in a pull-to-refresh, load-more list and posts new comments or
 * replies from an input bar with an emoji panel. QueryReviewOneLoader delivers pages to
 * onPageLoaded, which flattens each review into a String map in dataList that CommentAdapter
 * renders. Sending goes through sendReview to ReviewSubmitRequest, whose onResult or onError
 * callback re-enables the send button. Error code 800 from either request triggers
 * loginWithPassword once, and onPrepare then repeats the action recorded in retryType. Scene,
 * reply target and selected row are mutable fields that sendReview reads when the user presses
 * send.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.adapters.CommentAdapter;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.bean.ReviewBean;
import com.mivazo.bean.TopicInfoBean;
import com.mivazo.callbacks.ReviewRequest;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EaseEmojicon;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.ease.utils.EmojiconGroup;
import com.mivazo.ease.widget.emojicon.EaseEmojiconIndicatorView;
import com.mivazo.ease.widget.emojicon.EaseEmojiconPagerView;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.QueryReviewOneLoader;
import com.mivazo.networks.request.ReviewSubmitRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the emoji and send buttons and as the callback for both the
 * list loader and the review sender.
 */
public class CommentsInformationActivity extends BaseActivity implements View.OnClickListener,ReviewSubmitRequest.ReviewSubmitListener,QueryReviewOneLoader.QueryReviewOneCallback {
    private MyNormalTopBar topBar;
    LoadMoreListViewContainer loadMoreContainer;
    PtrFrameLayout ptrFrame;
    ListView listView;
    EditText inputEdit;
    private TextView sendButton;
    LinearLayout addCommentLayout;
    private CommentAdapter commentAdapter;
    /**
     * Hard-coded default target id copied into every submitted review.
     */
    String objectId="559903cc84ae7308314cdc9e";
    /**
     * 1 posts a top-level comment and 2 posts a reply; onResult always puts it back to 1 after a
     * successful send.
     */
    int scene=1;
    ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Reply context copied into the submitted review; stays empty for top-level comments.
     */
    String reviewId="";
    String replyNickName="";
    String replyUserId="";
    int module=0;
    /**
     * Row of dataList whose userId sendReview compares with the stored USERID before allowing a
     * scene 2 reply.
     */
    int selectedIndex=0;

    private static final int RETRY_SEND_SUBMIT = 1;
    private static final int RETRY_LOAD_LIST = 0;

    /**
     * Starts true and is only ever set to false, so each activity instance gets one automatic
     * re-login; a second 800 error opens LoginActivity instead.
     */
    private boolean retryPending = true;
    /**
     * Defaults to RETRY_LOAD_LIST (0), so onPrepare restarts this screen unless onError has
     * switched it to RETRY_SEND_SUBMIT.
     */
    private int retryType = 0;
    private String pendingContent = "";

    QueryReviewOneLoader commentLoader;
    private ReviewSubmitRequest reviewSender;

    /**
     * Last review built by sendReview; kept as a field so onPrepare can resubmit the same object
     * after re-login.
     */
    private TopicInfoBean.ReviewListInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_layout);
        initTopBar();
        ptrFrame=(PtrFrameLayout)findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);
        listView=(ListView)findViewById(R.id.star_raise_list);
        inputEdit =(EditText)findViewById(R.id.etComment);
        inputEdit.setOnClickListener(new CommentsInfoHideBoxClickListener(this));
        addCommentLayout =(LinearLayout)findViewById(R.id.addComment);
        // The reply bar starts hidden, and onResult hides it again after every successful send.
        addCommentLayout.setVisibility(View.GONE);
        findViewById(R.id.dyn_det_add_image).setVisibility(View.GONE);
        commentAdapter=new CommentAdapter(this,dataList,module);
        commentAdapter.setOnCommentListener(new CommentsInfoReplyClickListener(this));
        listView.setAdapter(commentAdapter);
        sendButton =(TextView) findViewById(R.id.btnSendComment);
        sendButton.setOnClickListener(this);
        // The loader needs its listener set before refresh(), because results arrive through
        // onPageLoaded and onFailure on this activity.
        commentLoader=new QueryReviewOneLoader(getApplicationContext());
        commentLoader.setListener(this);
        commentLoader.refresh();
        reviewSender= new ReviewSubmitRequest(getApplicationContext());
        reviewSender.setListener(this);
        initPtrHeader();
        initLoadMore();
        // Attaches a CommentsInfoEventSubscriber to this activity and registers it on the event
        // bus.
        loadComments();
        initEmojicon();
    }

    private void initTopBar(){
        topBar=(MyNormalTopBar)findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("评论");
        topBar.setOnBackListener(new CommentsInfoCloseListener(this));

    }
    private void initLoadMore(){
        View footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(new CommentsInfoLoadMoreUiHandler(this,footerView));
        loadMoreContainer.setLoadMoreHandler(new CommentsInfoLoadMoreHandler(this));

    }

    private void initPtrHeader() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // Keeps the refresh header visible for at least 1000 ms, and it takes 1500 ms to close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // The header is both the header view and a UI handler, so it follows each pull and refresh
        // state change.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new CommentsInfoRefreshHandler(this));

    }

    private void loadComments(){
        EventBusHelper.attachComponent(this,new CommentsInfoEventSubscriber(this)).register();

    }

    private void sendReview(){
        // Not logged in: opens the login screen and makes the send button clickable again, since
        // onClick disabled it before calling this method.
        if(!AppUtils.isLoggedIn(CommentsInformationActivity.this)){
            startActivity(new Intent(CommentsInformationActivity.this, LoginActivity.class));
            sendButton.setClickable(true);
        }else {
            // A reply is sent only when there are rows and the selected row was written by someone
            // other than the current user. Example: scene 2, selectedIndex 3, and row 3's userId
            // equals USERID, so this branch is skipped and the final else runs.
            if(scene==2&&dataList.size()>0&&!dataList.get(selectedIndex).get("userId").equals(PrefsHelper.getString(getApplicationContext(), "USERID"))) {
                String content = inputEdit.getText().toString();
                reviewInfo= new TopicInfoBean.ReviewListInfo();
                reviewInfo.setId(reviewId);
                reviewInfo.setScene(scene);
                reviewInfo.setContent(content);
                reviewInfo.setPraiseNum("0");
                reviewInfo.setModule(module);
                reviewInfo.setObjectId(objectId);
                reviewInfo.setShowTime("刚刚");
                // The reply branch also attaches a user object carrying replyNickName, so the
                // submitted review names the person being answered.
                pendingContent = content;
                if (scene==2){
                    HomeListBean.User user =new HomeListBean.User();
                    user.setNickName(replyNickName);
                    reviewInfo.setReplyUser(user);
                }
                reviewSender.submitReview(reviewInfo, PrefsHelper.getString(getApplicationContext(), "TOKEN"));
            }else if(dataList.size()==0||scene==1){
                String content = inputEdit.getText().toString();
                reviewInfo= new TopicInfoBean.ReviewListInfo();
                reviewInfo.setId(reviewId);
                reviewInfo.setScene(scene);
                reviewInfo.setContent(content);
                reviewInfo.setPraiseNum("0");
                reviewInfo.setModule(module);
                reviewInfo.setObjectId(objectId);
                reviewInfo.setShowTime("刚刚");
                pendingContent = content;
                reviewSender.submitReview(reviewInfo, PrefsHelper.getString(getApplicationContext(), "TOKEN"));
            }else{
                sendButton.setClickable(true);
            }

        }
    }

    /**
     * Shakes the send button and returns false when the input is empty.
     */
    private boolean validateInput() {
        boolean passed = true;
        if (TextUtils.isEmpty(inputEdit.getText())) {
            passed = false;
            sendButton.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake_error));
        }
        return passed;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.etComment_emo:
                // Opening the emoji panel hides the soft keyboard through the decor view's window
                // token; when there is no decor view yet, the keyboard is left as it is.
                if(emojiLayout.getVisibility() == View.GONE){
                    emojiLayout.setVisibility(View.VISIBLE);
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }else{
                    emojiLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btnSendComment:
                if(!inputEdit.getText().toString().equals("")) {
                    // Disabling the button stops a second submit while the request is in flight.
                    // sendReview, onResult and onError each make it clickable again.
                    sendButton.setClickable(false);
                    sendReview();
                }else{
                    Toast.makeText(getApplicationContext(),"请输入评价内容",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageLoaded(QueryReviewOneBean bean, boolean forInitial) {
        try{
            // An initial page replaces the list; later pages are appended to it.
            if (forInitial) {
                dataList.clear();
            }
            for (int i = 0; i < bean.getResult().getDatas().size(); i++) {
                // The empty-data placeholder is hidden inside the loop, so it disappears only when
                // the page has at least one review.
                findViewById(R.id.ll_null_data).setVisibility(View.GONE);
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("id", bean.getResult().getDatas().get(i).getId());
                map.put("module", bean.getResult().getDatas().get(i).getModule()+"");
                map.put("objectId",bean.getResult().getDatas().get(i).getObjectId());
                map.put("typeis", "2");
                map.put("objectTitle",bean.getResult().getDatas().get(i).getTitle());
                // Image keys are always written, with empty strings when there is no small
                // thumbnail, so the adapter never meets a missing key. Example: img null gives
                // originalImg "" and thumSmall "".
                if(bean.getResult().getDatas().get(i).getObjectImg()!=null&&bean.getResult().getDatas().get(i).getObjectImg().getThumSmall()!=null&&!bean.getResult().getDatas().get(i).getObjectImg().getThumSmall().equals("")){
                    map.put("objectImg",bean.getResult().getDatas().get(i).getObjectImg().getThumSmall());
                    map.put("objectImgbig",bean.getResult().getDatas().get(i).getObjectImg().getOriginalImg());
                }else{
                    map.put("objectImgbig","");
                    map.put("objectImg","");
                }
                map.put("objectContent",bean.getResult().getDatas().get(i).getObjectContent());
                map.put("nickName", bean.getResult().getDatas().get(i).getUser().getNickName());
                map.put("headIcon", bean.getResult().getDatas().get(i).getUser().getHeadIcon());
                map.put("userId",bean.getResult().getDatas().get(i).getUser().getUserId());
                // The reply-target keys hold the review author's own nickname and id, so a row can
                // be answered without a separate lookup.
                map.put("replysnickName",bean.getResult().getDatas().get(i).getUser().getNickName());
                map.put("replysuserId",bean.getResult().getDatas().get(i).getUser().getUserId());
                map.put("content", bean.getResult().getDatas().get(i).getContent());
                if(bean.getResult().getDatas().get(i).getImg()!=null&&bean.getResult().getDatas().get(i).getImg().getThumSmall()!=null&&!bean.getResult().getDatas().get(i).getImg().getThumSmall().equals("")){
                    map.put("originalImg",bean.getResult().getDatas().get(i).getImg().getOriginalImg());
                    map.put("thumSmall", bean.getResult().getDatas().get(i).getImg().getThumSmall());
                }else{
                    map.put("originalImg","");
                    map.put("thumSmall", "");
                }
                map.put("praiseNum",bean.getResult().getDatas().get(i).getPraiseNum()+"");
                map.put("label","1");
                map.put("showTime", bean.getResult().getDatas().get(i).getShowTime());
                dataList.add(map);
            }

            // One notify after the whole page is added, not one per row.
            commentAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }


    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Error code 800 leads to re-login or the login screen; any other error code is shown as a
        // toast.
        if (errorCode == 800) {
            if (retryPending) {
                retryPending = false;
                retryType = RETRY_LOAD_LIST;
                loginWithPassword();
            } else {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
        } else {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(ReviewBean bean, boolean forInitial) {
        // Success clears the input, restores the hint and drops back to scene 1, so the next send
        // is a top-level comment.
        sendButton.setClickable(true);
        inputEdit.setText("");
        inputEdit.setHint("来说点什么吧~（140个字以内）");
        scene=1;
        addCommentLayout.setVisibility(View.GONE);
        ToastUtils.show(CommentsInformationActivity.this,"发送成功");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        sendButton.setClickable(true);
        if (errorCode == 800) {
            if (retryPending) {
                retryType = RETRY_SEND_SUBMIT;
                retryPending = false;
                loginWithPassword();
            } else {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
        } else if (errorCode != 1){
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Runs the action recorded in retryType. For a list load, this activity is restarted with
        // CLEAR_TOP; otherwise the saved reviewInfo is submitted again with the current TOKEN.
        if (retryType == RETRY_LOAD_LIST) {
            Intent refresh = new Intent(getApplicationContext(),CommentsInformationActivity.class);
            refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(refresh);
        } else {
            reviewSender.submitReview(reviewInfo, PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        }
    }


    private EaseEmojiconPagerView emojiPager;
    private EaseEmojiconIndicatorView emojiIndicator;
    private List<EmojiconGroup> emojiGroups;
    /**
     * Keeps the page indicator in step with the emoji pager and feeds chosen emoji or deletions
     * into inputEdit.
     */
    private class EmojiconPagerListener implements EaseEmojiconPagerView.PagerViewListener{

        @Override
        public void onPagerViewInit(int pagenumber, int pagecount) {
            emojiIndicator.init(pagenumber);
            emojiIndicator.updateIndicator(pagecount);
        }

        @Override
        public void onGroupPositionChanged(int pagenumber, int pagecount) {
            emojiIndicator.updateIndicator(pagecount);
        }

        @Override
        public void onGroupPagePositionChanged(int num, int pagecount) {
            emojiIndicator.selectTo(num, pagecount);
        }

        @Override
        public void onGroupPageSelected(int oldposition) {
            emojiIndicator.selectTo(oldposition);
        }

        @Override
        public void onMaxPageCountChanged(int newposition) {
            emojiIndicator.updateIndicator(newposition);
        }

        @Override
        public void onDeleteClicked() {
            if(!TextUtils.isEmpty(inputEdit.getText())){
                // A synthetic DEL key-down makes the EditText remove one character at the cursor,
                // as a soft-keyboard backspace would. It is skipped when the text is empty.
                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                inputEdit.dispatchKeyEvent(event);
            }
        }

        @Override
        public void onEmojiconClicked(EaseEmojicon emojicon) {
            // Appends the emoji as a spannable at the end of the text, not at the cursor.
            inputEdit.append(EmojiUtil.toSpannable(getApplicationContext(), emojicon.getEmojiText()));
        }
    }
    private ImageView emoButton;
    LinearLayout emojiLayout;
    private void initEmojicon(){
        reviewLoader=new ReviewRequest(this);
        emoButton=(ImageView)findViewById(R.id.etComment_emo);
        emoButton.setOnClickListener(this);
        //初始化表情
        emojiLayout = (LinearLayout)findViewById(R.id.local_enbrow_emo);
        emojiPager = (EaseEmojiconPagerView)findViewById(R.id.pager_view);
        emojiIndicator = (EaseEmojiconIndicatorView)findViewById(R.id.indicator_view);
        emojiPager.setPagerViewListener(new EmojiconPagerListener());
        emojiGroups=new ArrayList<EmojiconGroup>();
        // A single emoji group built from EmojiconData, with ee_1 as its tab icon.
        EmojiconGroup group = new EmojiconGroup(R.drawable.ee_1, Arrays.asList(EmojiconData.getData()));
        emojiGroups.add(group);
        emojiPager.init(emojiGroups,7, 4);
    }

    private BaseVolleyCallback<ReviewBean> reviewLoader;

}
