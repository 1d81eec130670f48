/*
 * Makes the status bar see-through with the window's content laid out beneath it, and can push one
 * view down by the status bar height so that view's content clears the bar.
 */
package com.dravevel.android.emergentpro.versonupdate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏，内容延伸到状态栏下面
 */
public class IMStatusBarUtil {
    /**
     * @param alpha          状态栏的透明度（0-255），0为全透明
     * @param needOffsetView 需要下移状态栏高度的控件，可为null
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The bar is black at the given alpha, so 0 is fully clear and 255 is opaque; the
            // color only shows because of the flag added just above.
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            // When the system height resource is missing, id is 0, height is 0 and nothing shifts.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
            // Adds the same height to the view so the extra top padding does not squeeze its
            // content; the view must already have layout params, and each call shifts it again.
            needOffsetView.getLayoutParams().height += height;
        }
    }
}
