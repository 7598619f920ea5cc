/*
 * Gallery that gives its children a 3D look. Static transformations are enabled, so the framework
 * calls getChildStaticTransformation for each child as it draws. That method derives a Y-axis
 * angle from the child's horizontal offset to the gallery centre, then builds a camera matrix that
 * rotates the child, shifts it in depth and fades it. The centre is cached in onSizeChanged and
 * stays 0 until the first size change.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 
 * 实现3D效果的画廊
 * 
 */
public class My3DGallery extends Gallery {

	private Camera camera;// 用于3D变换的相机

	private int galleryCenter = 0;// 定义画廊中心点x坐标

	public My3DGallery(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.setStaticTransformationsEnabled(true);// 启用子视图静态变换

		camera = new Camera(); // 创建3D变换相机
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		this.galleryCenter = this.getGalleryCenterPoint();// 获得画廊中心点
	}

	/**
	 * 功能：重写动画变换效果
	 */
	protected boolean getChildStaticTransformation(View child,
			Transformation transformation) {

		int childCenter = this.getChildCenterX(child);

		int childWidth = child.getWidth();

		int roate = 0;

		// A child centred exactly on the gallery gets angle 0.
		if (childCenter == this.galleryCenter) {

			roate = 0;

		} else {
			// 该值为图片旋转的角度
			roate = (int) (((float) (this.galleryCenter - childCenter) / childWidth) * 50);

			// The angle is the offset divided by the child width, times 50, clamped to ±50. A 100
			// px child 30 px left of centre gives 15 degrees; one 150 px away gives 75, clamped to
			// 50.
			if (Math.abs(roate) > 50) {
				roate = (roate > 0 ? 50 : -50);
			}
		}

		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);

		// The cast requires every child to be an ImageView, otherwise ClassCastException is
		// thrown.
		this.applyTransformation((ImageView) child, roate, transformation);

		return true;
	}

	/**
	 * 功能：按旋转角度对图片做平移、透明度和Y轴旋转变换
	 */
	private void applyTransformation(ImageView image, int roate,
			Transformation transformation) {

		camera.save();// 图像变换

		int devalue = Math.abs(roate);

		// The net Z shift is 100 + 2*|angle| - 250: -150 for the centred child, -50 at the
		// 50-degree limit. Over the same range the alpha set below falls from 255 to 130.
		camera.translate(0.0f, 0.0f, 100.0f);// 记住，这里一定要是正值(直观)

		// 如果当前被选中的图片就不需要设置，如果不是当前图片就缩小，但不是所ImageView缩小，而是相对当前滑动过来的图片缩小
		camera.translate(0.0f, 0.0f, (float) (devalue * 2 - 250));

		// 当前的滑动的图片美滋滋的显示出来，但是其他图片暗暗的...
		image.setAlpha((int) (255 - (devalue * 2.5)));

		camera.rotateY(roate);

		Matrix mMatrix = transformation.getMatrix();

		camera.getMatrix(mMatrix);

		// Translating by minus half the size before and plus half after makes the rotation pivot
		// on the image centre, not its top-left corner.
		mMatrix.preTranslate(-image.getWidth() / 2, -image.getHeight() / 2);

		mMatrix.postTranslate(image.getWidth() / 2, image.getHeight() / 2);

		// Pairs with save() above so each child's translate and rotate do not accumulate on the
		// shared camera.
		camera.restore();// 还原图像
	}

	/**
	 * 功能：获得画廊中心点
	 * 
	 */
	private int getGalleryCenterPoint() {

		return this.getWidth() / 2;
	}

	/**
	 * 功能：获得child控件中心点X坐标
	 * 
	 * @param child
	 *            控件
	 */
	private int getChildCenterX(View child) {

		return child.getWidth() / 2 + child.getLeft();
	}
}
