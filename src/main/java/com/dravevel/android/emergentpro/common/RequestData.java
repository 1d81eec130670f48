/*
 * Wraps GET calls to the backend through the private request method, which adds name/value
 * parameters and then authcode. When a callback is given, it receives the raw body, or failure 3
 * for an empty body and 2 for a transport error. Without a callback, the data field of the
 * response is stored in SpFile under the given key. getUrlList adds paging on top, extracting the
 * data array and the total count for RequestTwoInterface.
 */
package com.dravevel.android.emergentpro.common;

import android.content.Context;
import android.text.TextUtils;

import com.dravevel.android.emergentpro.entity.InfoConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

import z.com.basic.Log;
import z.com.basic.SpFile;
import z.com.systemutils.InitMainApplication;

/**
 * 后台接口请求。失败类型：2 网络错误，3 数据为空或错误。
 * 调用时不传回调的接口，把返回的data保存到SpFile。
 */
public class RequestData {
    /**
     * Raw-response callback: returnData gets the unparsed body and returnFailer gets 2 or 3.
     */
    public interface RequestInterface {
        void returnData(String response);

        void returnFailer(int type);
    }

    public interface RequestTwoInterface {
        /**
         * @param result 列表的JSON数组
         * @param size   总条数
         */
        void returnData(String result, int size);

        void returnFailer(int type);
    }

    /** 设备登录 */
    public static void loginInMac(Context context, String mac, RequestInterface callback) {
        // The mac value goes out as the mac query parameter next to authcode; no cache key is
        // given, so nothing is stored.
        request(Constant1.URL + "loginInMac", null, callback, "mac", mac);
    }

    /** 项目配置 */
    public static void getInfoConfig(Context context, InfoConfig infoConfig, RequestInterface callback) {
        // Without a cache key, the result reaches only the callback.
        request(Constant1.URL + "getInfoConfig", null, callback);
    }

    /** 首页景区信息，保存为indexScenicInfo */
    public static void getIndexInfo(Context context, String url) {
        request(url, "indexScenicInfo", null);
    }

    /** 热门景区城市 */
    public static void getIndexTop() {
        request(Constant1.URL + "getIndexTop", "indexTop", null);
    }

    /** 首页视频城市 */
    public static void getVedioCity(RequestInterface callback) {
        // With both a key and a callback, the callback wins and nothing is saved, because request
        // returns right after calling back.
        request(Constant1.URL + "getVedioCity", "vedioCity", callback);
    }

    public static void getCitys(Context context, RequestInterface callback) {
        request(Constant1.URL + "getCitys", "citys", callback);
    }

    /** 1景区情况 2乡村旅游 3特色资源 4资源开发 5积分，保存为types1..types5 */
    public static void getTypes(Context context, int type, RequestInterface callback) {
        // Type 3, for example, is sent as type=3 and would be cached as types3 when no callback is
        // passed.
        request(Constant1.URL + "getTypes", "types" + type, callback, "type", String.valueOf(type));
    }

    /** 所有景区，地图上显示，保存为allScenic */
    public static void getAllScenic(Context context) {
        request(Constant1.URL + "getAllScenic", "allScenic", null);
    }

    /** 首页功能模块 */
    public static void getAppConfig(Context context, RequestInterface callback) {
        request(Constant1.URL + "getAppConfig", null, callback);
    }

    /** 今日和本年人数 */
    public static void getPersonNumberNew(Context context, RequestInterface callback) {
        request(Constant1.URL + "getPersonNumber", null, callback);
    }

    /**
     * 分页列表
     *
     * @param urlAndCache 地址和是否缓存，以逗号分开，如 "http://..../getSceneryList,false"；
     *                    调用方都传false，逗号后面去掉不用
     */
    public static void getUrlList(Context context, int pageNo, String urlAndCache, final RequestTwoInterface callback) {
        int comma = urlAndCache.lastIndexOf(',');
        request(comma < 0 ? urlAndCache : urlAndCache.substring(0, comma), null, new RequestInterface() {
            @Override
            public void returnData(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray data = json.optJSONArray("data");
                    // An absent or empty data array is reported as failure 3, so a page past the
                    // end arrives as a failure, not an empty list.
                    if (data == null || data.length() == 0) {
                        callback.returnFailer(3);
                        return;
                    }
                    // count falls back to the page length: 10 items and no count field report size
                    // 10.
                    callback.returnData(data.toString(), json.optInt("count", data.length()));
                } catch (JSONException e) {
                    // A body that is not a JSON object also maps to failure 3.
                    callback.returnFailer(3);
                }
            }

            @Override
            public void returnFailer(int type) {
                // Transport (2) and empty-body (3) failures from request are passed through
                // unchanged.
                callback.returnFailer(type);
            }
        }, "pageNo", String.valueOf(pageNo), "pageSize", "10");
    }

    private static void request(String url, final String storeKey, final RequestInterface callback, String... params) {
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Params are read as name,value pairs; the i + 1 bound skips a trailing unpaired name.
        // ("pageNo","2","pageSize","10") adds two params.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1]);
        }
        // authcode is appended after the caller's params on every request.
        builder.addParams("authcode", InitMainApplication.AUTHCODE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("请求失败：" + e);
                if (callback != null) {
                    callback.returnFailer(2);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A callback takes priority over storeKey; the SpFile write happens only when
                // callback is null.
                if (callback != null) {
                    if (TextUtils.isEmpty(response)) {
                        callback.returnFailer(3);
                    } else {
                        callback.returnData(response);
                    }
                    return;
                }
                try {
                    // Stores data as JSON text. A body without a data field, or one that is not
                    // JSON, throws JSONException and nothing is written.
                    SpFile.putString(storeKey, new JSONObject(response).get("data").toString());
                } catch (JSONException e) {
                    Log.e(storeKey + "数据错误：" + response);
                }
            }
        });
    }
}
