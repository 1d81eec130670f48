/*
 * Holds mutable static settings shared across the app; TabMainActivity branches on APPID and
 * CITYNAME to choose its tab set and back-key handling.
 */
package com.dravevel.android;

public class Config {
    public static String BASEURL = "http://" + "203.0.113.10:85/APP/";
    public static String APPID = "YOUR_APP_ID";
    public static boolean isScenicNew = false;//是否是新的结构
    public static String CITYNAME = "祁连山";//城市名
    public static int titleStyle = 1;
    public static String VIDEOHOST = "203.0.113.48";//视频平台地址
    public static int VIDEOPORT = 8881;//视频平台端口
}
