/*
 * Provides images for Html.fromHtml and sends image, video and text uploads to the server.
 * getDrawable loads each image source synchronously, scales it down to maxWidth, uploads it as a
 * JPEG and returns a drawable that draws it at the top-left. The upload methods wrap raw bytes in
 * ByteArrayBody parts and create one upload task per call. That task gets the activity, an ApiUrls
 * endpoint and, for most methods, the params map from the constructor.
 */
package com.mivazo.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;

import com.mivazo.config2.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * Uses endpoints from com.mivazo.config2.ApiUrls, not the ApiUrls class in the networks package.
 */
public class ImageUploader implements Html.ImageGetter {

    private Map<String, String>  params;
    private ContentResolver contentResolver;

    private Activity        activity;
    private ImageLoader imageLoader;
    private int maxWidth, height;
    /**
     * Each task field holds only the task made by the most recent call of its upload method; a new
     * call replaces it.
     */
    private         com.mivazo.networks.upload.TopicUploadTask textTask;
    private         com.mivazo.networks.upload.MultiImageUploadTask imageListTask;
    private         com.mivazo.networks.upload.PhotoUploadTask imageBatchTask;
    private         com.mivazo.networks.upload.TopicImageUploadTask imageTask;
    private         com.mivazo.networks.upload.ByteImageUploadTask bytesWithFieldsTask;
    private         com.mivazo.networks.upload.MultiFileUploadTask nullableImageListTask;
    private         com.mivazo.networks.upload.RaceUploadTask videoTask;
    private com.mivazo.networks.upload.ReviewUploadTask singleImageTask;


    /**
     * With this constructor params stays null, and the upload tasks that take params receive null.
     */
    public ImageUploader(int maxWidth, int height, ContentResolver contentResolver, Activity activity, ImageLoader imageLoader) {
        this.maxWidth = maxWidth;
        this.height = height;
        this.contentResolver = contentResolver;
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

	public ImageUploader(int width, int height, Map<String, String> params, ContentResolver contentResolver, Activity activity, ImageLoader loader) {
        this.maxWidth = width;
        this.height = height;
		this.contentResolver = contentResolver;
		this.activity = activity;
		this.imageLoader = loader;
        this.params = params;
	}

    /**
	   * A {@link BitmapDrawable} that draws its bitmap at the top-left corner.
	   */
	  public class ScaledBitmapDrawable extends BitmapDrawable {
		  
		  /**
		   * Set directly by getDrawable. draw uses this field, not the bitmap held by
		   * BitmapDrawable, and draws nothing while it is null.
		   */
		  protected Bitmap bitmap;

	    @Override
	    public void draw(Canvas canvas) {
	    	if (null!=this.bitmap){
	    		canvas.drawBitmap(this.bitmap, 0, 0, this.getPaint());  //这两个数字分别控制x、y轴
	    	}
	    }
	  }
	  

		/**
		 * Called for each image source in the HTML. A load failure, a null bitmap or any other
		 * exception is printed, and null is returned instead of a drawable.
		 */
		@Override
		public Drawable getDrawable(String source) {
			Drawable d = null;
	        try {
	            Uri uri = Uri.parse(source);

	            // getInstance() is static, so Universal Image Loader's singleton is used, not the
	            // object passed in. loadImageSync blocks until the image has been loaded.
	            Bitmap bitmap = imageLoader.getInstance().loadImageSync(uri.toString());
	    		// The height limit is the bitmap's own height, so the height ratio is 1 and the
	    		// image is only ever shrunk to fit maxWidth. With maxWidth 540, a 1080x720 image
	    		// becomes 540x360, and a 400x300 image stays 400x300.
	    		Bitmap scaledBitmap = scaleBitmap(bitmap, maxWidth, bitmap.getHeight());

	            ScaledBitmapDrawable bitmapDrawable = new ScaledBitmapDrawable();
                bitmapDrawable.bitmap = scaledBitmap;
                // The bounds match the scaled bitmap, so the text layout keeps that much space for
                // it.
                bitmapDrawable.setBounds(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                int bitmapSize = scaledBitmap.getByteCount();
                // Every image shown also starts an upload of its scaled copy, before the drawable
                // is returned.
                uploadBitmap(scaledBitmap);
                d = bitmapDrawable;

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return d;
			
		}

    /**
     * Compresses the bitmap as a JPEG at quality 100 and sends it as a single part named
     * "test.jpg" to uploadTopicImageUrl.
     */
    public void uploadBitmap(Bitmap scaledBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageByte = baos.toByteArray();
        ByteArrayBody fileBody = new ByteArrayBody(imageByte, "test.jpg");
        imageTask = new com.mivazo.networks.upload.TopicImageUploadTask(activity, fileBody, ApiUrls.uploadTopicImageUrl);
        imageTask.execute();
    }



    /**
     * Each byte array becomes its own "test.jpg" part, in list order. The parts are sent with
     * params to topicPublishUrl.
     */
    public void uploadImages(ArrayList<byte[]> images) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.jpg");
            byteArrayBodys.add(fileBody);
        }

        imageListTask = new com.mivazo.networks.upload.MultiImageUploadTask(activity, byteArrayBodys, ApiUrls.topicPublishUrl, params);
        imageListTask.execute();
    }

    /**
     * Works like uploadImages, but the parts are named "test.mp4" and duration is passed to the
     * task.
     */
    public void uploadVideos(ArrayList<byte[]> images, int duration) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.mp4");
            byteArrayBodys.add(fileBody);
        }

