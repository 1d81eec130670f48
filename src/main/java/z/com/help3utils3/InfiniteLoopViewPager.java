/*
 * ViewPager that maps each requested page far from index 0, so an InfiniteLoopViewPagerAdapter can
 * be swiped in both directions, and that shares touch handling with its parent. setCurrentItem
 * shifts every requested item by an offset, and setAdapter jumps to item 0 through it. With a
 * Handler given through setInfinateAdapter, a gesture clears the handler's messages, locks the
 * parent's interception to the swipe direction and posts message 1 after the finger lifts. Without
 * a Handler, lifting the finger can trigger a click callback stored in InitMainApplication.
 * touchDisabled turns off both interception and dispatch.
 */
package z.com.help3utils3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import z.com.systemutils.InitMainApplication;
import z.com.systemutils.ViewpageLookfunClickinterface;

/**
 * 支持无限轮播的ViewPager
 */
public class InfiniteLoopViewPager extends ViewPager
{

	public InfiniteLoopViewPager(Context context)
	{
		super(context);
	}

	public InfiniteLoopViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter)
	{
		// Jumping to 0 goes through the overridden setCurrentItem, so the pager lands on the
		// offset page; a null adapter fails in getAdapter().getCount().
		super.setAdapter(adapter);
		// 设置adapter之后，默认滑到第一页
		setCurrentItem(0);
	}

	private Handler handler;

	public void setInfinateAdapter(Activity activity, Handler handler, PagerAdapter adapter)
	{
		// Storing the handler before setAdapter lets the touch logic use it from the first
		// gesture.
		this.handler = handler;
		setAdapter(adapter);
	}

	public void setCurrentItem(int item)
	{
		// With a real count of 3 the offset is 300000, so item 2 becomes 300000 + 2 % getCount();
		// with a plain 5-page adapter the offset is 0 and item 7 becomes 2. An adapter count of 0
		// makes the modulo throw.
		item = getOffsetAmount() + (item % getAdapter().getCount());
		super.setCurrentItem(item);
	}

	private int getOffsetAmount()
	{
		if (getAdapter() instanceof InfiniteLoopViewPagerAdapter)
		{
			// 要保证前后都能轮播，这里的系数至少为2
			return ((InfiniteLoopViewPagerAdapter) getAdapter()).getRealCount() * 100000;
		} else
		{
			return 0;
		}
	}


	private float x, y;
	long lastDirectionTime = 0;
	/**
	 * Stays "null" until the first decided move, and in that state the parent is left free to
	 * intercept.
	 */
	String nowXORY = "null";//包含x，y,null
	public boolean touchDisabled = false;
	/**
	 * While touchDisabled is true, the pager never intercepts, so children keep every touch.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (!touchDisabled){
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
                    break;
			}
			return super.onInterceptTouchEvent(ev);
		}else {
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchDisabled){
			// Returning false without calling super drops the whole gesture for this pager and its
			// children.
			return false;
		}else {
			if (handler != null)
			{
				//2.通知父类不要拦截我的touch事件(上下滑动)
				ViewParent parent = getParent();
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN)
				{
					x = event.getX();
					y = event.getY();
					// Clearing messages on touch down cancels whatever the handler has scheduled
					// while the finger is on the pager.
					handler.removeCallbacksAndMessages(null);
				} else if (action == MotionEvent.ACTION_MOVE)
				{
					// The swipe direction is re-decided at most once per second, using a 10-pixel
					// threshold from where the finger went down.
					if (System.currentTimeMillis() - lastDirectionTime > 1000) {
						if (Math.abs(event.getX() - x) > 10) {

							parent.requestDisallowInterceptTouchEvent(true);//不去拦截，
							nowXORY = "x";
						} else if (Math.abs(event.getY() - y) > 10) {

							parent.requestDisallowInterceptTouchEvent(false);//去拦截，
							nowXORY = "y";
						}
						handler.removeCallbacksAndMessages(null);
						// lastDirectionTime is not reset on ACTION_DOWN, so a new gesture that
						// starts within a second of the last decision keeps the earlier direction.
						lastDirectionTime = System.currentTimeMillis();
					} else {
						parent.requestDisallowInterceptTouchEvent(nowXORY.equals("x"));//保持已判定的方向
					}


				} else if (action == MotionEvent.ACTION_UP)
				{
					handler.removeCallbacksAndMessages(null);
					// Message 1 is posted 500 ms after the finger lifts, replacing any messages
					// still pending.
					handler.sendEmptyMessageDelayed(1, 500);
				}

				//3.父类执行了ACTION_MOVE ACTION_UP否则不会再执行
				return super.dispatchTouchEvent(event);
			}else {
				// With no handler, each lifted finger calls returnclick(0) while the flag key
				// exists. A wrong stored type is caught and logged.
				if (event.getAction() == MotionEvent.ACTION_UP && InitMainApplication. getTmpMap("ViewpageLookfunClickinterface_howcount")!=null){
					try {
						ViewpageLookfunClickinterface viewpageLookfunClickinterface= (ViewpageLookfunClickinterface)InitMainApplication. getTmpMap("ViewpageLookfunClickinterface_INTERFACE");
						if (viewpageLookfunClickinterface!=null){
							viewpageLookfunClickinterface.returnclick(0);
						}
					}catch (Exception e){
                        e.printStackTrace();
                    }
				}
				return super.dispatchTouchEvent(event);
			}
		}

	}

	@Override
	public void setOffscreenPageLimit(int limit)
	{
		super.setOffscreenPageLimit(limit);
	}

}
