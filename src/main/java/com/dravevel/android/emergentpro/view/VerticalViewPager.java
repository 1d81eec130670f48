/*
 * Turns the horizontal ViewPager into a vertical one. Every touch event's coordinates are swapped
 * before the base class sees them. A page transformer cancels the horizontal slide and moves pages
 * along the vertical axis instead.
 */
package com.dravevel.android.emergentpro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的ViewPager：页面按竖直方向摆放，触摸的x、y互换后交给ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off over-scroll effects, which the base pager would draw for its own horizontal
        // scrolling.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Hides pages more than one page away; the X offset cancels the pager's own slide
                // and the Y offset places the page above or below, e.g. position 1 on a 1920 px
                // high pager sits 1920 px down.
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        // Scales each axis into the other's range: on a 1080 by 1920 view a touch at y 960 becomes
        // x 540, so a vertical drag reads as a horizontal one.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates, so children that still receive this
        // event see where the finger really is.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
