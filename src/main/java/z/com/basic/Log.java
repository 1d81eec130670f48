/*
 * Logs errors under one fixed tag; String.valueOf turns a null message into the text null.
 */
package z.com.basic;

/**
 * 日志输出
 */
public class Log {
    private static final String TAG = "emergent";

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
