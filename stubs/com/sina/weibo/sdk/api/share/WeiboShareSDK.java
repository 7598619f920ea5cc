// Stand-in for the Weibo SDK. It plays the Weibo client: a share request is answered by starting the
// sending activity again (single top) with the answer, which handleWeiboResponse hands to onResponse.
// The answer is ERR_CANCEL unless a test sets another with setAnswer.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * createWeiboAPI ignores its context, and sendRequest ignores authInfo, token and authListener,
 * which the Weibo SDK uses to share through a web page when no Weibo client is installed.
 */
public class WeiboShareSDK {
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private static int answer = WBConstants.ErrorCode.ERR_CANCEL;

    private WeiboShareSDK() {
    }

    public static void setAnswer(int errCode) {
        answer = errCode;
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;

        Api(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            registered = appKey != null && appKey.length() > 0;
            return registered;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                AuthInfo authInfo, String token, WeiboAuthListener authListener) {
            if (!registered || request == null || request.multiMessage == null) {
                return false;
            }
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_ERR_CODE, answer);
            intent.putExtra(EXTRA_ERR_MSG, answer == WBConstants.ErrorCode.ERR_OK ? "" : "not shared");
            intent.putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(intent);
            return true;
        }
    }
}
