/*
 * Contacts screen: the plain layout titled 通讯录, with the setBaseInfo flag set only when not
 * embedded in a parent activity.
 */
package com.dravevel.android.emergentpro.call;

import android.os.Bundle;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 通讯录
 */
public class CallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("通讯录", !isChild(), "", null);
    }
}
