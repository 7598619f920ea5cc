/*
 * Sends a list of in-memory files plus arbitrary text fields as one multipart POST on a worker
 * thread, then turns the reply into a ResultEvent on the event bus. doInBackground runs
 * uploadFiles. The body string, or null after any failure, reaches showResult on the UI thread
 * through onPostExecute. showResult parses the body with fastjson into an IssueTopicBean and posts
 * one ResultEvent per call. Code 99 stands for a missing body or any parse failure.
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

public class MultiFileUploadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ArrayList<ByteArrayBody> files;
    private String url;
    private Map<String, String> params;

    public MultiFileUploadTask(Context context, ArrayList<ByteArrayBody> files, String url, Map<String, String> params) {
        this.context = context;
        this.files = files;
        this.url = url;
        this.params = params;
    }

    /**
     * Sets the same four fields as the other constructor.
     */
    public MultiFileUploadTask(Context context, ArrayList<ByteArrayBody> files, String url, Map<String, String> params, int counter) {
        this.context = context;
        this.files = files;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * The varargs are forwarded, but uploadFiles takes its form fields from the constructor's map
     * through this.params.
     */
    @Override
    protected String doInBackground(String... params) {
        return uploadFiles(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {
        Log.i("null","    "+result);
        ResultEvent resultEvent = new ResultEvent();
        try {
            // null and the empty string both count as no reply and fall to the code 99 branch. A
            // non-empty body that fastjson cannot map, or that yields no bean, throws and lands in
            // the catch with the same code and message.
            if (result != null && !result.equals("")) {
                IssueTopicBean bean = JSON.parseObject(result, IssueTopicBean.class);
                // Both branches copy retCode, but only a nonzero code also copies the server's
                // message, so message stays unset when code is 0.
                if (bean.getRetCode() == 0) {
                    resultEvent.code = bean.getRetCode();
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
            resultEvent.message = "网络链接超时";
        }
        // The post sits after the try, so it runs on every path and subscribers get exactly one
        // event per call, even when parsing failed.
        EventBusHelper.getBus().post(resultEvent);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onCancelled() {

    }

    /**
     * Uses the url, files and map set at construction. It creates one client per call and shuts it
     * down in finally. Any exception is printed and becomes a null result, which showResult
     * reports as code 99.
     */
    protected String uploadFiles(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new MultiFileUploadListener(this));
            // Null entries are skipped but i still advances, so part names keep list positions.
            // For example, files [a, null, b] send parts upload0 and upload2.
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i) != null) {
                    entity.addPart("upload" + i, files.get(i));

                }
            }
            // Every entry of the constructor's map becomes a UTF-8 text part named by its key. A
            // null map throws here, and the upload returns null.
            Set<String> keySet = this.params.keySet();
            if (keySet != null) {
                for (Object key : keySet) {
                    entity.addPart(key.toString(), new StringBody(this.params.get(key.toString()), Charset.forName("UTF-8")));
                }
            }
            httpPost.setEntity(entity);
            // Non-2xx statuses do not throw, so their bodies also reach showResult and are parsed
            // like any reply.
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
