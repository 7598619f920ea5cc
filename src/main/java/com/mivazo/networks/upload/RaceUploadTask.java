/*
 * Submits a race entry as one multipart POST, made up of numbered images, an optional video and a
 * fixed set of text fields, then posts a single ResultEvent describing the outcome. upload runs
 * off the UI thread and returns the body or null. handleResponse parses that body with fastjson
 * into MyRaceBean on the UI thread. The token travels only as a form field taken from formFields,
 * not in the URL. Progress goes to RaceUploadListener, which discards it.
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
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class RaceUploadTask extends AsyncTask<String, Integer, String> {
	private Context	context;
	private ArrayList<ByteArrayBody>	images;
	private String	uploadUrl;
	private Map<String, String>	formFields;
	private ByteArrayBody	video;

	public RaceUploadTask(final Context _context, final ByteArrayBody _video, //
			final ArrayList<ByteArrayBody> _images, 		final String _uploadUrl, final Map<String, String> _formFields) {
		super();
		this.context = _context;
		this.images = _images;
		this.uploadUrl = _uploadUrl;
		this.formFields = _formFields;
		this.video = _video;
	}

	@Override
	protected String doInBackground(final String... params) {
		return upload(params);
	}

	@Override
	protected void onPostExecute(final String response) {
		handleResponse(response);
	}

	@Override
	protected void onProgressUpdate(final Integer... values) {
		onProgress(values);
	}

	@Override
	protected void onPreExecute() {

	}

	/**
	 * Exactly one event is posted per call. The try fills in result, and any exception, such as
	 * unparseable JSON, falls back to code 99, the same as a null or empty body.
	 */
	protected void handleResponse(final String response) {
		ResultEvent result = new ResultEvent();
		try {

			if (response != null && !response.equals("")) {
				final MyRaceBean	resultBean = JSON.parseObject(response, MyRaceBean.class);
				// On retCode 0 the event carries the bean's result as data; any other code carries
				// the server's message instead.
				if (resultBean.getRetCode() == 0) {
					// 成功
					result.code = resultBean.getRetCode();
					result.data = resultBean.getResult();

				} else {
					// 失败
					result.code = resultBean.getRetCode();
					result.message = resultBean.getMessage();
				}

			} else {
				// 请求超时
				result.code = 99;
				result.message = "网络链接超时";

			}
		} catch (Exception e) {
			result.code = 99;
			result.message = "网络链接超时";
		}


		EventBusHelper.getBus().post(result);


	}

	protected void onProgress(Integer... progress) {
	}

	@Override
	protected void onCancelled() {

	}

	private long	contentLength;

	
	/**
	 * Both images and formFields must be non-null, since size() and get() are called on them. A
	 * null throws inside the try, and the method then returns null.
	 */
	protected String upload(String... params) {

		String result = null;

		HttpClient client = new DefaultHttpClient();
		BasicHttpContext httpContext = new BasicHttpContext();

		// 向服务器上传图片

		HttpPost post = new HttpPost(uploadUrl);

		ProgressMultipartEntity entity;
		try {
			entity = new ProgressMultipartEntity(new RaceUploadListener(this));
			for(int i   =0; i< images.size(); i++){
				  // Parts are named by index, so three images become upload0, upload1 and upload2.
				  entity.addPart("upload"+i, images.get(i));
				  contentLength+=entity.getContentLength();
				
			}
			
			if (video != null) {
				entity.addPart("video", video);
			}

			// 设置文件的其他参数类型

			entity.addPart("token", new StringBody(formFields.get("token"),
					Charset.forName("UTF-8")));
			entity.addPart("name", new StringBody(formFields.get("name"),
					Charset.forName("UTF-8")));
			entity.addPart("id", new StringBody(formFields.get("id"),
					Charset.forName("UTF-8")));
			entity.addPart("phone", new StringBody(formFields.get("phone"),
					Charset.forName("UTF-8")));
			// When formFields has no address, the literal text "address" is sent instead.
			entity.addPart("address", new StringBody(formFields.get("address") != null //
					? formFields.get("address") : "address", Charset.forName("UTF-8")));
			entity.addPart("trade", new StringBody(formFields.get("trade"),
					Charset.forName("UTF-8")));
			entity.addPart("playRoleId",
					new StringBody(formFields.get("playRoleId"),
							Charset.forName("UTF-8")));
			entity.addPart("content", new StringBody(formFields.get("content"),
					Charset.forName("UTF-8")));

			entity.addPart("imgUrls", new StringBody(formFields.get("imgUrls"),
					Charset.forName("UTF-8")));
			entity.addPart("videoUrl", new StringBody(formFields.get("videoUrl"),
					Charset.forName("UTF-8")));

			post.setEntity(entity);

			HttpResponse response = client.execute(post, httpContext);
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Shutting down here releases the client's connections whether the request succeeded
			// or threw.
			client.getConnectionManager().shutdown();
		}
		return result;

	}

}
