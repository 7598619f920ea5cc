/*
 * Renders an image message as a chat row, and switches to a gift bubble layout when the message's
 * extraType attribute is 2 or 3. setupContent reads the gift name and count attributes, fills the
 * status texts according to direction and extraType, and passes a thumbnail path to loadImage.
 * loadImage draws from EaseImageCache, or on a miss starts an ImageLoadTask that decodes the file
 * and caches the result. A tap opens EaseShowBigImageActivity with either a local file URI or the
 * remote image extras. A long press, which ItemClickListener also uses for plain taps on gift
 * rows, posts the gift id through RaceLoader to GiftSuccessCallback.
 */
package com.mivazo.ease.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.EaseShowBigImageActivity;
import com.mivazo.config2.ApiUrls;
import com.mivazo.ease.model.EaseImageCache;
import com.mivazo.ease.utils.EaseImageUtils;
import com.mivazo.networks.request.RaceLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * 礼物显示类
 */
public class EaseChatRowImage extends EaseChatRowFile {

    /**
     * Set to the default placeholder first and later replaced by loadImage or by ImageLoadTask.
     */
    protected ImageView imageView;
    /**
     * Status line under a gift; its text and color depend on extraType and on the message
     * direction.
     */
    protected TextView contentText;
    /**
     * Filled with a fixed prefix plus the extraGiftName attribute, which is an empty string when
     * the attribute is absent.
     */
    protected TextView giftNameText;
    /**
     * Shows a multiplication sign followed by extraGiftNub; a missing count defaults to 1 and
     * shows as ×1.
     */
    protected TextView giftCountText;

    /**
     * Assigned in setupContent and read afterwards by onBubbleClick and ImageLoadTask, so those
     * rely on setupContent having run.
     */
    EMImageMessageBody imageBody;

    public EaseChatRowImage(Context context, EMMessage message, int position,
                                BaseAdapter baseAdapter) {
        super(context, message, position, baseAdapter);
    }

    @Override
    protected void inflateView() {
        // A missing extraType reads as 0, which falls to the default picture layouts.
        int extraType = message.getIntAttribute("extraType", 0);

        switch (extraType){
            case 2:
            case 3:
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_gift : R.layout.ease_row_sent_gift, this);
                break;
            default:
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
                break;
        }
    }

    @Override
    protected void findViews() {
        // percentageView is inherited; the gift view ids are looked up whichever layout was
        // inflated.
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
        contentText = (TextView) findViewById(R.id.gift_cont);
        giftCountText = (TextView) findViewById(R.id.gift_nub);
        giftNameText = (TextView) findViewById(R.id.gift_name);
    }

    @Override
    protected void setupContent() {
        imageBody = (EMImageMessageBody) message.getBody();

        int extraType = message.getIntAttribute("extraType", 0);
        String gfitname = message.getStringAttribute("extraGiftName", "");

        if (message.direct() == EMMessage.Direct.RECEIVE) {

            // The received thumbnail is not on disk yet, so the row shows the placeholder and
            // calls addReadCallback instead of loading a bitmap.
            if(imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING){

                // Only extraType 2 and 3 set the status text; any other value leaves contentText
                // untouched.
                if (extraType == 2) {
                    contentText.setText("15分钟回复TA才可领取礼物");
                    contentText.setTextColor(Color.parseColor("#f21e4b"));
                } else if (extraType == 3) {
                    contentText.setText("点击查看");
                    contentText.setTextColor(Color.parseColor("#999999"));
                }

                giftNameText.setText("送出了" + gfitname);
                giftCountText.setText("×" + message.getIntAttribute("extraGiftNub", 1));

                imageView.setImageResource(R.drawable.ease_default_image);

                addReadCallback();
            } else {
                // The thumbnail download is over, so the progress and percentage views are hidden
                // before drawing.
                progressBar.setVisibility(View.GONE);
                percentageView.setVisibility(View.GONE);

                if (extraType == 2) {
                    contentText.setText("15分钟回复TA才可领取礼物");
                    contentText.setTextColor(Color.parseColor("#f21e4b"));
                } else if (extraType == 3) {
                    contentText.setText("点击查看");
                    contentText.setTextColor(Color.parseColor("#999999"));
                }

                String thumbPath = imageBody.thumbnailLocalPath();

                // If the body's thumbnail file is missing, a thumbnail path is derived from the
                // full-size local URL instead.
                if(!new File(thumbPath).exists()){
                    thumbPath = EaseImageUtils.getThumbnailPath(imageBody.getLocalUrl());
                }

                giftNameText.setText("送出了" + gfitname);
                giftCountText.setText("×" + message.getIntAttribute("extraGiftNub", 1));

                // The placeholder shows until the cache hit or the asynchronous decode replaces
                // it, so an earlier bitmap is not left in the view.
                imageView.setImageResource(R.drawable.ease_default_image);
                loadImage(thumbPath, imageView, imageBody.getLocalUrl(), message);
            }
        } else {

            // Sent gifts use their own text for extraType 2, and they always load from a thumbnail
            // path derived from the local full-size file.
            if (extraType == 2) {
                contentText.setText("对方15分钟内不回复您自动退回街币");
                contentText.setTextColor(Color.parseColor("#f21e4b"));
            } else if (extraType == 3) {
                contentText.setText("点击查看");
                contentText.setTextColor(Color.parseColor("#999999"));
            }

            giftNameText.setText("送出了" + gfitname);
            giftCountText.setText("×" + message.getIntAttribute("extraGiftNub", 1));

            //显示图片
            String filePath = imageBody.getLocalUrl();
            loadImage(EaseImageUtils.getThumbnailPath(imageBody.getLocalUrl()), imageView, filePath, message);

            initView();
        }
    }

    @Override
    protected void refreshAdapter() {
        super.refreshAdapter();
    }

    /**
     * load image into image view
     *
     * @param thumbernailPath
     * @param view
     * @return always true
     */
    private boolean loadImage(String thumbernailPath, ImageView view, String localPath, EMMessage message) {

        //先从缓存中取图片，缓存中没有再本地取
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);

        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // On a cache miss the decode runs off the UI thread; the task caches its bitmap under
            // this same thumbnail path, so the next lookup hits.
            new ImageLoadTask(this, thumbernailPath, message, localPath, view).execute();
        }

        // The result is always true and is not used by the callers in this class.
        return true;
    }

    @Override
    protected void onBubbleClick() {

        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        File file = new File(imageBody.getLocalUrl());

        // A local full-size file takes priority; otherwise the secret, remote URL and intended
        // local path are passed instead of a URI.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
        } else {
            // No local full-size image: pass the remote image info instead
            intent.putExtra("secret", imageBody.getSecret());
            intent.putExtra("remotepath", imageBody.getRemoteUrl());
            intent.putExtra("localUrl", imageBody.getLocalUrl());
        }

        // A received one-to-one image that is not yet acked gets a read ack when opened; ack
        // failures are only logged and the viewer still starts.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        context.startActivity(intent);
    }

    @Override
    protected void onBubbleLongClick() {

        if(message != null){
            // A missing extraGiftId becomes an empty string and is sent as is.
            String idstr = message.getStringAttribute("extraGiftId", "");

            RaceLoader loader = new RaceLoader(context);
            // On success GiftSuccessCallback opens the gift screen; on failure it shows the error
            // text in a toast.
            loader.setListener(new GiftSuccessCallback(this));
            loader.requestUrlWithId(ApiUrls.giftReceiveUrl, idstr);
        }
    }

}
