/*
 * Base for pages with a shared title bar. Each instance registers itself in the application's
 * activity list while alive. Subclasses call setContent to wrap their layout under the title bar,
 * then setBaseInfo to fill the title, back button and right-hand text.
 */
package z.com.systemutils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.emergentpro.versonupdate.IMStatusBarUtil;

import z.com.dravevel.sample.zskuangjia.R;

/**
 * 带标题栏的页面基类
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets PhoneUtils.closeApp finish this page; onDestroy removes it again.
        InitMainApplication.allACTIVITY.add(this);
    }

    @Override
    protected void onDestroy() {
        InitMainApplication.allACTIVITY.remove(this);
        super.onDestroy();
    }

    public void setContent(int layoutResID) {
        setContent(layoutResID, false);
    }

    /**
     * @param layoutResID 页面布局，放在标题栏下面
     * @param translucentStatus 是否透明状态栏
     */
    public void setContent(int layoutResID, boolean translucentStatus) {
        setContentView(R.layout.activity_base);
        // Inflates the page layout straight into the content container of the base layout.
        LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
        // The title bar color comes from the value PhoneUtils.InitApplication stores; when it was
        // never set, the layout's own color stays.
        Object themeColor = InitMainApplication.STATICMAP.get("themeColor");
        if (themeColor != null) {
            findViewById(R.id.base_title_bar).setBackgroundColor((Integer) themeColor);
        }
        if (translucentStatus) {
            // Alpha 0 makes the bar fully clear, and passing the title bar shifts it down by the
            // status bar height.
            IMStatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.base_title_bar));
        }
    }

    /**
     * 设置标题栏
     *
     * @param title     标题
     * @param showBack  是否显示返回，返回关闭本页
     * @param rightText 右侧文字
     * @param listener  右侧文字的点击事件
     */
    public void setBaseInfo(String title, boolean showBack, String rightText, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.base_title)).setText(title);
        // Must run after setContent, because these views come from the base layout.
        View back = findViewById(R.id.base_back);
        // INVISIBLE rather than GONE keeps the back button's space so the title does not move; the
        // click handler is attached either way.
        back.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView right = (TextView) findViewById(R.id.base_right);
        right.setText(rightText);
        right.setOnClickListener(listener);
    }
}
