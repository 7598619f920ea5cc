/*
 * Decodes an image row's thumbnail on a background thread and shows it on the UI thread. Decoding
 * tries the given thumbnail path, then the message body's downloaded thumbnail, then for sent
 * messages the full local file, each scaled to a 160 by 160 target. A decoded bitmap is shown and
 * cached under the requested thumbnail path. When nothing decodes and the message status is FAIL
 * while a network is connected, a thread is started to download the thumbnail.
 */
package com.mivazo.ease.chatrow;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.mivazo.ease.model.EaseImageCache;
import com.mivazo.ease.utils.ChatTypeUtils;
import com.mivazo.ease.utils.EaseImageUtils;
import com.hyphenate.chat.EMMessage;

import java.io.File;

class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

		final EaseChatRowImage chatRow;
		final String thumbnailPath;
		final EMMessage message;
		final String localPath;
		final ImageView imageView;

		ImageLoadTask(EaseChatRowImage chatRow, String thumbnailPath, EMMessage message,
					  String localPath, ImageView imageView){
			this.chatRow = chatRow;
			this.thumbnailPath = thumbnailPath;
			this.message = message;
			this.localPath = localPath;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Object[] objects) {
			// loadImage calls execute() with no arguments, so objects is empty and decodeBitmap
			// does not read it.
			return decodeBitmap(objects);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			showBitmap(bitmap);
		}

		protected Bitmap decodeBitmap(Object... args){
			Bitmap bitmap = null;

			if (new File(thumbnailPath).exists()) {
				bitmap = EaseImageUtils.decodeScaleImage(thumbnailPath, 160, 160);
			} else{
				// A received message with neither thumbnail file decodes to null.
				if (new File(chatRow.imageBody.thumbnailLocalPath()).exists()) {
					// fall back to the downloaded thumbnail of the message body
					bitmap = EaseImageUtils.decodeScaleImage(chatRow.imageBody.thumbnailLocalPath(), 160, 160);
				} else if (message.direct() == EMMessage.Direct.SEND) {
					// sent message: fall back to the local full-size image
					if (localPath != null && new File(localPath).exists()) {
						bitmap = EaseImageUtils.decodeScaleImage(localPath, 160, 160);
					}
				}
			}
			return bitmap;
		}

		protected void showBitmap(Bitmap bitmap){
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				// The cache key is the path loadImage looked up, so the next lookup for this row
				// finds the bitmap in the cache.
				EaseImageCache.getInstance().put(thumbnailPath, bitmap);
			} else {
				// A null bitmap with any other status leaves the placeholder in place.
				if (message.status() == EMMessage.Status.FAIL) {
					if (ChatTypeUtils.isNetworkConnected(chatRow.activity)) {
						new Thread(new ThumbnailDownloadRunnable(this)).start();
					}

				}
			}
		}
	}
