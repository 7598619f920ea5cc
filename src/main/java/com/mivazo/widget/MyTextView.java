/*
 * TextView that replaces its measured height with its own estimate once a layout exists. The
 * text's single-line width is divided by a row width to get a row count. The row width is the
 * screen width minus 200, less the parent's horizontal padding. Each row gets the font height plus
 * 14, then the parent's vertical padding, the compound padding and 50 are added.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyTextView extends TextView {
	private Context context;
	
	private static final String logTag = "TextViewHeightPlus";
	private  int actualHeight = 0;
	
	public MyTextView(Context context) {
		super(context);
		this.context = context;
	}
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public MyTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public int getActualHeight(){	
		return actualHeight;
	}
	
	//重写方法
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Before the first layout exists, the superclass's measured height is kept.
		if (getLayout() != null) {
			
			//计算的实际的高度，+50防止截断文本
			int height = (int) (Math.ceil((getTextHeight(this.getText()
					.toString()))) + getCompoundPaddingTop()
					+ getCompoundPaddingBottom() + 50);
			
			//返回测量的宽高
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}
	
	/**
	 * 计算文本的高度
	 * @param str 文本内容
	 */
    private float getTextHeight(String str) {
    	//可用宽度为屏幕宽度减200
        float textWidth = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth() - 200;
        //LinearLayout左右前后边距
        float paddingleft = ((LinearLayout) this.getParent()).getPaddingLeft();
        // These casts require the parent to be a LinearLayout, and the one above requires an
        // Activity context; otherwise ClassCastException is thrown.
        float paddingright = ((LinearLayout) this.getParent()).getPaddingRight();
        float padingtop = ((LinearLayout) this.getParent()).getPaddingTop();
        // On a 720 px screen the row width is 520, minus 10 px padding on each side gives 500.
        // Text measuring 1200 px then takes ceil(2.4) = 3 rows, and newlines do not add rows.
        float padingbottom = ((LinearLayout) this.getParent()).getPaddingBottom();
        
        //测量文本的宽度
        float measuredWidth = this.getPaint().measureText(str);
        //获取行数
        int rows = (int) Math.ceil(measuredWidth / (textWidth - paddingleft - paddingright));

        //返回行数*单行高度+上下边距
        return padingtop + (rows * (this.getPaint().getFontMetrics().descent
                - this.getPaint().getFontMetrics().ascent + 14))+padingbottom;
    }
}
