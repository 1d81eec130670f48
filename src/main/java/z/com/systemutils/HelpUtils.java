/*
 * Small checks and identifiers: a null-or-blank test, process-unique ids from View.generateViewId,
 * and the last dotted segment of a name.
 */
package z.com.systemutils;

import android.view.View;

/**
 * 常用判断
 */
public class HelpUtils {
    /**
     * 不为null、空串或"null"
     */
    public static boolean isnotNull(Object o) {
        if (o == null) {
            return false;
        }
        String s = o.toString().trim();
        // The text is trimmed first, so "  null " also counts as empty.
        return s.length() > 0 && !"null".equals(s);
    }

    /**
     * 每次调用返回一个不重复的整数
     */
    public static int getIntOnlyOne() {
        return View.generateViewId();
    }

    /**
     * 页面标识的简称：类名的最后一段
     */
    public static String getSfromI(String id) {
        // With no dot, lastIndexOf gives -1 and the whole string is returned; a.b.Main gives Main.
        return id.substring(id.lastIndexOf('.') + 1);
    }
}
