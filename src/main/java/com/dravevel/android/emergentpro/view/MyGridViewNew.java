/*
 * A GridView that measures itself tall enough to show every row and never intercepts move
 * gestures, so it can sit inside a scrolling parent that does the scrolling.
 */
package com.dravevel.android.emergentpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 主页功能模块的GridView重写
 * @see android.widget.GridView
 */
public class MyGridViewNew extends GridView {
    public MyGridViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewNew(Context context) {
        super(context);
    }

    public MyGridViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度展开显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits, and with
        // AT_MOST the grid takes its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //滑动事件不拦截，交给外层处理
        if (ev.getAction()== MotionEvent.ACTION_MOVE){
            // Returning false on move events leaves drags to the scrolling parent, while taps
            // still reach the grid.
            return false;
        }
        return super.onInterceptTouchEvent(ev) ;
    }
}
