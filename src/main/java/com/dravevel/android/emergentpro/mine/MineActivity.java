/*
 * "Mine" screen: the plain layout titled 我的, with the setBaseInfo flag set only when not embedded
 * in a parent activity.
 */
package com.dravevel.android.emergentpro.mine;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("我的", !isChild(), "", null);
    }
}
