/*
 * When the gift image finishes loading, the image is written as a JPEG to outputFile. Then the
 * gift message is sent with the activity's giftUrl, sdPath and giftId, and a chat screen opens.
 * The activity's type picks the screen: type 1 opens ChatActivity, and any other type opens
 * GiftChatActivity with the user serialized as JSON. If the write throws an IOException, it is
 * logged and neither the message nor the navigation happens. A failed image load shows a toast
 * instead.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class GiftMenuImageLoadListener extends SimpleImageLoadingListener {
    final GiftMenuActivity activity;
    final File outputFile;
    final String sdPath;
    final String giftId;

    GiftMenuImageLoadListener(GiftMenuActivity giftMenuActivity, File outputFile, String sdPath, String giftId)
    {
        this.activity = giftMenuActivity;
        this.outputFile = outputFile;
        this.sdPath = sdPath;
        this.giftId = giftId;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        try
        {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
            try
            {
                // Quality 100 keeps the most JPEG detail. The finally block closes the stream even
                // when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
            finally
            {
                bos.close();
            }

            // Runs only after the file was written and closed without error.
            activity.sendGiftMessage(activity.giftUrl, sdPath, giftId);

            if (activity.type == 1)
            {
                Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);

                // When the user's cstag is 1, the chat's userId is getCsUserId, and the activity's
                // own userId goes in as userTypeId with userType 1. Otherwise userId is simply the
                // activity's userId.
                if (activity.user.getCstag() == 1)
                {
                    intent.putExtra("userId", activity.user.getCsUserId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("userTypeId", activity.userId);
                }
                else
                {
                    intent.putExtra("userId", activity.userId);
                }

                intent.putExtra("userNick", activity.user.getNickName());
                intent.putExtra("userAvatar", activity.user.getHeadIcon());
                intent.putExtra("chatType", 1);

                activity.startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(activity.getApplicationContext(), GiftChatActivity.class);
                intent.putExtra("userId", activity.userId);
                intent.putExtra("type", activity.type);
                intent.putExtra("userData", JSON.toJSONString(activity.user));
                activity.startActivity(intent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason)
    {
        super.onLoadingFailed(s, view, failReason);

        // Shows a toast only; nothing is written, sent or opened.
        ToastUtils.show(activity.getApplicationContext(), "礼物出错，请稍候再尝试");
    }
}
