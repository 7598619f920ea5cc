/*
 * Uploads one topic image as a multipart POST while a non-cancellable horizontal progress dialog
 * shows the percentage sent. onPreExecute creates the dialog on the UI thread. publishProgress
 * from the entity listener reaches updateProgress. handleResponse dismisses the dialog before
 * parsing the reply with fastjson into IssueTopicBean. Success posts a ResultEvent with the big,
 * medium and small values from the bean's result, and every other outcome posts code 99.
 */
package com.mivazo.networks.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.IssueTopicBean;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.networks.ProgressMultipartEntity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class TopicImageUploadTask extends AsyncTask<String, Integer, String> {
	private Context							context;
	private ByteArrayBody					image;
	private String							uploadUrl;
	private ProgressDialog					progressDialog;

	public TopicImageUploadTask(final Context _context, final ByteArrayBody _image, final String _uploadUrl) {
		super();
		this.context = _context;
		this.image = _image;
		this.uploadUrl = _uploadUrl;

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
		updateProgress(values);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("上传中");
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	/**
	 * Relies on onPreExecute having created progressDialog, so it must be reached through the
	 * AsyncTask lifecycle rather than called directly first.
	 */
	protected void handleResponse(final String _response) {
		progressDialog.dismiss();
		Log.d("null", "    " + _response);
		ResultEvent result = new ResultEvent();
		if (_response != null && !_response.equals("")) {
			// 服务器正确返回数据
			try {
				final IssueTopicBean bean = JSON.parseObject(_response, IssueTopicBean.class);
				if (bean.getRetCode() == 0) {
					// 成功返回数据

					result.code = bean.getRetCode();
					result.big = bean.getResult().getBig();
					result.small = bean.getResult().getSmall();
					result.medium = bean.getResult().getMedium();

				} else {
					result.code = bean.getRetCode();
					result.message = bean.getMessage();
				}
			} catch (final Exception e) {
				e.printStackTrace();
				// Starting from a fresh event drops any fields set before the failure. For
				// example, a code is assigned just before getResult() returns null and throws.
				result = new ResultEvent();
				result.code = 99;
				result.message = "网络链接超时";
			}

		} else {
			// 请求网络超时
			result.code = 99;
			result.message = "网络链接超时";

		}
		EventBusHelper.getBus().post(result);

	}

	protected void updateProgress(final Integer... progress) {
		// Only the first value is used; it is the 0 to 100 percentage computed in the listener.
		progressDialog.setProgress(progress[0]);
	}

	@Override
	protected void onCancelled() {

	}

	/**
	 * Body size, captured after the parts are added and before execute, used as the divisor for
	 * progress percentages.
	 */
	long	contentLength;

	protected String upload(final String... arg0) {
		String result = null;

		final HttpClient client = new DefaultHttpClient();
		final BasicHttpContext httpContext = new BasicHttpContext();
		final HttpPost post = new HttpPost(uploadUrl);
		ProgressMultipartEntity entity;

		try {
			entity = new ProgressMultipartEntity(new ProgressMultipartEntity.ProgressListener() {
				@Override
				public void onProgress(final long progress) {
					// For example, 3,000 of 12,000 bytes gives (3000/12000)*100 = 25, cast to int.
					publishProgress((int) ((progress / (float) contentLength) * 100));
				}
			});
			entity.addPart("upload", image);
			entity.addPart("upload1", image);
			contentLength = entity.getContentLength();
			post.setEntity(entity);

			final HttpResponse response = client.execute(post, httpContext);
			result = EntityUtils.toString(response.getEntity());

		} catch (final Exception e) {
			e.printStackTrace();

		} finally {
			client.getConnectionManager().shutdown();
		}

		return result;

	}

}
