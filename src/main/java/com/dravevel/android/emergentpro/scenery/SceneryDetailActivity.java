/*
 * Scenic detail screen showing the scenicCode and id string extras as text. getStringExtra gives
 * null for a missing or non-string extra, which prints as "null".
 */
package com.dravevel.android.emergentpro.scenery;

import android.os.Bundle;
import android.widget.TextView;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 景区详情：传入scenicCode和id
 */
public class SceneryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("景区详情", true, "", null);
        ((TextView) findViewById(R.id.tv_plain)).setText("景区编码：" + getIntent().getStringExtra("scenicCode") + "\nID：" + getIntent().getStringExtra("id"));
    }
}
