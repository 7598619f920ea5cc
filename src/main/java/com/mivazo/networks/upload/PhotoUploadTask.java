/*
 * Uploads a list of in-memory photos, the first under headIcon and the rest under showImg fields,
 * with text fields as one multipart POST. It then posts either a ProfileUpdatedEvent or an
 * EventItem on the event bus. doInBackground runs uploadPhotos on a worker thread. The body
 * string, or null after any failure, reaches showResult on the UI thread through onPostExecute.
 * showResult parses with org.json and accepts a retCode of 0 given as either a string or a number.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.EventItem;
import com.mivazo.event.ProfileUpdatedEvent;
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
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private long totalBytes;
    private ArrayList<ByteArrayBody> photos;
    private String url;
    private Map<String, String> params;


    public PhotoUploadTask(Context context, ArrayList<ByteArrayBody> photos, String url, Map<String, String> params) {
        this.context = context;
        this.photos = photos;
        this.url = url;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadPhotos(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    /**
     * A null body, a body that is not valid JSON, or one that has no retCode posts an EventItem
     * with index 404.
     */
    protected void showResult(String result) {
        // Only null takes the else branch. An empty string goes to the JSONObject constructor,
        // which throws and falls back to the null branch.
        if (result != null) {
            Log.i("result", "result=" + result);

            try {
                JSONObject data = new JSONObject(result.toString());
                // data.get returns the raw value, so the string "0" matches equals and the number
                // 0 matches through toString and parseInt. For example, retCode 0 gives "0" and
                // then 0, while 5 or "5" goes to the else branch.
                if (data.get("retCode").equals("0") || Integer.parseInt(data.get("retCode").toString()) == 0) {
                    ProfileUpdatedEvent item = new ProfileUpdatedEvent();
                    // getString coerces the value to text, so an object under result arrives as
                    // its JSON string. A missing result key throws JSONException and ends as the
                    // 404 event instead.
                    item.result = data.getString("result");
                    EventBusHelper.getBus().post(item);
                } else {
                    EventItem item = new EventItem();
                    // getInt accepts a numeric string. Both retCode and message must be present,
                    // and a missing message throws and turns this into the 404 event.
                    item.index = data.getInt("retCode");
                    item.label = data.getString("message");
                    EventBusHelper.getBus().post(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The recursion is only one level deep, because the null branch posts and returns
                // without calling showResult again.
                showResult(null);
            }
        } else {
            EventItem item = new EventItem();
            item.index = 404;
            item.label = "网络出错";
            EventBusHelper.getBus().post(item);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onCancelled() {

    }

    /**
     * Reads url, photos and the map from fields, not the varargs. It uses one client per call,
     * shut down in finally. Any exception is printed and returns null, which showResult reports as
     * index 404.
     */
    protected String uploadPhotos(String... params) {
        String responseString = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new PhotoUploadListener(this));
            for (int i = 0; i < photos.size(); i++) {
                // Index 0 becomes headIcon and later photos keep their index. For example, three
                // photos send headIcon, showImg1 and showImg2, and there is no showImg0.
                if (i == 0) {
                    entity.addPart("headIcon", photos.get(i));
                } else {
                    entity.addPart("showImg" + i, photos.get(i));
                }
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
            HttpResponse response = httpclient.execute(httpPost, httpContext);
            // Any HTTP status returns normally, so error bodies reach showResult and are parsed
            // too.
            responseString = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }

}
