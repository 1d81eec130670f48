/*
 * Exercises PicsandcirclePageView as set up by PhoneUtils.setImagesPageView2. The view is an
 * endless pager that starts mid-range and can autoplay. It keeps one indicator dot per image and
 * reports page changes and taps through two callbacks. The tests also cover resizing, hiding the
 * dots, disabling touch, and handing vertical drags to the parent.
 */
package com.dravevel.android.emergentpro.view;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.MainActivity;

import org.junit.Test;

import java.time.Duration;

import z.com.help3utils3.InfiniteLoopViewPager;
import z.com.systemutils.PhoneUtils;
import z.com.systemutils.PicsandcirclePageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CarouselTest extends AppTest {
    /**
     * One-slot arrays, so the callback lambdas can write into them; -1 means no call yet.
     */
    private final int[] selected = {-1};
    private final int[] clicked = {-1};

    private PicsandcirclePageView carousel(String[] images, boolean autoPlay) {
        PicsandcirclePageView view = new PicsandcirclePageView(launch(MainActivity.class, null));
        PhoneUtils.setImagesPageView2(view, images, autoPlay, true, R.drawable.dot_normal, R.drawable.dot_select, 12, 12, 20, 2,
                page -> clicked[0] = page, 77, page -> selected[0] = page);
        return view;
    }

    @Test
    public void endlessPagerStartsMidRangeAndPlaysByItself() {
        PicsandcirclePageView view = carousel(new String[]{"a", "b", "c", "d", "e"}, true);
        InfiniteLoopViewPager pager = (InfiniteLoopViewPager) view.findViewById(R.id.z_look_pic_list_go_viewPagerextend);
        // The pager starts at 500000, a multiple of 5, which maps to image 0. setCurrentItem(2) is
        // taken relative to it, giving 500002, and the selection callback receives image index 2.
        assertEquals(500000, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(500002, pager.getCurrentItem());
        assertEquals(2, selected[0]);
        LinearLayout bottom = (LinearLayout) view.findViewById(R.id.z_linerlayoutof_bottom_layout);
        assertEquals(5, bottom.getChildCount());
        // Two seconds of main-looper time advance autoplay by one page, to 500003, which is image
        // 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(500003, pager.getCurrentItem());
        assertEquals(3, selected[0]);

        view.setHeight(300);
        assertEquals(300, pager.getLayoutParams().height);
        view.setButtomGone();
        assertEquals(View.GONE, bottom.getVisibility());
        view.setViewPagerEnable();
        // After setViewPagerEnable the pager does not take touches, so dispatching a down event
        // returns false.
        assertFalse(pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
    }

    @Test
    public void pagerWithoutPlayReportsATapAsAClickOnTheFirstImage() {
        PicsandcirclePageView view = carousel(new String[]{"only"}, false);
        InfiniteLoopViewPager pager = (InfiniteLoopViewPager) view.findViewById(R.id.z_look_pic_list_go_viewPagerextend);
        // With autoplay off, a down and an up at the same spot count as a tap on image 0.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        assertEquals(0, clicked[0]);
        // With one image the adapter reports a count of 1, not a large range.
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void aVerticalDragIsLeftToTheEnclosingView() {
        InfiniteLoopViewPager pager = (InfiniteLoopViewPager) carousel(new String[]{"a", "b"}, true).findViewById(R.id.z_look_pic_list_go_viewPagerextend);
        Boolean[] disallowed = {null};
        // Records what the pager asks of its parent about intercepting touches.
        FrameLayout parent = new FrameLayout(pager.getContext()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        ((ViewGroup) pager.getParent()).removeView(pager);
        parent.addView(pager);
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // A move of 2 across and 40 down is mostly vertical, so the pager must let the parent
        // intercept, passing false.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 202, 240));
        assertEquals(false, disallowed[0]);
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both the current uptime, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
