/*
 * Base for fragment-hosting pages. Each instance registers itself in the application's activity
 * list while alive. Its setContent fixes the orientation, sets the layout and can make the status
 * bar see-through.
 */
package z.com.systemutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dravevel.android.emergentpro.versonupdate.IMStatusBarUtil;

/**
 * 放Fragment的页面基类
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitMainApplication.allACTIVITY.add(this);
    }

    @Override
    protected void onDestroy() {
        InitMainApplication.allACTIVITY.remove(this);
        super.onDestroy();
    }

    /**
     * @param layoutResID       页面布局
     * @param orientation       屏幕方向，ActivityInfo.SCREEN_ORIENTATION_*（1为竖屏）
     * @param statusBarAlpha    透明状态栏的透明度
     * @param translucentStatus 是否透明状态栏
     */
    public void setContent(int layoutResID, int orientation, int statusBarAlpha, boolean translucentStatus) {
        // Orientation is requested before the layout is set; the see-through status bar uses the
        // caller's alpha and shifts no view.
        setRequestedOrientation(orientation);
        setContentView(layoutResID);
        if (translucentStatus) {
            IMStatusBarUtil.setTranslucentForImageView(this, statusBarAlpha, null);
        }
    }
}
