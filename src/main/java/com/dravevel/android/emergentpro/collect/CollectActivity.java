/*
 * Information collection screen titled by the title extra, falling back to 信息收集 when the launching
 * intent has no such extra.
 */
package com.dravevel.android.emergentpro.collect;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 信息收集，标题由打开的模块传入
 */
public class CollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        // hasExtra checks only that the key is present, so a title extra explicitly set to null is
        // passed on as null.
        setBaseInfo(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "信息收集", !isChild(), "", null);
    }
}
