/*
 * A LinearLayout that always measures itself as a square whose side is the width it is given.
 */
package com.lt.lutu.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout
{
    public MyLinearLayout(Context context)
    {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The width comes from the parent's spec: an exact or at-most spec of 300 gives 300, so
        // children are measured in a 300 by 300 box, while an unspecified spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        //递归的进行测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
