/*
 * Uploads an avatar as one multipart POST on an AsyncTask and reports the outcome as a ResultEvent
 * on the shared event bus. doInBackground runs upload off the main thread. upload returns the
 * response body, or null after any exception, and onPostExecute hands that string to
 * handleResponse on the main thread. The form carries either the image bytes or four previously
 * uploaded image addresses, plus a token, all taken from the constructor's fields.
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

public class AvatarUploadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private ByteArrayBody image;
    private String url;
    /**
     * Supplies the token part, and the four address parts when image is null. Only upload reads
     * it.
     */
    private Map<String,String> params;
    public AvatarUploadTask(Context context, ByteArrayBody image, String url, Map<String,String> params){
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
        // The execute arguments are passed on, but inside upload they shadow this field's name, so
        // upload reaches the map only as this.params.
        return upload(params);
    }

    protected void handleResponse(String response){

        if (response != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response.toString());

                // Accepts retCode as the string "0" or as any value whose text parses to 0. For a
                // numeric 0, equals("0") fails but toString gives "0". A reply with retCode 3 and
                // message "x" instead becomes code 3 with message "x".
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
                // A JSONException is reported as code 404 with a fixed message. That includes
                // unparseable text and a failure reply that lacks message.
                ResultEvent resultEvent = new ResultEvent();
                resultEvent.code = 404;
                resultEvent.message = "网络链接出错";
                EventBusHelper.getBus().post(resultEvent);
            }
        }else{
            // Null means upload caught an exception. It is reported as 404, with a message that
            // differs from the parse-failure one.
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

    /**
     * When the task is cancelled, AsyncTask calls this instead of onPostExecute, so a cancelled
     * upload posts no ResultEvent.
     */
    @Override
    protected void onCancelled() {
    }

    protected String upload(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        BasicHttpContext httpContext = new BasicHttpContext();
        // Appends the stored TOKEN preference as a query parameter. The token form part comes from
        // params instead.
        String url = this.url.concat("?token="+PrefsHelper.getString(context, "TOKEN"));
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity multipartContent = new ProgressMultipartEntity(new AvatarUploadProgressListener(this));
            // Without an image, the already uploaded image addresses are sent instead
            if(image!=null) {
                multipartContent.addPart("upload", image);
            }else{
                multipartContent.addPart("originalImg", new StringBody(this.params.get("originalImg"), Charset.forName("UTF-8")));
                multipartContent.addPart("thumBig", new StringBody(this.params.get("thumBig"), Charset.forName("UTF-8")));
                multipartContent.addPart("thumMedium", new StringBody(this.params.get("thumMedium"), Charset.forName("UTF-8")));
                multipartContent.addPart("thumSmall", new StringBody(this.params.get("thumSmall"), Charset.forName("UTF-8")));
            }
            multipartContent.addPart("token", new StringBody(this.params.get("token"), Charset.forName("UTF-8")));
            httpPost.setEntity(multipartContent);
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            responseString = EntityUtils.toString(response.getEntity());


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs both on success and on the early null return, shutting down the client that was
            // built for this one call.
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }


}
