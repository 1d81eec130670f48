/*
 * Endpoint URLs formed by appending a method name to Config.BASEURL. The derived fields are
 * computed once at class load, so a later change to URL does not update them.
 */
package com.dravevel.android.emergentpro.common;

import com.dravevel.android.Config;

/**
 * 接口地址，都在Config.BASEURL下
 */
public class Constant1 {
    public static String URL = Config.BASEURL;
    /** 首页景区信息 */
    public static String ALLSECENICSURL = URL + "getIndexScenic";
    /** 大巴轨迹点 */
    public static String BUSLOCUSDATALISTURL = URL + "getBusLocus";
    /** 景区列表（分页） */
    public static String SCENERYLISTURLNEW = URL + "getSceneryList";
}
