/*
 * Uploads one file from disk with arbitrary text fields as a multipart POST while a horizontal
 * ProgressDialog shows the percentage sent, then posts a ResultEvent on the event bus.
 * onPreExecute shows the dialog, and doInBackground runs uploadFile on a worker thread.
 * TopicProgressListener feeds byte counts back through reportProgress and publishProgress to
 * onProgressUpdate on the UI thread. totalBytes is the state shared with the listener and is set
 * before the request is sent. onPostExecute (through showResult) or onCancelled dismisses the
 * dialog, so it closes whichever way the task ends.
 */
package com.mivazo.networks.upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.IssueTopicBean;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class TopicUploadTask extends AsyncTask<String, Integer, String> {

    private Activity activity;
    private String filePath;
    private ProgressDialog progressDialog;
    /**
     * Package-private so TopicProgressListener can read it as the percentage denominator. It stays
     * 0 until uploadFile measures the entity.
     */
    long totalBytes = 0;
    private String url;
    private Map<String, String> params;

    public TopicUploadTask(Activity activity, String filePath, String url, Map<String, String> params) {
        this.activity = activity;
        this.filePath = filePath;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传中,请耐心等候");
        // Not cancelable, so Back cannot close the dialog while the upload runs. It closes only in
        // showResult or onCancelled.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadFile(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {
        // Dismissed before parsing, so the dialog is gone whatever the reply holds.
        progressDialog.dismiss();
        ResultEvent item = new ResultEvent();
        // There are three outcomes. A parsed bean copies retCode, plus topicId and shareUrl when
        // it is 0. Any exception while parsing or reading the bean gives code 999. A null or empty
        // body gives code 99.
        if (result != null && !result.equals("")) {
            try {
                IssueTopicBean bean = JSON.parseObject(result, IssueTopicBean.class);
                if (bean.getRetCode() == 0) {
                    item.code = bean.getRetCode();
                    // A success reply without a result object throws here, so it is reported as
                    // 999 rather than 0.
                    item.topicId = bean.getResult().getTopicId();
                    item.shareUrl = bean.getResult().getShareUrl();
                } else {
                    item.code = bean.getRetCode();
                    item.message = bean.getMessage();
                }
            } catch (Exception e) {
                item.code = 999;
                item.message = "返回数据有误";
            }
        }else {
            item.code = 99;
            item.message = "返回数据为空";
        }

        // Reached after every branch, so each call posts exactly one event.
        EventBusHelper.getBus().post(item);

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Runs on the UI thread. ProgressDialog's default maximum of 100 matches the percentage
        // the listener computes.
        progressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onCancelled() {
        // onPostExecute is not called after cancellation, so the dialog must be closed here
        // instead.
        progressDialog.dismiss();
    }

    // Lets the progress listener reach the protected publishProgress.
    void reportProgress(Integer... values) {
        publishProgress(values);
    }

    /**
     * Reads filePath, url and the map from fields, not the varargs. It uses one client per call,
     * shut down in finally. Any exception, including a missing file, is printed and returns null,
     * which showResult reports as code 99.
     */
    protected String uploadFile(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new TopicProgressListener(this));
            entity.addPart("upload", new FileBody(new File(filePath)));
            // Measured after the file part but before the text parts are added and before execute.
            // This way the listener already has a nonzero denominator while the body is being
            // sent.
            totalBytes = entity.getContentLength();
            Set<String> keySet = this.params.keySet();
            if (keySet != null) {
                for (Object key : keySet) {
                    // Each map entry becomes a UTF-8 text part named by its key. A null map
                    // throws, and the upload returns null.
                    entity.addPart(key.toString(), new StringBody(this.params.get(key.toString()), Charset.forName("UTF-8")));
                }
            }
            httpPost.setEntity(entity);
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
