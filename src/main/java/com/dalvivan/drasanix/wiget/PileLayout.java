/*
 * Places children left to right, each after the first pulled left by horizontalOverlap so they
 * stack. A child that would pass the right padding starts a new line, and lines are separated by
 * verticalSpacing. Margins come from MarginLayoutParams, and GONE children are skipped. onMeasure
 * walks the children to sum the line sizes, and onLayout repeats a similar walk to position them.
 */
package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivan.drasanix.R;

/**
 * 子 View 横向重叠堆叠、自动换行的ViewGroup
 */
public class PileLayout extends ViewGroup {
    public float verticalSpacing;
    public float horizontalOverlap;

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float defaultVerticalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);  // 4dp
        float defaultOverlap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);        // 10dp
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // Styleable index 1 gives the vertical spacing and index 0 the overlap. Missing attributes
        // fall back to 4dp and 10dp.
        verticalSpacing = ta.getDimension(1, defaultVerticalSpacing);
        horizontalOverlap = ta.getDimension(0, defaultOverlap);
        ta.recycle();
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineMaxWidth = r - l; // 允许的最大行宽
        int lineLeft = getPaddingLeft(); // 子控件的左定位坐标
        int lineTop = getPaddingTop(); // 子控件的上定位坐标
        int lineHeight = 0; // 当前行高（子控件中最高的）
        int count = getChildCount();
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int nextLineLeft = lineLeft + childWidth + getPaddingRight();
            // Example: a width of 300, no padding, three children 120 wide and an overlap of 20.
            // The first child is placed at 0 and the second at 100, which leaves lineLeft at 200.
            // The third would end at 320, so it wraps.
            if (nextLineLeft > lineMaxWidth) {
                lineLeft = getPaddingLeft();
                // The compound assignment truncates the float spacing sum back to int.
                lineTop += lineHeight + verticalSpacing;
                lineHeight = 0;
                visibleCount = 0;
            }

            int cl = lineLeft + lp.leftMargin;
            int ct = lineTop + lp.topMargin;
            int cr = cl + child.getMeasuredWidth();
            int cb = ct + child.getMeasuredHeight();
            child.layout(cl, ct, cr, cb);
            lineLeft += childWidth;
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            if (visibleCount != count - 1) {
                lineLeft -= horizontalOverlap;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            visibleCount++;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's result is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int maxLineWidth = 0; // 当前行所在宽度
        int lineMaxWidth = 0; // 全局行最大宽度
        int lineTotalHeaight = 0; // 行总高
        int lineMaxHeight = 0; // 当前行的最大高度
        int count = getChildCount();
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the normal line close at the loop's end never runs,
                // so the pending line is added here.
                if (i == count - 1) { // 即使当前孩子不可见，也加上行高
                    lineTotalHeaight += lineMaxHeight;
                    lineMaxWidth = Math.max(lineMaxWidth, maxLineWidth);
                }
                continue;
            }

            // No width is marked as used, so each child may measure as wide as the whole parent.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int childHeighth = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            float floatMaxWidth = maxLineWidth + childWidth;
            // 除了第一个，其它的都会减少定位x坐标
            // 计算行宽时，还得考虑行首和行尾是否有内边距
            if (floatMaxWidth - (visibleCount > 0 ? horizontalOverlap : 0) > desiredWidth - getPaddingLeft() - getPaddingRight()) {
                lineMaxWidth = Math.max(lineMaxWidth, maxLineWidth);
                lineTotalHeaight += lineMaxHeight + verticalSpacing;
                // The wrapped child opens the new line, so its size seeds that line's width and
                // height.
                maxLineWidth = childWidth;
                lineMaxHeight = childHeighth;
                visibleCount = 0;
            } else {
                maxLineWidth = (int) (floatMaxWidth - (visibleCount > 0 ? horizontalOverlap : 0));
                lineMaxHeight = Math.max(lineMaxHeight, childHeighth);
            }

            // The last child closes the current line into the totals.
            if (i == count - 1) {
                lineMaxWidth = Math.max(maxLineWidth, lineMaxWidth);
                lineTotalHeaight += lineMaxHeight;
            }
            visibleCount++;
        }
        // An EXACTLY spec uses the given size as it is. Otherwise the content size is padded.
        if (widthMode != MeasureSpec.EXACTLY) {
            lineMaxWidth += getPaddingLeft() + getPaddingRight();
        } else {
            lineMaxWidth = desiredWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            lineTotalHeaight += getPaddingTop() + getPaddingBottom();
        } else {
            lineTotalHeaight = desiredHeight;
        }
        setMeasuredDimension(lineMaxWidth, lineTotalHeaight);
    }
}
