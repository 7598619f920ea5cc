/*
 * Sends an optional image and a map of text fields as one multipart POST on a background thread,
 * then turns the server's JSON reply into a ResultEvent posted on the event bus. doInBackground
 * calls upload, and its returned body (or null after any failure) reaches handleResponse through
 * onPostExecute on the UI thread. The stored login token from preferences is appended to the URL
 * as a query parameter. Upload progress is not reported, because the entity's listener is empty
 * and onProgress does nothing.
 */
package com.mivazo.networks.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;
import com.mivazo.util.PrefsHelper;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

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

public class FormUploadTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private ByteArrayBody image;
	private String uploadUrl;
	private Map<String, String> formFields;

	public FormUploadTask(Context context, ByteArrayBody image,
			String uploadUrl, Map<String, String> formFields) {
		super();
		this.context = context;
		this.image = image;
		this.uploadUrl = uploadUrl;
		this.formFields = formFields;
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

	/**
	 * Success is chosen when retCode is the string "0" or any value whose text parses to 0. For
	 * example, a numeric 0 fails the equals check but passes parseInt. A success event carries
	 * code 0 and the "result" string, and a failure event carries retCode and "message".
	 */
	protected void handleResponse(String response) {
		if (response != null) {
			JSONObject json = null;
			try {
				json = new JSONObject(response.toString());
				if (json.get("retCode").equals("0")
						|| Integer.parseInt(json.get("retCode").toString()) == 0) {// 修改成功
					ResultEvent result = new ResultEvent();
					result.code = 0;
					result.data = json.getString("result");
					EventBusHelper.getBus().post(result);

				} else {
					ResultEvent result = new ResultEvent();
					result.code = json.getInt("retCode");
					result.message = json.getString("message");
					EventBusHelper.getBus().post(result);
				}
			} catch (JSONException e) {
				// A body that is not valid JSON, or that lacks a field read above, is reported as
				// code 404.
				e.printStackTrace();
				ResultEvent result = new ResultEvent();
				result.code = 404;
				result.message = "网络链接出错";
				EventBusHelper.getBus().post(result);
			}
		}
		else{
			// A null body means upload hit an exception, and it is also reported as code 404.
			ResultEvent result = new ResultEvent();
			result.code = 404;
			result.message = "网络链接连接异常";
			EventBusHelper.getBus().post(result);
		}
		
	
	}

	protected void onProgress(Integer... progress) {
	}

	@Override
	protected void onCancelled() {

	}

	/**
	 * The params are passed through but never read, since everything comes from the constructor
	 * fields. Returns the response body, or null when building or sending the request throws.
	 */
	protected String upload(String... params) {
		String result = null;
		HttpClient client = new DefaultHttpClient();
		BasicHttpContext httpContext = new BasicHttpContext();
		
		final String url = (uploadUrl.concat("?token=" + PrefsHelper.getString(context, "TOKEN")));

		HttpPost post = new HttpPost(url);

		try {
			ProgressMultipartEntity entity = new ProgressMultipartEntity(
					new ProgressMultipartEntity.ProgressListener() {
						@Override
						public void onProgress(long progress) {
						}
					});

			if (image != null) {
				entity.addPart("upload", image);
			}

			Set<String> keys = formFields.keySet();
			if (keys != null) {
				for (Iterator<String> i = keys.iterator(); i.hasNext();) {
					String key = i.next();
					String value = formFields.get(key);
					entity.addPart(key, new StringBody(value, Charset
							.forName("UTF-8")));
				}
			}
			post.setEntity(entity);

			HttpResponse response = client.execute(post, httpContext);
			result = EntityUtils.toString(response.getEntity());

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			client.getConnectionManager().shutdown();
		}

		return result;

	}

}
