/*
 * Tour team screen titled by the title extra with no fallback, so a missing extra passes null to
 * setBaseInfo.
 */
package com.dravevel.android.emergentpro.tourteam;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 旅游团队，标题由打开的模块传入
 */
public class TourTeamListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo(getIntent().getStringExtra("title"), !isChild(), "", null);
    }
}
