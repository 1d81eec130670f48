/*
 * Formats the current time with a 24-hour pattern in the device's default time zone.
 */
package z.com.basic;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class zDataUtil {
    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
