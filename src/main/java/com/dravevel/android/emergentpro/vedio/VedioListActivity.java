/*
 * Live video screen: the plain layout titled 视频直播, with the setBaseInfo flag set only when not
 * embedded in a parent activity.
 */
package com.dravevel.android.emergentpro.vedio;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 视频直播
 */
public class VedioListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("视频直播", !isChild(), "", null);
    }
}
