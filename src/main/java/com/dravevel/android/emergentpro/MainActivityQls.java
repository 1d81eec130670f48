/*
 * Hosts a home screen built from a vertical pager whose two pages are a top and a bottom fragment.
 * initView fills the fragment list, wraps it in the adapter and attaches the adapter to the pager
 * found in the layout. Other code can move between the pages through setOnScroTwo. That call only
 * takes effect once onCreate has run initView and assigned the pager.
 */
package com.dravevel.android.emergentpro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.view.HomeButtomFragment;
import com.dravevel.android.emergentpro.view.HomeTopFragment;
import com.dravevel.android.emergentpro.view.VerticalViewPager;
import com.dravevel.android.emergentpro.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import z.com.systemutils.BaseFragmentActivity;

/**
 * 主页面
 */

public class MainActivityQls extends BaseFragmentActivity {
    private VerticalViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Page order is fixed by insertion: index 0 is the top fragment and index 1 is the bottom one.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_main_qilianshan, 1, 0, true);
        initView();
    }

    private void initView() {
        viewPager = (VerticalViewPager) findViewById(R.id.vp_guide);
        fragments.add(new HomeTopFragment());
        fragments.add(new HomeButtomFragment());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching pages never
        // recreates them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 下拉切换页面
     */
    public void setOnScroTwo(int id) {
        // The guard turns a call made before initView into a no-op instead of a crash; id 0
        // selects the top page and 1 the bottom page.
        if (viewPager != null) {
            viewPager.setCurrentItem(id, true);
        }
    }
}
