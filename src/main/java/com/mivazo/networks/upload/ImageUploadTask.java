/*
 * Posts an optional image with channel, token and content text as one multipart request on an
 * AsyncTask, then reports the server's verdict as a ResultEvent on the event bus. upload runs in
 * doInBackground and returns the response body, or null after any exception. onPostExecute passes
 * that result to handleResponse on the main thread. A successful event carries code 0 and no data.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;
import com.mivazo.util.PrefsHelper;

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
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private ByteArrayBody image;
    private String url;
    /**
     * Source of the channelId, token and content parts, which upload reads by those fixed keys on
     * every call.
     */
    private Map<String,String> params;
    public ImageUploadTask(Context context, ByteArrayBody image, String url, Map<String,String> params){
        this.context = context;
        this.image = image;
        this.url = url;
        this.params=params;
    }
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        // The execute arguments are passed on, but they shadow this field's name inside upload,
        // which reads the map as this.params.
        return upload(params);
    }

    protected void handleResponse(String response){

        if (response != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response.toString());

                // Success means retCode is the string "0" or its text parses to 0. For example, a
                // numeric 0 fails equals("0") but parses from "0". Any other value such as 7 is
                // posted with that code and the reply's message.
                if (jsonObject.get("retCode").equals("0") || Integer.parseInt(jsonObject.get("retCode").toString()) == 0) {

                    ResultEvent resultEvent = new ResultEvent();
                    resultEvent.code = 0;

                    EventBusHelper.getBus().post(resultEvent);
                }else{
                    ResultEvent resultEvent = new ResultEvent();
                    resultEvent.code = jsonObject.getInt("retCode");
                    resultEvent.message = jsonObject.getString("message");
                    EventBusHelper.getBus().post(resultEvent);
                }
            } catch (JSONException e) { e.printStackTrace();
                // Unparseable JSON, or a failure reply without message, lands here and is posted
                // as 404.
                ResultEvent resultEvent = new ResultEvent();
                resultEvent.code = 404;
                resultEvent.message = "网络链接出错";
                EventBusHelper.getBus().post(resultEvent);
            }
        }else{
            // A null body comes from an exception inside upload and is reported as 404.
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
        // Appends the stored TOKEN preference as a query parameter, separate from the token form
        // part taken from params.
        String url = this.url.concat("?token="+PrefsHelper.getString(context, "TOKEN"));
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity multipartContent = new ProgressMultipartEntity(new ImageUploadProgressListener(this));
            // A null image only omits the upload part. The three text parts are still sent.
            if(image!=null)
            multipartContent.addPart("upload", image);
            multipartContent.addPart("channelId", new StringBody(this.params.get("channelId"), Charset.forName("UTF-8")));
            multipartContent.addPart("token", new StringBody(this.params.get("token"), Charset.forName("UTF-8")));
            multipartContent.addPart("content", new StringBody(this.params.get("content"), Charset.forName("UTF-8")));
            httpPost.setEntity(multipartContent);
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            responseString = EntityUtils.toString(response.getEntity());


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Shuts down the per-call client on success and on the null return alike.
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }


}
