/*
 * A WebView with only the inflation constructor, adding no behavior of its own.
 */
package com.dravevel.android.emergentpro.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 运营商数据页面的WebView
 */
public class WebViewMod extends WebView {
    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
