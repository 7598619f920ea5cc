/*
 * TextView that computes its own per-character layout: setText records the view width, then
 * getPositions walks the string and gives each character an x offset, with extra spacing after
 * letters and other characters, wrapping x to zero past the width. The measuring paint is set up
 * once in initPaint with a fixed size and dp spacings, independent of the TextView's own text
 * attributes. onDraw only checks the cached text; the visible text is drawn by TextView itself.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextView extends TextView {

    private Paint paint;
    /**
     * One [x, y] pair per character of text, filled by getPositions.
     */
    int[][] positions;
    int textLength;
    private String text;
    private int commaSpacing = 0; // 非字母字符之后的间距（dp）
    private int wideSpacing = 0; // 行间距（dp）
    private int lineHeight = 0; // 行的高度
    private int smallSpacing = 0; // 字母之后的间距，也用于加宽“《”“（”（dp）
    private int viewWidth;

    public MyTextView(Context context) {
        super(context);
        initPaint();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initPaint();
    }

    /**
     * An overload for String arguments only; CharSequence calls go straight to TextView.setText
     * and skip the position pass. The width is read here, so before the first layout it is 0 and
     * every character of nonzero width gets x 0.
     */
    public void setText(String text) {
        super.setText(text);
        viewWidth = getWidth();
        getPositions(text);
        invalidate();
    }


    public void initPaint() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(dpToPx(getContext(), 18)); // 默认设置了文字大小18dp

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative, so descent - top spans the glyph area above and below the baseline; it
        // is rounded up and 2 px added.
        lineHeight = (int) (Math.ceil((fontMetrics.descent - fontMetrics.top)) + 2); // 计算行的高度

        commaSpacing = dpToPx(getContext(), 6); // 默认设置了非字母字符间距6dp
        wideSpacing = dpToPx(getContext(), 10); // 默认设置了行间距10dp
        smallSpacing = dpToPx(getContext(), 2); // 默认设置了字母间距2dp
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) return;
    }


    /**
     * Requires a non-null string. Example with viewWidth 100, each glyph 20 px wide, no letters
     * and commaSpacing 16: characters land at 0, 36 and 72, then the fourth would end at 128 and
     * is placed at 0. Every y is lineHeight, and the view's height is set to one line plus
     * wideSpacing.
     */
    public void getPositions(String str) {
        text = str;
        // 文字数组的长度
        textLength = text.length();
        // 位置数组
        positions = new int[textLength][2];

        // 文字横坐标
        int x = 0;
        // 循环计算每个字符的位置
        for (int i = 0; i < textLength; i++) {
            // 当前要摆放字符
            String hanzi = String.valueOf(text.charAt(i));

            // 用于获取宽
            Rect rect = new Rect();
            paint.getTextBounds(hanzi, 0, 1, rect);
            // 字宽
            int w = rect.width();

            // 得到每个字宽
            if (hanzi.equals("《") || hanzi.equals("（")) { // 如果字符是比较宽的符号，字宽加宽（《 和（ 现目前处理方式一样）
                // Widens these two brackets by smallSpacing on each side before the fit test.
                w += smallSpacing * 2;
            }

            x += w;

            // x briefly holds this character's right edge; if that passes viewWidth the character
            // starts at 0, otherwise x is rolled back to its start.
            if (x > viewWidth) { // 超出了设定的最大宽度，从头开始
                x = 0;
            } else {
                x -= w;
            }

            positions[i][0] = x;
            positions[i][1] = lineHeight;

            // 得到下一个字符的开始位置
            if (isAlphanumeric(hanzi)) { // 字母
                x = x + w + smallSpacing;
            } else {// 其他文字
                x = x + w + commaSpacing;
            }
        }
        setHeight(lineHeight + wideSpacing);
    }


    /**
     * The pattern is compiled on each call; a one-character string matches for ASCII letters,
     * digits and underscore, so digits and '_' also get the small spacing.
     */
    public boolean isAlphanumeric(String str) {
        Pattern pat = Pattern.compile("^[A-Za-z0-9_]+$");
        Matcher matcher = pat.matcher(str);
        return matcher.matches();
    }

    // dp转px
    public static int dpToPx(Context context, float dpf) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 18 dp is 49.5
        // + 0.5, giving 50.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpf * scale + 0.5f);
    }

}
