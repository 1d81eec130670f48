/*
 * Holds static WebView references; WebActivity sets mCurrentWebView to its newest view.
 */
package com.dravevel.android.emergentpro.common;

import android.webkit.WebView;

/**
 * 网页的js接口"htmlData"，并记录当前注入了它的WebView
 */
public class RequestHtmlData {
    public static WebView mCurrentWebView;
    public static WebView mCurrentWebView1;
}
