/*
 * Shows a web page in a WebView. The launching intent supplies the url, the title and whether the
 * title bar stays visible. JavaScript and DOM storage are switched on, and a RequestHtmlData
 * instance is exposed to the page as the htmlData object.
 */
package com.dravevel.android.emergentpro;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.common.RequestHtmlData;

import z.com.systemutils.BaseActivity;

/**
 * 网页：加载htmlUrl，注入htmlData；title_show为false时不显示标题栏
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_web);
        // Extras must be present, since they are read without a null check; Common.href2WebPage
        // fills htmlUrl, title and title_show.
        Bundle extras = getIntent().getExtras();
        setBaseInfo(extras.getString("title", ""), true, "", null);
        if (!extras.getBoolean("title_show", true)) {
            findViewById(R.id.base_title_bar).setVisibility(View.GONE);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new RequestHtmlData(), "htmlData");
        // Keeps this view in a static field, so each newly opened page replaces the previous
        // reference.
        RequestHtmlData.mCurrentWebView = webView;
        webView.loadUrl(extras.getString("htmlUrl"));
    }
}
