/*
 * A ViewGroup that places its children left to right and starts a new row whenever the next child,
 * margins included, would pass the available width. onMeasure measures every child, then sums the
 * row heights and takes the widest row to size the container. onLayout repeats the same row
 * breaking on the measured widths, stores the rows in rows and rowHeights, and positions each
 * child row by row from the top-left corner. Both passes rely on every child carrying
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门做流式布局变化的类
 */
public class FlowLayout extends ViewGroup {
    /**
     * 行列表
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    /**
     * 行高列表
     */
    private List<Integer> rowHeights = new ArrayList<Integer>();
    private static final String TAG = "FlowLayout";

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the given width and height into MarginLayoutParams, with all margins zero.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // 默认LayoutParams实现
        return new MarginLayoutParams(p);
    }

    // 与子控件布局相关参数
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // 表示默认布局参数
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    // 测量自身的尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量自身的尺寸，也就是说宽和高属性的值以及宽高的模式
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 计算所有子控件的宽高，行列，创建一个View的格子
        // 大致的算法是：
        // 1、计算出所有的子控件的各自宽高（加上其本身的margin）
        // 2、确定出这个容器的本身的宽度
        // 3、按行应该对所有子控件进行组合，也就是说，所有宽度等于或小于FLowLayout宽度的，放在一
        // 行中，否则就增加行数
        // 4、遍历所有组合（其实也就是遍历所有子控件）
        // 5、取各行宽度的最大值，作为Flowlayout的宽度，保留行高
        // 6、加上所有的行高，作为Flowlayout的高度
        // 7、通过模式看看有没有给定的宽高值，有的话，就用给定的就行了，没有的话，就采用计算出的
        // 说明：这里的计算，已经加上了子控件的margin，但没有加上Padding
        int childCount = this.getChildCount();
        // 先测量所有子元素并且确定所有行，列和宽高。
        // 子控件累计的高度
        int childTotoalHeight = 0;
        // 子控件行宽的最大值
        int childMaxWidth = 0;
        // 行宽
        int lineWidth = 0;
        // 行高
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            // 先测量子控件
            this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // 调用子控件的测量完毕之后的宽高值
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // 第n个控件的总宽高（带了margin）
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 做下数据的蓄水池
            int tmpLineWidth = lineWidth + childWidth;
            int tmpLineHeight = lineHeight;
            // 符合折行条件
            if (tmpLineWidth > selfWidth) {
                // 比较得出最大宽度
                childMaxWidth = Math.max(childMaxWidth, Math.max(lineWidth, childWidth));
                // 行宽，行高重新初始化
                lineWidth = childWidth;
                lineHeight = childHeight;
                // 高度需要累加
                childTotoalHeight += tmpLineHeight;
            } else {
                // 不折行
                lineWidth = tmpLineWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 最后一个数据，需要并进最大的宽度中，累加一行
            if (i == childCount - 1) {
                childMaxWidth = Math.max(childMaxWidth, lineWidth);
                childTotoalHeight += lineHeight;
            }
        }
        // 重新确定的最大宽高值
        int measureWidth = selfWidthMode == MeasureSpec.EXACTLY ? selfWidth : childMaxWidth;
        int measureHeight = selfHeightMode == MeasureSpec.EXACTLY ? selfHeight : childTotoalHeight;
        this.setMeasuredDimension(measureWidth, measureHeight);
    }

    // 如何布置所有子控件
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 调整子View的位置,按行布置
        // 这个里面的代码主要是得到所有的行列表。数据，然后就可以很方便的进行布局就行了
        // 本行的view列表
        List<View> lineViews = new ArrayList<View>();
        // 清空，行高列表
        rows.clear();
        rowHeights.clear();
        // 一行的虚拟宽度
        // 注意：这个宽度是考虑了margin值的
        int lineWidth = 0;
        // 行的子空间的最大高度
        int lineHeight = 0;
        // flowlayout区域的宽度
        int width = getWidth();
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子空间本必的宽高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 子控件请求的宽
            int childRequestWidth = lp.leftMargin + childWidth + lp.rightMargin;
            // 累计后的虚拟宽
            int tmpWidth = lineWidth + childRequestWidth;
            // 超出最大的虚拟宽度，表示需要按行布局了
            if (tmpWidth > width) {
                // 添加行高
                rowHeights.add(lineHeight);
                // 把方前的行列表的view包信息放进总的list中。
                rows.add(lineViews);
                // 初始化下次调用需要使用的行宽，行高，行列表数据
                lineViews = new ArrayList<View>();
                // 行高，行宽初始化
                lineHeight = 0;
                lineWidth = 0;
            }
            // （初始化后，表示从开始）累加行宽
            lineWidth = lineWidth + childRequestWidth;
            // 累加出行高
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            // 把这个子view加入到行列表中
            lineViews.add(child);
        }
        // 把最后一行的数据放进总的list中
        rowHeights.add(lineHeight);
        rows.add(lineViews);
        // 设置每个子控件的位置 (按行来控制)
        int row = rows.size();
        // 当前行的顶部位置
        int lineHeights = 0;
        // 进行循环以行为单位布局各行子View的位置
        for (int i = 0; i < row; i++) {
            // 第i数据行中的所有view信息
            List<View> rowViews_ = rows.get(i);
            // 行高
            lineHeight = rowHeights.get(i);
            // 每行从左侧开始
            int left = 0;
            // 进行一行的布局
            for (int j = 0; j < rowViews_.size(); j++) {
                View child = rowViews_.get(j);
                // GONE children were still counted in the row widths above, but they are not
                // positioned and do not advance left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                // 计算子View的位置信息
                // 左上
                int lc = left + lp.leftMargin;
                int tc = lineHeights + lp.topMargin;
                // 右下
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                // 把数据分配，控制给指定的子控件
                child.layout(lc, tc, rc, bc);
                // 叠加一次左侧值，下个子控制宽度
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // 累加上一行的高度
            lineHeights += lineHeight;
        }
    }
}
