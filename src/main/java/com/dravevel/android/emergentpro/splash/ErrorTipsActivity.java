/*
 * Shows a startup error message picked from three fixed tips by the type extra: 0 no network, 1
 * not approved, 2 unknown.
 */
package com.dravevel.android.emergentpro.splash;

import android.os.Bundle;
import android.widget.TextView;

import com.android.dravevel.emergent.R;

import z.com.systemutils.BaseActivity;

/**
 * 启动失败提示：type 0 无网络，1 未审核通过，2 未知错误
 */
public class ErrorTipsActivity extends BaseActivity {
    private static final String[] TIPS = {
            "网络连接失败，请检查网络后重试",
            "设备未审核通过或未启用，请联系管理员",
            "未知错误，请稍后重试"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_plain);
        setBaseInfo("提示", true, "", null);
        // Defaults to 2 when absent. Out-of-range values such as 5 or -1 also fall back to index
        // 2, the unknown-error tip.
        int type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.tv_plain)).setText(TIPS[type >= 0 && type < TIPS.length ? type : 2]);
    }
}
