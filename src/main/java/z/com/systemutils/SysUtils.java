/*
 * Converts dp to pixels and reads the screen width from the application's display metrics.
 */
package z.com.systemutils;

import android.content.Context;

/**
 * 尺寸工具
 */
public class SysUtils {
    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round: 3 dp at density 2.625 is 7.875, giving 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return InitMainApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
