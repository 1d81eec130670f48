/*
 * Wraps another PagerAdapter and reports a huge page count. Every position is mapped back onto the
 * wrapped pages by remainder, so the pager can keep scrolling in one direction.
 */
package z.com.help3utils3;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限轮播的Adapter：包装真实的Adapter，页数放大后按真实页数取模
 */
public class InfiniteLoopViewPagerAdapter extends PagerAdapter {
    private PagerAdapter adapter;

    public InfiniteLoopViewPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * With two or more real pages the count is Integer.MAX_VALUE; with one or none it is the real
     * count, so an empty inner adapter yields no pages and nothing is instantiated.
     */
    @Override
    public int getCount() {
        // 只有一页时不循环
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 1000 over 3 real pages asks the inner adapter for page 1; destroyItem maps the
        // same way, so both calls refer to the same page.
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }
}
