/*
 * Sends any number of images, an optional video file and every entry of a text map as one
 * multipart POST on an AsyncTask, then posts the reply as a ResultEvent. upload runs in
 * doInBackground and yields the body, or null after any exception. onPostExecute passes that
 * result to handleResponse on the main thread. The two constructors differ only in whether a video
 * path is set.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;
import com.mivazo.util.PrefsHelper;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaUploadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private ArrayList<ByteArrayBody> images;
    private String url;
    private Map<String,String> params;
    /**
     * Left null by the four-argument constructor, which means no video part is sent.
     */
    private String videoPath;

    public MediaUploadTask(Context context, ArrayList<ByteArrayBody> images, String url, Map<String,String> params) {
        this.context = context;
        this.images = images;
        this.url = url;
        this.params = params;
    }

    public MediaUploadTask(Context context, ArrayList<ByteArrayBody> images, String url, Map<String,String> params, String videoPath) {
        this.context = context;
        this.images = images;
        this.url = url;
        this.params = params;
        this.videoPath=videoPath;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return upload(params);
    }

    protected void handleResponse(String response) {
        if (response != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response.toString());

                // retCode counts as success when it is the string "0" or its text parses to 0.
                // optString returns an empty string when result is missing, so a success reply
                // without result still posts code 0.
                if (jsonObject.get("retCode").equals("0") || Integer.parseInt(jsonObject.get("retCode").toString()) == 0) {

                    ResultEvent resultEvent = new ResultEvent();
                    resultEvent.code = 0;
                    resultEvent.data=jsonObject.optString("result");
                    EventBusHelper.getBus().post(resultEvent);
                } else {
                    ResultEvent resultEvent = new ResultEvent();
                    resultEvent.code = jsonObject.getInt("retCode");
                    resultEvent.message = jsonObject.getString("message");
                    EventBusHelper.getBus().post(resultEvent);
                }
            } catch (JSONException e) {
                // Reached on unparseable JSON or on a failure reply that lacks message, and posted
                // as 404.
                e.printStackTrace();
                ResultEvent resultEvent = new ResultEvent();
                resultEvent.code = 404;
                resultEvent.message = "网络链接出错";
                EventBusHelper.getBus().post(resultEvent);
            }
        } else {
            // Null comes from an exception inside upload, for example a null images list or params
            // map, and is posted as 404.
            ResultEvent resultEvent = new ResultEvent();
            resultEvent.code = 404;
            resultEvent.message = "网络链接连接异常";
            EventBusHelper.getBus().post(resultEvent);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }

    protected void reportProgress(Integer... progress) {
    }

    @Override
    protected void onPostExecute(String response) {
        handleResponse(response);
    }

    @Override
    protected void onCancelled() {
    }

    protected String upload(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        BasicHttpContext httpContext = new BasicHttpContext();
        // Appends the stored TOKEN preference to the URL as a query parameter.
        String url = this.url.concat("?token=" + PrefsHelper.getString(context, "TOKEN"));
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity multipartContent = new ProgressMultipartEntity(new MediaUploadProgressListener(this));
            // Part names follow list position, so three images are sent as upload0, upload1 and
            // upload2. An empty list sends no image part.
            for (int i = 0; i < images.size(); i++) {
                multipartContent.addPart("upload" + i, images.get(i));
            }
            // Both null and the empty string skip the video. Any other path is wrapped in a
            // FileBody.
            if (videoPath != null && !videoPath.equals("")) {
                multipartContent.addPart("video", new FileBody(new File(videoPath)));
            }
            Set<String> content_key = this.params.keySet();
            if (content_key != null) {
                // Every map entry becomes a text part named by its key, added in the key set's
                // iteration order.
                for (Object key : content_key) {
                    multipartContent.addPart(key.toString(), new StringBody(this.params.get(key.toString()), Charset.forName("UTF-8")));
                }
            }

            httpPost.setEntity(multipartContent);
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            responseString = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Shuts down the per-call client on success and on the null return.
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }


}
