/*
 * TextView with the same kind of height estimate using different figures. The row width is 7/10 of
 * the screen width less the parent's horizontal padding, and each "\n" adds a row. Rows are capped
 * by a nonzero setmaxline value, and each row gets the font height plus 7. The result, with parent
 * vertical padding, is stored for getActualHeight, and onMeasure adds compound padding plus 30.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyTextViewTwe extends TextView {
	private Context context;

	private static final String logTag = "TextViewHeightPlus";
	private int actualHeight = 0;
	/**
	 * 0 means the row count is not capped.
	 */
	private int maxLines=0;

	public MyTextViewTwe(Context context) {
		super(context);
		this.context = context;
	}

	public MyTextViewTwe(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyTextViewTwe(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Stays 0 until a measure pass with a layout has run getTextHeight.
	 */
	public int getActualHeight() {
		return actualHeight;
	}

	// 重写方法
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getLayout() != null) {

			// 计算的实际的高度，+30防止截断文本
			int height = (int) (Math.ceil((getTextHeight(this.getText()
					.toString()))) + getCompoundPaddingTop()
					+ getCompoundPaddingBottom() + 30);

			// 返回测量的宽高
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}
	
	public void setmaxline(int i){
		maxLines=i;
	}

	/**
	 * Each found separator adds 1 and recursion continues on the text after it, so non-overlapping
	 * occurrences are counted, e.g. "a\nb\nc" gives 2.
	 */
	private int countSeparators(String str, String separators) {
		boolean notCounted = true;
		int count = 0;
		if (str.indexOf(separators) != -1 && str.indexOf(separators) != -1) {
			if (notCounted == true) {
				count++;
				notCounted = false;
			}
			count += countSeparators(str.substring(
					str.indexOf(separators) + separators.length(), str.length()), separators);
		}
		return count;
	}

	/**
	 * 计算文本的高度
	 * 
	 * @param str
	 *            文本内容
	 */
	private float getTextHeight(String str) {
		// 可用宽度为屏幕宽度的7/10
		float textWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth()*7/10;
		// LinearLayout左右前后边距
		float paddingleft = ((LinearLayout) this.getParent()).getPaddingLeft();
		// Requires the parent to be a LinearLayout and the context an Activity, or the casts
		// throw.
		float paddingright = ((LinearLayout) this.getParent())
				.getPaddingRight();
		float padingtop = ((LinearLayout) this.getParent()).getPaddingTop();
		float padingbottom = ((LinearLayout) this.getParent())
				.getPaddingBottom();

		// 测量文本的宽度
		float measuredWidth = this.getPaint().measureText(str);
		// 获取行数
		int rows = (int) Math.ceil(measuredWidth / (textWidth - paddingleft - paddingright))+countSeparators(str, "\n");
		float height;
		if(maxLines==0){
			height= (rows * (this.getPaint().getFontMetrics().descent
					- this.getPaint().getFontMetrics().ascent + 7));
		}else{
			// With maxLines 4 and 5 rows only 4 rows are counted; a cap at or above the row count
			// leaves it unchanged.
			if(maxLines<rows){
				height= (maxLines * (this.getPaint().getFontMetrics().descent
						- this.getPaint().getFontMetrics().ascent + 7));
			}else{
				height= (rows * (this.getPaint().getFontMetrics().descent
						- this.getPaint().getFontMetrics().ascent + 7));
			}
		}
		
		// The height is stored as well as returned, so getActualHeight matches the last measure,
		// not counting the compound padding or the 30.
		actualHeight=(int) (height + padingtop + padingbottom);
		
		// 返回行数*单行高度+上下边距
		return height + padingtop + padingbottom;
	}
}
