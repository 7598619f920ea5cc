/*
 * Lets a signed-in user compose and publish a wish. A wish has a title, a second title field and
 * rich-text content that can embed cropped images. Images come in through a picker dialog, are
 * cropped square into the cache directory, and are inserted at the cursor as img tags drawn
 * through ImageUploader. On send, the content becomes HTML, its image sources are swapped for
 * entries in imageUrls, and RacePublishRequest publishes it. The publish callbacks either close
 * the screen or clear the submitting flag so the user can retry.
 */
package com.mivazo.activity;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.R;
import com.mivazo.api.IssueTopicRequest;
import com.mivazo.bean.IssueTopicBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.customviews.ShowHeaderBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.RacePublishRequest;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyWishRelease extends BaseActivity implements ShowHeaderBar.ToolbarHandle, ResponseListener<IssueTopicBean>, RacePublishRequest.RacePublishCallback {
    Uri imageUri;
    private EditText topicTitleEt1;
    private LinearLayout titleLayout;
    private int screenWidth3;
    private int screenHeight2;
    File imageFile;
    SimpleDateFormat dateFormat;
   final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Defaults to 5 when the launching intent has no "type" extra; only 0 and 1 cause id to be
     * read.
     */
    private int type = 5;
    /**
     * Stays the empty string unless type is 0 or 1.
     */
    private String id = "";
    private String htmlContent;
    private Editable editable;
    private ContentResolver contentResolver;
    private String title;
    private EditText titleEdit;
    private EditText contentEdit;
    private ImageView imageView;
    /**
     * Keyed by an image source as it appears in the HTML from Html.toHtml; replaceImageUrls
     * substitutes the mapped value, and sources with no entry are left unchanged.
     */
    Map<String, String> imageUrls;
    private String token;
    /**
     * Set on the first accepted send and cleared only by a failed publish, so repeated taps do not
     * send twice.
     */
    private boolean submitting = false;
    private RacePublishRequest issueApi;
    private ShowHeaderBar header;
    private BaseVolleyCallback uploader;
    private String pendingTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_show_release);

        initHeader();
        topicTitleEt1 = (EditText) findViewById(R.id.topic_title_et_1);
        titleLayout = (LinearLayout) findViewById(R.id.topic_title);
        titleLayout.setVisibility(View.VISIBLE);
        contentResolver = getContentResolver();
        // The full display size in pixels is handed to each ImageUploader created in insertImage.
        DisplayMetrics dm3 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm3);
        screenWidth3 = dm3.widthPixels;
        screenHeight2 = dm3.heightPixels;
        type = getIntent().getIntExtra("type", 5);
        if (type == 0 || type == 1)
            id = getIntent().getStringExtra("id");

        imageUrls = new HashMap<String, String>();
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Two request objects are wired to this activity: uploader reports through onSuccess, and
        // issueApi reports a MyRaceBean through onLoaded.
        uploader = new IssueTopicRequest(this);
        uploader.setCallback(this);
        titleEdit = (EditText) findViewById(R.id.topic_title_et);
        titleEdit.setHint("输入星愿的标题");
        contentEdit = (EditText) findViewById(R.id.topic_content_et);
        contentEdit.setHint("请输入星愿内容");
        issueApi = new RacePublishRequest(getApplicationContext());
        issueApi.setListener(this);
        initData();
    }

    private void initData() {
        EventBusHelper.attachComponent(this, new WishEventListener(this)).register();
    }

    private void handleCropResult(int resultCode, Intent result) {

        // A cancelled crop matches neither branch and is ignored; 404 is the code this screen
        // treats as a crop failure, shown with the error's message.
        if (resultCode == RESULT_OK) {
            //交给实例化ImageUploader完成图片插入任务
            imageUri = Crop.getOutput(result);
            insertImage(imageUri.toString());
        } else if (resultCode == 404) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initHeader() {
        header = (ShowHeaderBar) findViewById(R.id.issueTopic_tb);
        header.setTextTilte("星愿");
        header.setViImage();
        header.setToolbarHandle(this);
    }

    private void showImagePicker() {
        new MaterialDialog.Builder(this)
                .items(R.array.imagesChoose)
                .itemsCallback(new PhotoSourceDialogListener(this))
                .show();
    }

    /**
     * 4.4版本以上打开系统文件选择器选择图片
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1080);
        intent.putExtra("outputY", 640);
        startActivityForResult(intent, 50);
    }

    /**
     * 图片裁剪
     */
    private void startCrop(Uri source) {
        // The name has one-second resolution, so two crops started within the same second write to
        // the same cache file.
        String tempFilename = dateFormat.format(new Date(System.currentTimeMillis())) + ".jpeg";
        Uri destination = Uri.fromFile(new File(getCacheDir(), tempFilename));
        // asSquare forces a 1:1 crop, whose outcome is handled by the 6709 branch of
        // onActivityResult.
        Crop.of(source, destination).asSquare().start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        /**打开图片选择器后得到图片的url，开始裁剪图片*/
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            startCrop(result.getData());

        } else if (requestCode == 6709) {   /**完成图片裁剪，插入编辑框*/
            Log.i("lqi", "------------------------");
            MyWishRelease.this.handleCropResult(resultCode, result);
        }
    }

    /**
     * 输入类型为图片的编辑框添加图片
     */
    private void insertImage(String uri) {

        editable = contentEdit.getEditableText();
        int insert = contentEdit.getSelectionStart();
        // Html.fromHtml turns the img tag into an image span, asking ImageUploader for its
        // drawable, and inserts it at the cursor; the br tags put the image on its own line.
        editable.insert(insert, Html.fromHtml(new StringBuilder().append("<br/><img src='").append(uri.toString()).append("'/><br/>").toString(), new ImageUploader(screenWidth3, screenHeight2, contentResolver, this, ImageLoader.getInstance()), null));

        Log.i("lqi", "uri---->" + uri.toString());
    }

    private SpannableString createImageSpan(Bitmap bitmap, Uri uri) {
        String path = uri.getPath();

        // The span covers the whole path text, so those characters are what the bitmap replaces on
        // screen.
        SpannableString spanString = new SpannableString(path);
        ImageSpan span = new ImageSpan(this, bitmap);//通过bitmap创建span
        spanString.setSpan(span, 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 指定当前编辑框光标位置为新插入字符串的起始位置
     */
    private void insertSpan(SpannableString spanString) {
        Editable editable = contentEdit.getText();
        int insert = contentEdit.getSelectionStart();
        editable.insert(insert, spanString);
        contentEdit.setText(editable);
        // The cursor moves past the inserted text; inserting a 20-character path at position 5
        // leaves it at 25.
        contentEdit.setSelection(insert + spanString.length());
    }

    /**
     * 解析图片uri，得到bitmap
     */
    private Bitmap decodeUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            // Returns null when the uri cannot be opened or its stream does not decode.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onImageUploadClick() {
        showImagePicker();
    }

    @Override
    public void onSendClick() {

        // Only the content is required; an empty title is sent as is.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            return;

        }
        // Html.toHtml writes img sources in double quotes, which is the form replaceImageUrls
        // matches.
        htmlContent = replaceImageUrls(Html.toHtml(contentEdit.getEditableText()));
        title = titleEdit.getText().toString();
        // A token of three characters or fewer counts as missing; the user goes to LoginActivity
        // and must tap send again afterwards.
        if (token == null || token.equals("") || token.length() <= 3) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else {
            if (!submitting) {
                //将submitting置为true，防止用户重复提交,当RacePublishCallback做出错误回调时submitting置为false，正常情况则保持true不变
                submitting = !submitting;
                sendTopic(htmlContent, title);

            }
        }
    }

    private void sendTopic(String htmlContent, String title) {
        // The third argument is the extra title row made visible in onCreate.
        issueApi.publishWish(title, htmlContent, topicTitleEt1.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the token here instead of once in onCreate picks up one saved while
        // LoginActivity was in front.
        token = PrefsHelper.getString(this, "TOKEN");
    }

    @Override
    public void onUploadOkClick() {

    }

    /**
     * 将html中每一幅图片的地址替换为imageUrls中对应的地址
     *
     * @param pageSource 话题的html布局
     * @return 替换后的html
     */
    public String replaceImageUrls(String pageSource) {

        // Each find consumes text up to and including the closing quote of one src, so group 1
        // holds one source per iteration.
        String tag = ".*?<img.*?src=\"(.*?)\".*?";
        Pattern pattern = Pattern.compile(tag);
        //将页面脚本与正则表达式赋予matcher
        Matcher matcher = pattern.matcher(pageSource);
        //将匹配到的图片网址replace入脚本中得到完整的html脚本
        while (matcher.find()) {
            // The matcher scans the original text while pageSource is rewritten, and replaceFirst
            // hits the first remaining copy, so an image inserted twice has its copies replaced on
            // successive iterations. Pattern.quote keeps dots or question marks in the path
            // literal. quoteReplacement stops a dollar sign or backslash in the new address from
            // being read as a group reference.
            String uploadedUrl = imageUrls.get(matcher.group(1));
            if (uploadedUrl != null)
                pageSource = pageSource.replaceFirst(Pattern.quote(matcher.group(1)), Matcher.quoteReplacement(uploadedUrl));
            Log.d("null", "         11   " + pageSource);

        }
        return pageSource;

    }

    @Override
    public void onLoaded(MyRaceBean bean) {
        // Any non-zero retCode keeps the screen open and allows another send, with no message.
        if (bean.getRetCode() == 0) {
            Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            submitting = false;
        }
    }

    @Override
    public void onError(int retCode, String errorMsg) {
        submitting = false;
        // Codes other than 500 and 800 only clear the flag.
        if (retCode == 500)
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        else if (retCode == 800)
            loginWithPassword();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Republishes with the title and HTML stored by onSendClick, so it depends on a send
        // having happened first; before that both are null.
        issueApi.publishWish(title, htmlContent, topicTitleEt1.getText().toString());
    }

    @Override
    public void onSuccess(IssueTopicBean issueTopicBean) {
        // Completion of the uploader request closes the screen, like a successful publish.
        Log.i("lqi", "issue topic activity success");
        finish();
    }

    public void onProgress(int loaded, String total) {

    }
}
