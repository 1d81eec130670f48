/*
 * Starts an activity of the same class as the given instance, with an optional bundle of extras;
 * only the target's class is used.
 */
package z.com.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class PageHelper {
    public static void startActivity(Activity from, Activity to) {
        startActivity(from, to, null);
    }

    public static void startActivity(Activity from, Activity to, Bundle bundle) {
        Intent intent = new Intent(from, to.getClass());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }
}
