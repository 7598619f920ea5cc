/*
 * Intercepts every page navigation in the activity's WebView and, for activity types 15, 13 and
 * 16, turns command URLs sent by the page into native actions. A URL counts as a command when it
 * contains "/callOC?" and carries a non-empty "data" query parameter. That parameter holds JSON
 * whose "type" field picks the action, such as opening a screen, going back, picking images,
 * sharing or placing a call. Each activity type accepts its own subset of commands. Unknown
 * commands and ordinary links are loaded into the same WebView while activity.pageIndex is counted
 * up. Values such as extraCount, the share fields and phoneNumber are written onto the activity
 * before the activity method that acts on them is called, and other activity types only keep http
 * and https links inside the WebView.
 */
package com.mivazo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AboutAgencyWebClient extends WebViewClient {
    final AboutAgencyActivity activity;

    AboutAgencyWebClient(AboutAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Type 15 has the widest command set, and its errorCode check runs before the type
        // dispatch.
        if (activity.type == 15) {
            // indexOf must be greater than 0, so the marker has to appear after the start of the
            // URL; a URL that begins with it is loaded as an ordinary link.
            if (url.indexOf("/callOC?") > 0) {
                Uri uri = Uri.parse(url);
                // getQueryParameter returns the decoded value; a missing or empty parameter falls
                // through to loading the URL like a normal link.
                String data = uri.getQueryParameter("data");
                if (data != null && !data.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        // errorCode 800 sends the user to the login screen instead of running the
                        // command, and the result comes back to the activity under request code
                        // 20001; an absent errorCode reads as 0.
                        int errorCode = jsonObject.optInt("errorCode", 0);
                        if (errorCode == 800) {
                            Intent LitigationIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                            LitigationIntent.putExtra("tab", ApiUrls.requestCodeThousandOne);
                            activity.startActivityForResult(LitigationIntent, 20001);
                        } else {
                            // A missing type reads as 0 and, like any unhandled value, ends in the
                            // final else branch, which loads the command URL as a page.
                            int type = jsonObject.optInt("type", 0);
                            if (type == 3) {
                                Intent intent = new Intent(activity.getApplicationContext(), MyWalletActivity.class);
                                activity.startActivity(intent);
                            } else if (type == 4) {
                                String user = jsonObject.optString("user");
                                // optString returns an empty string for a missing key, so this
                                // check catches an absent user before fastjson parses the same
                                // value with getString.
                                if (user != null && !user.equals("")) {
                                    HomeListBean.User userBean = JSON.parseObject(jsonObject.getString("user"), HomeListBean.User.class);
                                    Intent iChat = new Intent(activity.getApplicationContext(), ChatActivity.class);
                                    // When cstag is 1 the chat is opened with csUserId, with
                                    // userType 1 and the user's own id passed as userTypeId;
                                    // otherwise only userId is passed.
                                    if (userBean.getCstag() == 1) {
                                        iChat.putExtra("userId", userBean.getCsUserId());
                                        iChat.putExtra("userType", 1);
                                        iChat.putExtra("userTypeId", userBean.getUserId());
                                    } else {
                                        iChat.putExtra("userId", userBean.getUserId());
                                    }
                                    iChat.putExtra("userNick", userBean.getNickName());
                                    iChat.putExtra("userAvatar", userBean.getHeadIcon());
                                    iChat.putExtra("chatType", 1);
                                    activity.startActivity(iChat);
                                } else
                                    ToastUtils.show(activity.getApplicationContext(), "用户信息出错，请稍候再试");
                            } else if (type == 5) {
                                // pageIndex is reset to 1 before going back, so the count of pages
                                // opened in the WebView starts over.
                                activity.pageIndex = 1;
                                activity.onBackPressed();
                            } else if (type == 6) {
                                // The JSON key "locasion" supplies extraCount, which must be set
                                // before openImagePicker is called.
                                activity.extraCount = jsonObject.optInt("locasion", 0);
                                activity.openImagePicker();
                            } else if (type == 7) {
                                activity.contentTitle = jsonObject.optString("shareCont");
                                activity.contentUrl = jsonObject.optString("shareImg");
                                activity.contentId = jsonObject.optString("shareUrl");
                                activity.startShareTask();
                            } else if (type == 8) {
                                // placeCall reads the number from this activity field, not from
                                // the JSON, so it is stored before any permission check.
                                activity.phoneNumber = jsonObject.optString("telephone");
                                // When the permission is already granted, or below Android M, the
                                // call is placed directly.
                                // Request code 1111 identifies this request in the permission
                                // result.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int permission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE);
                                    if (permission == PackageManager.PERMISSION_GRANTED) {
                                        placeCall();
                                    } else {
                                        // shouldShowRequestPermissionRationale is true after an
                                        // earlier denial; in that case only a toast asks the user
                                        // to enable the permission in settings and no request is
                                        // made, otherwise the system permission dialog is
                                        // requested.
                                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE);
                                        if (showRequestPermission) {
                                            ToastUtils.show(activity.getApplicationContext(), "请去设置中打开对应权限");
                                        } else {
                                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1111);
                                        }
                                    }
                                } else {
                                    placeCall();
                                }
                            } else if (type == 15) {
                                Intent idCover = new Intent(activity.getApplicationContext(), ModifyCoverActivity.class);
                                activity.startActivity(idCover);
                            } else {
                                // Unrecognised command types are loaded as a page, so the WebView
                                // fetches the command URL itself.
                                activity.pageIndex++;
                                view.loadUrl(url);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; the method still returns true, so nothing
                        // is loaded for that URL.
                        e.printStackTrace();
                    }
                } else {
                    activity.pageIndex++;
                    view.loadUrl(url);
                }
            } else {
                // Ordinary links are loaded explicitly in the same WebView so that each one adds
                // to pageIndex.
                activity.pageIndex++;
                view.loadUrl(url);
            }
        } else if (activity.type == 13) {
            // Type 13 understands only image picking (6) and going back (5); any other command is
            // loaded as a page.
            if (url.indexOf("/callOC?") > 0) {
                Uri uri = Uri.parse(url);
                String data = uri.getQueryParameter("data");
                if (data != null && !data.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int type = jsonObject.optInt("type", 0);
                        if (type == 6) {
                            activity.extraCount = jsonObject.optInt("locasion", 0);
                            activity.openImagePicker();
                        } else if (type == 5) {
                            activity.pageIndex = 1;
                            activity.onBackPressed();
                        } else {
                            activity.pageIndex++;
                            view.loadUrl(url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.pageIndex++;
                    view.loadUrl(url);
                }
            } else {
                activity.pageIndex++;
                view.loadUrl(url);
            }
        } else if (activity.type == 16) {
            // Type 16 handles going back, an account request, and three screens opened for a
            // result under code 20002 so that the activity is told when they close.
            if (url.indexOf("/callOC?") > 0) {
                Uri uri = Uri.parse(url);
                String data = uri.getQueryParameter("data");
                if (data != null && !data.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int type = jsonObject.optInt("type", 0);
                        if (type == 5) {
                            activity.pageIndex = 1;
                            activity.onBackPressed();
                        } else if (type == 9) {
                            // The account request uses the application context and ysjAccountUrl,
                            // and its response goes to ChatStartCallback, which is given this
                            // client.
                            RaceLoader request = new RaceLoader(activity.getApplication());
                            request.setListener(new ChatStartCallback(this));
                            request.requestUrl(ApiUrls.ysjAccountUrl);
                        } else if (type == 10) {
                            Intent alertIntent = new Intent(activity.getApplicationContext(), EnterpriseCertificationActivity.class);
                            activity.startActivityForResult(alertIntent, 20002);
                        } else if (type == 11) {
                            Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
                            // The stored USERID preference is passed as the id, and
                            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance in the task
                            // by closing the activities above it.
                            intent.putExtra("id", PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivityForResult(intent, 20002);
                        } else if (type == 15) {
                            Intent idCover = new Intent(activity.getApplicationContext(), ModifyCoverActivity.class);
                            activity.startActivityForResult(idCover, 20002);
                        } else {
                            activity.pageIndex++;
                            view.loadUrl(url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.pageIndex++;
                    view.loadUrl(url);
                }
            } else {
                activity.pageIndex++;
                view.loadUrl(url);
            }
        } else {
            // For every other activity type no command is parsed: http and https links are loaded
            // here and return true, while other schemes return false and are left to the WebView's
            // default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }
        // For types 15, 13 and 16 true is always returned, so the WebView never loads a URL on its
        // own there; every load goes through the explicit loadUrl calls above.
        return true;
    }

    /**
     * ACTION_CALL dials immediately instead of opening the dialer, so the CALL_PHONE permission
     * must be held; when activity.isEmpty2 reports phoneNumber as empty, a fixed fallback number
     * is dialled instead.
     */
    private void placeCall() {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (activity.isEmpty2(activity.phoneNumber) ? "400-000-0000"
                : activity.phoneNumber)));
        activity.startActivity(callIntent);
    }
}