        imageListTask = new com.mivazo.networks.upload.MultiImageUploadTask(activity, byteArrayBodys, ApiUrls.topicPublishUrl, params, duration);
        imageListTask.execute();

    }

    /**
     * Sends only the text and params, with no file parts, to topicPublishUrl.
     */
    public void uploadText(String text) {
        textTask = new com.mivazo.networks.upload.TopicUploadTask(activity, text, ApiUrls.topicPublishUrl, params);
        textTask.execute();
    }

    /**
     * Same parts and endpoint as uploadImages, with id passed to the task as an extra argument.
     */
    public void uploadImagesWithId(ArrayList<byte[]> images, int id) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.jpg");
            byteArrayBodys.add(fileBody);
        }

        imageListTask = new com.mivazo.networks.upload.MultiImageUploadTask(activity, byteArrayBodys, ApiUrls.topicPublishUrl, params, id);
        imageListTask.execute();
    }


    /**
     * The params argument hides the field, so only the map passed in goes with this upload to
     * topicUploadImageUrl.
     */
    public void uploadBytes(byte[] image, Map<String,String> params) {
        ByteArrayBody fileBody = new ByteArrayBody(image, "test.jpg");
        bytesWithFieldsTask = new com.mivazo.networks.upload.ByteImageUploadTask(activity, fileBody, ApiUrls.topicUploadImageUrl, params);
        bytesWithFieldsTask.execute();
    }

    /**
     * Null entries stay as null placeholders, so each part keeps its position from the input list
     * when sent to starCreateUrl.
     */
    public void uploadNullableImages(ArrayList<byte[]> images) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            if (null!=byteArr){
                ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.jpg");
                byteArrayBodys.add(fileBody);
            }else{
                byteArrayBodys.add(null);
            }
        }

        nullableImageListTask = new com.mivazo.networks.upload.MultiFileUploadTask(activity, byteArrayBodys, ApiUrls.starCreateUrl, params);
        nullableImageListTask.execute();
    }




    /**
     * Same null-preserving list as uploadNullableImages, but sent to realnameCreateUrl with an
     * extra argument of 1.
     */
    public void uploadNullableImagesOnce(ArrayList<byte[]> images) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            if (null!=byteArr){
                ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.jpg");
                byteArrayBodys.add(fileBody);
            }else{
                byteArrayBodys.add(null);
            }
        }

        nullableImageListTask = new com.mivazo.networks.upload.MultiFileUploadTask(activity, byteArrayBodys, ApiUrls.realnameCreateUrl, params, 1);
        nullableImageListTask.execute();
    }


    /**
     * The images become "test.jpg" parts. A null video is passed to the task as a null body, not
     * left out.
     */
    public void uploadVideo(ArrayList<byte[]> images, byte[] video) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.jpg");
            byteArrayBodys.add(fileBody);
        }

        ByteArrayBody videoBody = null;
        if (null!=video){
             videoBody = new ByteArrayBody(video, "video.mp4");
        }

        videoTask = new com.mivazo.networks.upload.RaceUploadTask(activity, videoBody, byteArrayBodys, ApiUrls.compPlayRoleUrl, params);
        videoTask.execute();

    }

    /**
     * Every entry becomes a "test.jpg" part, and the parts are sent with params to infoFinishUrl.
     */
    public void uploadImageBatch(ArrayList<byte[]> images) {

        ArrayList<ByteArrayBody> byteArrayBodys = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] byteArr = images.get(i);
            ByteArrayBody fileBody = new ByteArrayBody(byteArr, "test.jpg");
            byteArrayBodys.add(fileBody);
        }

        imageBatchTask = new com.mivazo.networks.upload.PhotoUploadTask(activity, byteArrayBodys, ApiUrls.infoFinishUrl, params);
        imageBatchTask.execute();

    }

    /**
     * Wraps one image as "test.jpg" and sends it with params to reviewIssuePlusUrl.
     */
    public void uploadImage(byte[] image) {

        ByteArrayBody fileBody = new ByteArrayBody(image, "test.jpg");

        singleImageTask = new com.mivazo.networks.upload.ReviewUploadTask(activity, fileBody, ApiUrls.reviewIssuePlusUrl, params);
        singleImageTask.execute();
    }

    /**
     * Scales src to fit inside maxWidth by maxHeight while keeping its aspect ratio. A null src
     * returns null. For example, 800x600 into 400x400 gives width ratio 0.5 and height ratio
     * 0.667. The smaller, 0.5, is used, giving 400x300.
     */
    public static Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
		if (src == null)
			return null;

		// Both ratios are computed as floats, so a smaller source image gives ratios above 1 and
		// is scaled up.
		float scaleWidth = (float) maxWidth / (float) src.getWidth();
		float scaleHeight = (float) maxHeight / (float) src.getHeight();
		int dx = 0;
		int dy = 0;
		// The smaller ratio is applied to both sides, so the result fits both limits. The int cast
		// truncates, so 333.9 becomes 333.
		if (scaleWidth < scaleHeight) {
			dx = (int) (src.getWidth() * scaleWidth);
			dy = (int) (src.getHeight() * scaleWidth);
		} else if (scaleWidth >= scaleHeight) {
			dx = (int) (src.getWidth() * scaleHeight);
			dy = (int) (src.getHeight() * scaleHeight);
		}
	    
	    // If truncation gives a width or height of 0, for example when maxWidth is 0,
	    // createScaledBitmap throws IllegalArgumentException.
	    return Bitmap.createScaledBitmap(src, dx, dy, true);
	}
}
