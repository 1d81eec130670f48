/*
 * Information report screen: the plain layout titled 信息上报, with the setBaseInfo flag set only when
 * not embedded in a parent activity.
 */
package com.dravevel.android.emergentpro.updata;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 信息上报
 */
public class UpdataScenicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("信息上报", !isChild(), "", null);
    }
}
