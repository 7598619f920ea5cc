/*
 * Posts a text share to Weibo built from the launching intent's "title" and "cont" extras, and
 * reports how it went. onCreate registers the share API and sends the request at once. The Weibo
 * client's reply reaches onResponse through handleWeiboResponse, which is called from onNewIntent
 * or, after a recreation, from onCreate. Authorization callbacks go to WBAuthListener, which
 * ignores them.
 */
package com.mivazo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivazo.R;
import com.mivazo.networks.request.MyRaceShareRequest;
import com.mivazo.util.ToastUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {
    public IWeiboShareAPI shareApi;;
    private String title = "";
    private String content = "";
    //微博回調接口
    WeiboAuthListener authListener = new WBAuthListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_null);
        // The API must be created and registered before either handleWeiboResponse or sendRequest
        // below uses it.
        shareApi = WeiboShareSDK.createWeiboAPI(getApplicationContext(), "YOUR_WEIBO_APP_KEY");
        shareApi.registerApp();
        // getStringExtra returns null for a missing extra, and string concatenation in shareText
        // then writes the word "null" into the post.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("cont");
        // After recreation, the launching intent is handed to the SDK, which calls onResponse with
        // this activity as the handler.
        if (savedInstanceState != null)
            shareApi.handleWeiboResponse(getIntent(), this);
        // Runs on every creation, including after recreation.
        shareText(title, content);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reply arrives as a new intent; the SDK reads it and calls onResponse on this
        // activity.
        shareApi.handleWeiboResponse(intent, this);
    }
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Every result code closes the activity, and only ERR_OK also reports the share (MyRaceShareRequest). A null
        // response leaves the activity open.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    new MyRaceShareRequest(getApplicationContext()).refresh();
                    ToastUtils.show(getApplicationContext(), "分享成功");
                    finish();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    ToastUtils.show(getApplicationContext(), "分享取消");
                    finish();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    ToastUtils.show(getApplicationContext(), "分享失败");
                    finish();
                    break;
                default:finish();
            }
        }
    }
    private void shareText(String title, String cont) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // Title and content are joined by one space, e.g. "Race" and "done" become "Race done".
        textObject.text = title + " " + cont;
        weiboMessage.textObject = textObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id of the request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The AuthInfo holds the app key, the redirect URL and the permission scopes; it is used
        // if the SDK has to authorize, and the outcome goes to authListener.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // An empty string is passed as the access token.
        shareApi.sendRequest(this, request, authInfo, "",authListener );
    }
}
