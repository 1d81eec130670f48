package com.dravevel.android.emergentpro.common;

import com.androidapi.client.SimpleAndroidClient;

/**
 * 全局对象
 */
public class Global {
    /** 视频平台的客户端 */
    public static SimpleAndroidClient androidClient;
}
