/*
 * Uploads one in-memory image plus two text fields as a multipart POST on a worker thread through
 * Android's AsyncTask. execute() runs doInBackground, which calls uploadImage. The response body,
 * or null after any failure, then goes through onPostExecute to showResult on the UI thread.
 * showResult is an empty protected hook. Byte counts from the entity go to a
 * ByteImageUploadListener built around this task.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.mivazo.networks.ProgressMultipartEntity;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class ByteImageUploadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ByteArrayBody image;
    private long totalBytes;
    private String url;
    private int counter = 0;
    private Map<String, String> params;

    public ByteImageUploadTask(Context context, ByteArrayBody image, String url, Map<String, String> params) {
        this.context = context;
        this.image = image;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * The varargs given to execute are forwarded, but uploadImage reads its form fields from the
     * constructor's map through this.params, not from these arguments.
     */
    @Override
    protected String doInBackground(String... params) {
        return uploadImage(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onCancelled() {

    }

    /**
     * Builds a new client for each call, so nothing carries over between uploads. Any exception
     * while building the parts or sending the request is printed and leaves the result null.
     */
    protected String uploadImage(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new ByteImageUploadListener(this));
            entity.addPart("upload", image);
            totalBytes += entity.getContentLength();
            // topicId and sortId are looked up in the constructor's map by key. A missing key
            // gives null for that value, and any exception that follows ends the upload with a
            // null result.
            entity.addPart("topicId", new StringBody(this.params.get("topicId"), Charset.forName("UTF-8")));
            entity.addPart("sortId", new StringBody(this.params.get("sortId"), Charset.forName("UTF-8")));
            httpPost.setEntity(entity);
            // Any HTTP status returns normally here, so an error status's body is returned like a
            // normal reply. Only I/O and protocol failures throw.
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            responseString = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager in finally releases the client's connections
            // whether the request succeeded or threw.
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }
}
