/*
 * Holds app-wide static state: the application context captured in onCreate, a shared settings
 * map, and the list of open activities that the base activities maintain and closeApp empties. A
 * private scratch map is reached through setValbyKey and getTmpMap.
 */
package z.com.systemutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用入口，保存全局状态
 */
public class InitMainApplication extends Application {
    private static Context context;
    /** 当前运行的页面 */
    public static Context RUNNINGContext;
    /** 全局静态数据 */
    public static HashMap<String, Object> STATICMAP = new HashMap<>();
    /** 所有打开的页面，退出时逐个关闭 */
    public static List<Activity> allACTIVITY = new ArrayList<>();
    /** 设备登录后的授权码 */
    public static String AUTHCODE = "";
    /** 当前页面标识 */
    public static String nowactivity = "";
    private static HashMap<String, Object> TMPMAP = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    public static void setValbyKey(String key, Object value) {
        TMPMAP.put(key, value);
    }

    public static Object getTmpMap(String key) {
        return TMPMAP.get(key);
    }
}
