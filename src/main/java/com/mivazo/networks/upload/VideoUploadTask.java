/*
 * Uploads one file from disk under the video field, together with a stored token, as a multipart
 * POST. While it runs, a non-cancelable horizontal progress dialog is shown, and an EventItem is
 * posted on the event bus when done. onPreExecute shows the dialog, and doInBackground runs
 * uploadVideo on a worker thread. VideoUploadListener turns byte counts into percentages using the
 * shared totalBytes and sends them through reportProgress to onProgressUpdate. showResult or
 * onCancelled dismisses the dialog.
 */
package com.mivazo.networks.upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.EventItem;
import com.mivazo.networks.ProgressMultipartEntity;
import com.mivazo.util.PrefsHelper;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadTask extends AsyncTask<String, Integer, String> {

    private Activity activity;
    private String filePath;
    private ProgressDialog progressDialog;
    /**
     * Package-private so VideoUploadListener can read it. It stays 0 until uploadVideo measures
     * the entity.
     */
    long totalBytes = 0;
    private String url;

    public VideoUploadTask(Activity activity, String filePath, String url) {
        this.activity = activity;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传中,请耐心等候");
        progressDialog.setCancelable(false);
        // setCancelable(false) keeps Back from closing the dialog, so only showResult or
        // onCancelled removes it.
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadVideo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {
        // Dismissed first, so the dialog closes whatever the reply holds.
        progressDialog.dismiss();
        EventItem item = new EventItem();
        Log.i("videp_url", "result =" + result);
        // A null or empty body, or one that is not a JSON object, sets index 10086 with an empty
        // label. Otherwise index and label come from optInt and optString, which fall back to 0
        // and an empty string instead of throwing.
        if (result != null && !result.equals("")) {
            try {
                JSONObject object = new JSONObject(result);
                item.index = object.optInt("");
                item.label = object.optString("");
            } catch (JSONException e) {
                e.printStackTrace();
                item.index = 10086;
                item.label = "";
            }
        }else {
            item.index = 10086;
            item.label = "";
        }
        // Reached on every path, so each call posts exactly one EventItem.
        EventBusHelper.getBus().post(item);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Runs on the UI thread. ProgressDialog's default maximum of 100 matches the listener's
        // percentage.
        progressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onCancelled() {
        // onPostExecute does not run after cancellation, so the dialog is dismissed here.
        progressDialog.dismiss();
    }

    // Lets the progress listener reach the protected publishProgress.
    void reportProgress(Integer... values) {
        publishProgress(values);
    }

    /**
     * Uses one client per call, shut down in finally. Any exception, including a missing file, is
     * printed and returns null, which showResult turns into index 10086.
     */
    protected String uploadVideo(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new VideoUploadListener(this));
            entity.addPart("video", new FileBody(new File(filePath)));
            // Taken after the video part and before the token part, and before execute, so the
            // listener has its denominator before byte counts are reported.
            totalBytes = entity.getContentLength();
            // The token is read from PrefsHelper under TOKEN when the upload runs, not at
            // construction, so a value saved after the task was created is still sent.
            entity.addPart("token",new StringBody(PrefsHelper.getString(activity, "TOKEN"), Charset.forName("UTF-8")));
            httpPost.setEntity(entity);
            // Any HTTP status returns normally, so an error body also reaches showResult.
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            responseString = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }
}
