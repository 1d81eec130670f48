/*
 * Home screen that shows the plain layout titled 首页, passing !isChild() so the second setBaseInfo
 * flag is set only when the activity is not embedded in a parent activity.
 */
package com.dravevel.android.emergentpro;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("首页", !isChild(), "", null);
    }
}
