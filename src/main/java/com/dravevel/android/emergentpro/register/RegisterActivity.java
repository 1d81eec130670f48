/*
 * Device registration screen that shows the code passed as the macstr extra with a prompt to
 * submit it for approval; a missing extra prints as "null".
 */
package com.dravevel.android.emergentpro.register;

import android.os.Bundle;
import android.widget.TextView;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 设备未注册：显示设备编码，交给管理员审核
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("设备注册", true, "", null);
        ((TextView) findViewById(R.id.tv_plain)).setText("设备编码：" + getIntent().getStringExtra("macstr") + "\n请将设备编码提交管理员审核");
    }
}
