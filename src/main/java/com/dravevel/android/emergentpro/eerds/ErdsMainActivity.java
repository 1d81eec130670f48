/*
 * Home screen for this app variant: the plain layout titled 首页, with the setBaseInfo flag set only
 * when not embedded in a parent activity.
 */
package com.dravevel.android.emergentpro.eerds;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 特定应用版本的首页
 */
public class ErdsMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("首页", !isChild(), "", null);
    }
}
