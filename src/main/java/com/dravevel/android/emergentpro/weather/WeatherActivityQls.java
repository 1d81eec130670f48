/*
 * Shows a plain page under the shared title bar, titled with the scenryName extra, with the back
 * button shown only when the page is not hosted inside another activity.
 */
package com.dravevel.android.emergentpro.weather;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 天气信息，标题为传入的景区名
 */
public class WeatherActivityQls extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo(getIntent().getStringExtra("scenryName"), !isChild(), "", null);
    }
}
