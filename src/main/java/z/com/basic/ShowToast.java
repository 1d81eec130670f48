/*
 * Shows a short toast through the application context, so the application must already be created
 * and the caller must be on a Looper thread.
 */
package z.com.basic;

import android.widget.Toast;

import z.com.systemutils.InitMainApplication;

/**
 * 提示信息
 */
public class ShowToast {
    public static void showText(String text) {
        Toast.makeText(InitMainApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
