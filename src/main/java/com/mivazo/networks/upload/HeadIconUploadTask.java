/*
 * Uploads a profile image as a multipart POST together with the stored token and the fixed module
 * value "head", and reports percentage progress through publishProgress. handleResponse parses the
 * reply as JSON on the UI thread. Success posts a ResultEvent holding the "result" string. Failure
 * posts an EventItem with the code in index and the message in label. Null replies and unparseable
 * JSON share the 404 path.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.EventItem;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;
import com.mivazo.util.PrefsHelper;

import java.nio.charset.Charset;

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

public class HeadIconUploadTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private ByteArrayBody image;
	private String uploadUrl;

	public HeadIconUploadTask(Context context, ByteArrayBody image,
			String uploadUrl) {
		super();
		this.context = context;
		this.image = image;
		this.uploadUrl = uploadUrl;

	}

	@Override
	protected String doInBackground(String... params) {
		return upload(params);
	}

	@Override
	protected void onPostExecute(String response) {
		handleResponse(response);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgress(values);
	}

	@Override
	protected void onPreExecute() {

	}

	protected void handleResponse(String response) {

		if (response != null) {

			try {
				JSONObject json = new JSONObject(response.toString());
				Log.d("null", "修改头像结果=" + json);

				// retCode counts as success when it equals the string "0" or when its text parses
				// to 0. The success ResultEvent sets only data.
				if (json.get("retCode").equals("0")
						|| Integer.parseInt(json.get("retCode").toString()) == 0) {// 修改成功
					ResultEvent resulte = new ResultEvent();
					resulte.data = json.getString("result");
					EventBusHelper.getBus().post(resulte);

				} else {

					EventItem result = new EventItem();
					result.index = json.getInt("retCode");
					result.label = json.getString("message");
					EventBusHelper.getBus().post(result);
				}

			} catch (JSONException e) {

				// Unparseable JSON is reported the same way as a failed upload.
				e.printStackTrace();
				handleResponse(null);
			}
		} else {
			EventItem result = new EventItem();
			result.index = 404;
			result.label = "网络出错";
			EventBusHelper.getBus().post(result);
		}

	}

	protected void onProgress(Integer... progress) {
	}

	/**
	 * Total size of the multipart body, written in upload before the request runs so that the
	 * progress listener can turn byte counts into percentages.
	 */
	long	contentLength;

	@Override
	protected void onCancelled() {

	}

	protected String upload(String... arg0) {
		String result = null;
		
		
		
		HttpClient client = new DefaultHttpClient();
		BasicHttpContext httpContext = new BasicHttpContext();
		final String	url = uploadUrl.concat("?token=" + PrefsHelper.getString(context, "TOKEN"));
		HttpPost post = new HttpPost(url);

		
		
		
		try{
			ProgressMultipartEntity entity = new ProgressMultipartEntity(
					new ProgressMultipartEntity.ProgressListener() {
						@Override
						public void onProgress(long l) {
							// For example, 5,000 bytes written of a 20,000-byte body gives
							// (5000/20000)*100 = 25.
							publishProgress((int) ((l / (float) contentLength) * 100));
						}
					});
		entity.addPart("upload", image);
		entity.addPart("token", new StringBody(PrefsHelper.getString(context, "TOKEN"), Charset.forName("UTF-8")));
		entity.addPart("module", new StringBody("head", Charset.forName("UTF-8")));
			
			// Read after every part is added, so the total covers the image and both text fields.
			contentLength = entity.getContentLength();
			post.setEntity(entity);

			HttpResponse response = client.execute(post, httpContext);
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
		e.printStackTrace();
		} finally {
			// Runs whether or not execute throws, so the client's connections are released on
			// every path; a failure leaves result null.
			client.getConnectionManager().shutdown();
		}
		return result;

	}


}
