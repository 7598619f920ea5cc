/*
 * Uploads a review image with its text fields as one multipart POST on an AsyncTask and posts
 * exactly one ResultEvent when it finishes. upload runs in doInBackground and returns the body, or
 * null after any exception. onPostExecute calls handleResult, which maps the body through fastjson
 * into MyRaceBean. Unlike its sibling tasks, it reports failures as code 99, and its URL gets no
 * token query parameter.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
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
import org.apache.http.util.EntityUtils;

/**
 * 评论上传图片
 *
 */
public class ReviewUploadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private ByteArrayBody image;
    private String url;
    private Map<String, String> params;
    /**
     * Accumulates the entity length measured after only the image part is added, so the text parts
     * are not counted.
     */
    private long totalLength;


    public ReviewUploadTask(Context context, ByteArrayBody image, String url, Map<String, String> params) {
        this.context = context;
        this.image = image;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return upload(params);
    }

    protected void handleResult(String responseString) {
        // Created before the try, so the single post at the end covers every path.
        ResultEvent resultEvent = new ResultEvent();
        try {
            // Null and the empty string both fall to the else branch and give code 99.
            if (responseString != null && !responseString.equals("")) {
                com.mivazo.bean.MyRaceBean myRaceBean = JSON.parseObject(responseString, MyRaceBean.class);
                // A retCode of 0 copies result into data. Any other value copies retCode and
                // message.
                if (myRaceBean.getRetCode() == 0) {
                    resultEvent.code = myRaceBean.getRetCode();
                    resultEvent.data = myRaceBean.getResult();
                } else {
                    resultEvent.code = myRaceBean.getRetCode();
                    resultEvent.message = myRaceBean.getMessage();
                }

            } else {
                resultEvent.code = 99;
                resultEvent.message = "网络链接超时";
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON, gives the same code 99 and message as an
            // empty body.
            resultEvent.code = 99;
            resultEvent.message = "网络链接超时";
        }
        EventBusHelper.getBus().post(resultEvent);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }

    protected void reportProgress(Integer... progress) {
    }

    @Override
    protected void onPostExecute(String response) {
        this.handleResult(response);
    }

    @Override
    protected void onCancelled() {
    }

    protected String upload(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        BasicHttpContext httpContext = new BasicHttpContext();
        // The URL is used as given. The token travels only as the token form part from params.
        HttpPost httpPost = new HttpPost(url);
        try {

            ProgressMultipartEntity multipartContent = new ProgressMultipartEntity(new ReviewUploadProgressListener(this));
            multipartContent.addPart("upload", image);
            totalLength += multipartContent.getContentLength();
            // The six text parts are read from params by fixed keys: token, module, objectId,
            // content, scene and reviewId.
            multipartContent.addPart("token", new StringBody(this.params.get("token"), Charset.forName("UTF-8")));
            multipartContent.addPart("module", new StringBody(this.params.get("module"), Charset.forName("UTF-8")));
            multipartContent.addPart("objectId", new StringBody(this.params.get("objectId"), Charset.forName("UTF-8")));
            multipartContent.addPart("content", new StringBody(this.params.get("content"), Charset.forName("UTF-8")));
            multipartContent.addPart("scene", new StringBody(this.params.get("scene"), Charset.forName("UTF-8")));
            multipartContent.addPart("reviewId", new StringBody(this.params.get("reviewId"), Charset.forName("UTF-8")));


            httpPost.setEntity(multipartContent);
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            responseString = EntityUtils.toString(response.getEntity());


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Shuts down the per-call client whether the request succeeded or threw.
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }
}
