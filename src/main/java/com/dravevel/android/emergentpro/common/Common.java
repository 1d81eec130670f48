/*
 * Static helpers for navigation and image prefetching. href2WebPage packs the url, title and
 * title-bar flag into a Bundle under the keys WebActivity reads, then hands it to
 * PhoneUtils.hrefActivity. href2WebPageErds forwards unchanged, and loadImageFromNetwork asks the
 * shared ImageLoader to fetch an image with a listener that ignores the result.
 */
package com.dravevel.android.emergentpro.common;

import android.app.Activity;
import android.os.Bundle;

import com.dravevel.android.emergentpro.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import z.com.systemutils.PhoneUtils;

/**
 * 公共跳转和图片预加载
 */
public class Common {
    /**
     * 打开网页
     *
     * @param url       网页地址
     * @param title     标题
     * @param showTitle 是否显示标题栏
     */
    public static void href2WebPage(Activity activity, String url, String title, boolean showTitle) {
        // These keys must match the ones read in WebActivity.onCreate: htmlUrl, title and
        // title_show.
        Bundle bundle = new Bundle();
        bundle.putString("htmlUrl", url);
        bundle.putString("title", title);
        bundle.putBoolean("title_show", showTitle);
        PhoneUtils.hrefActivity(activity, new WebActivity(), bundle, 0);
    }

    /**
     * 特定应用版本的网页，同href2WebPage
     */
    public static void href2WebPageErds(Activity activity, String url, String title, boolean showTitle) {
        href2WebPage(activity, url, title, showTitle);
    }

    /**
     * 预先下载图片到缓存
     */
    public static void loadImageFromNetwork(String url) {
        // ImageLoader must already be initialised with a configuration before getInstance is used
        // here.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener());
    }
}
