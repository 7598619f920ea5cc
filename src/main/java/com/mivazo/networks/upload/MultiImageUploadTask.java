/*
 * Uploads a list of in-memory images with arbitrary text fields as one multipart POST on a worker
 * thread and reports the outcome as a ResultEvent on the event bus. doInBackground calls
 * uploadImages. Its body string, or null after any failure, goes through onPostExecute to
 * showResult on the UI thread. A reply with retCode 0 carries the topicId and shareUrl from the
 * bean's result into the event. Other outcomes carry a code and a message.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.IssueTopicBean;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class MultiImageUploadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ArrayList<ByteArrayBody> images;
    private String url;
    private long totalBytes;
    private int counter = 0;
    private Map<String, String> params;

    public MultiImageUploadTask(Context context, ArrayList<ByteArrayBody> images, String url, Map<String, String> params) {
        this.context = context;
        this.images = images;
        this.url = url;
        this.params = params;
    }

    /**
     * Same as the four-argument constructor, but also stores counter.
     */
    public MultiImageUploadTask(Context context, ArrayList<ByteArrayBody> images, String url, Map<String, String> params, int counter) {
        this.context = context;
        this.images = images;
        this.url = url;
        this.params = params;
        this.counter = counter;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadImages(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {
        Log.d("null","    "+result);
        ResultEvent resultEvent = new ResultEvent();
        try {
            // A null or empty body posts code 99 with a fixed message. A body fastjson cannot
            // parse, or one that yields a null bean, throws and is caught with code 99 and its own
            // fixed message.
            if (result != null && !result.equals("")) {
                IssueTopicBean bean = JSON.parseObject(result, IssueTopicBean.class);
                if (bean.getRetCode() == 0) {
                    resultEvent.code = bean.getRetCode();
                    // On success getResult() must be non-null. If the reply has no result object,
                    // this line throws and the catch replaces the success with code 99.
                    resultEvent.topicId = bean.getResult().getTopicId();
                    resultEvent.shareUrl = bean.getResult().getShareUrl();
                } else {
                    resultEvent.code = bean.getRetCode();;
                    resultEvent.message = bean.getMessage();
                }
            } else {
                resultEvent.code = 99;
                resultEvent.message = "网络链接超时";
            }
        } catch (Exception e) {
            resultEvent.code = 99;
            resultEvent.message = "网络链2222接超时";
        }
        // Reached on every path after the try, so each call posts exactly one event.
        EventBusHelper.getBus().post(resultEvent);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onCancelled() {

    }

    /**
     * Reads url, images and the map from fields, not from the varargs. It uses one client per
     * call, shut down in finally. Any exception is printed and returns null, which showResult
     * turns into code 99.
     */
    protected String uploadImages(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new MultiImageUploadListener(this));
            // Parts are named by list index, so three images go out as upload0, upload1 and
            // upload2.
            for (int i = 0; i < images.size(); i++) {
                entity.addPart("upload" + i, images.get(i));
                totalBytes += entity.getContentLength();
            }
            // Each map entry becomes a UTF-8 text part named by its key. A null map throws, and
            // the upload returns null.
            Set<String> keySet = this.params.keySet();
            if (keySet != null) {
                for (Object key : keySet) {
                    entity.addPart(key.toString(), new StringBody(this.params.get(key.toString()), Charset.forName("UTF-8")));
                }
            }
            httpPost.setEntity(entity);
            // Non-2xx statuses return normally, so their bodies are parsed by showResult like any
            // other reply.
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
