/*
 * Collects AlertsActivity's demand form into a field map and starts a MediaUploadTask that posts
 * it to ApiUrls.noticePublishUrl. An image is included only when one was picked. Text fields are
 * trimmed. Location, area code, sort mode and notice type come from activity state. The price
 * falls back to "0" when left blank.
 */
package com.mivazo.activity;

import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.upload.MediaUploadTask;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

class PublishDemandTask implements Runnable {
	final AlertsActivity activity;

	PublishDemandTask(AlertsActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
		map.put("starDateStr", activity.startText.getText().toString().trim());
		map.put("endDateStr", activity.finishText.getText().toString().trim());
		// versionCode is sent as a decimal string.
		map.put("versionNo", MyApplication.versionCode + "");
		map.put("effectDateStr", activity.asOfText.getText().toString()
				.trim());
		map.put("requireNum", activity.numberEdit.getText().toString().trim());
		map.put("require", activity.titleEdit.getText().toString().trim());
		map.put("requireDetail", activity.yqEdit.getText().toString().trim());
		// longitude, latitude and code are put without checks; a null value is stored in the map
		// as null.
		map.put("areaLon", activity.longitude);
		map.put("areaLat", activity.latitude);
		map.put("areaCode", activity.code);
		map.put("isShow", activity.sortMode + "");
		map.put("areaStr", activity.addressText.getText().toString().trim());
		// With a price, priceStr joins it, "元/" and unit; for example price "300" with unit "h"
		// gives "300元/h".
		if (!activity.priceEdit.getText().toString().trim().equals("")) {
			map.put("price", activity.priceEdit.getText().toString().trim());
			map.put("priceStr", activity.priceEdit.getText().toString().trim()
					+ "元/" + activity.unit);
		} else {
			// A blank price sends "0" and a single space as priceStr.
			map.put("price", "0");
			map.put("priceStr", " ");
		}

		// The type code is the numeric jfIndex, while the type name is the visible jsText label.
		map.put("noticeTypeCode", activity.jfIndex + "");
		map.put("noticeTypeName", activity.jsText.getText().toString());

		ArrayList<ByteArrayBody> tempD = new ArrayList<ByteArrayBody>();

		// Only a non-null, non-empty imagePath adds an image part; otherwise the list stays empty
		// and only the fields are posted.
		if (activity.imagePath != null && !activity.imagePath.equals("")) {
			// The image is compressed by UploadBytesUtils with the arguments 800 and 480, and its
			// part is named "test.jpg".
			tempD.add(new ByteArrayBody(UploadBytesUtils.compressImage(
					activity.imagePath, 800, 480), "test.jpg"));
		}
		MediaUploadTask mediaUploader = new MediaUploadTask(
				activity.getApplicationContext(), tempD, ApiUrls.noticePublishUrl, map);
		mediaUploader.execute();
	}

}
