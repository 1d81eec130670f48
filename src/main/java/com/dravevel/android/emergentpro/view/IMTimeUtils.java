package com.dravevel.android.emergentpro.view;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a millisecond timestamp string using the default locale and time zone.
 */
public class IMTimeUtils {

	/**
	 * 
	 * @param time
	 *            毫秒时间戳字符串
	 * @param time_pattern 需要输出的时间格式，为null时使用 yyyy-MM-dd HH:mm:ss
	 * @return 格式化后的时间
	 */
	public static String stampToTime(String time, String time_pattern) {
		if (time_pattern == null) {
			time_pattern = "yyyy-MM-dd HH:mm:ss";
		}
		// A new formatter is made on every call because SimpleDateFormat must not be shared across
		// threads.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time_pattern);
		// time must be decimal digits. Null or any other text throws NumberFormatException.
		long lt = Long.parseLong(time);
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}
	
	/**
	 * @param time 毫秒时间戳字符串
	 * @param time_pattern 需要输出的时间格式，为null时使用 yyyy年
	 * @return 格式化后的年份
	 */
	public static String getYear(String time,String time_pattern){
		if (time_pattern == null) {
			time_pattern = "yyyy年";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time_pattern);
		long lt = Long.parseLong(time);
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}
}
