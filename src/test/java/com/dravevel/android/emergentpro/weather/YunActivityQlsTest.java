/*
 * Checks the web views of YunActivityQls and the bundled HTML pages the app opens. The first test
 * follows the screen from setup to destroy. One view loads an asset page with wide file and script
 * access, and the other loads a remote https page with file access turned off. Both get the same
 * htmlData bridge and are held in static fields of RequestHtmlData until destroy clears them. The
 * second test reads each listed asset page, then opens one in WebActivity.
 */
package com.dravevel.android.emergentpro.weather;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.WebActivity;
import com.dravevel.android.emergentpro.common.RequestHtmlData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YunActivityQlsTest extends AppTest {

    @Test
    public void assetAndRemotePagesWithTheirSettingsAndBridge() {
        // setup() runs Robolectric's create, start, postCreate, resume and visible steps, so both
        // views have been given their first URL before the checks.
        ActivityController<YunActivityQls> screen = Robolectric.buildActivity(YunActivityQls.class, new Intent().putExtra("scenryName", "祁连山")).setup();
        YunActivityQls yun = screen.get();
        WebView asset = (WebView) yun.findViewById(R.id.mWebView);
        WebView remote = (WebView) yun.findViewById(R.id.mWebView1);

        assertTrue(asset instanceof WebViewMod);
        assertFalse(asset.isEnabled());
        assertEquals("file:///android_asset/web/Operatorqls.html", shadowOf(asset).getLastLoadedUrl());
        WebSettings settings = asset.getSettings();
        // All five settings must hold for the asset view. One false among them fails the single
        // assertion without saying which.
        assertTrue(settings.getJavaScriptEnabled() && settings.getAllowFileAccess() && settings.getUseWideViewPort()
                && settings.getDomStorageEnabled() && settings.getAllowUniversalAccessFromFileURLs());
        assertTrue(shadowOf(asset).getJavascriptInterface("htmlData") instanceof RequestHtmlData);
        // The static field must point at this same view instance, not merely at some WebView.
        assertSame(asset, RequestHtmlData.mCurrentWebView);

        assertTrue(shadowOf(remote).getLastLoadedUrl().startsWith("https://web.widget.vendor.example/manage/mobile/project.html?"));
        settings = remote.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        // The remote page gets JavaScript only. A true value for file, content or universal
        // file-URL access fails this check.
        assertFalse(settings.getAllowFileAccess() || settings.getAllowContentAccess() || settings.getAllowUniversalAccessFromFileURLs());
        assertTrue(shadowOf(remote).getJavascriptInterface("htmlData") instanceof RequestHtmlData);
        // The remote view has its own static slot, so the two registrations do not overwrite each
        // other.
        assertSame(remote, RequestHtmlData.mCurrentWebView1);

        // Leaving the screen lets go of both views.
        screen.destroy();
        // Both statics must be null after destroy, so they keep no view of a destroyed activity
        // alive.
        assertNull(RequestHtmlData.mCurrentWebView);
        assertNull(RequestHtmlData.mCurrentWebView1);
    }

    @Test
    public void everyPageTheCodeLoadsIsInTheAssetsAndOpens() throws Exception {
        String[] pages = {"well.html", "Operatorqls.html", "Operator.html", "Operator2.html", "realnumber.html",
                "realnumber_tjjz.html", "resourceStatInfo.html", "index.html", "ProtectInfo.html"};
        for (String page : pages) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("web/" + page)) {
                // The "\A" delimiter matches only at input start, so next() returns the whole
                // file. An empty page would throw NoSuchElementException instead of failing an
                // assertion.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // The page name is the failure message, so a failure names the file that lacks a
                // heading.
                assertTrue(page, html.contains("<h1"));
                // Comparing two booleans means setData must appear in well.html and be absent from
                // all eight other pages.
                assertEquals(page, page.equals("well.html"), html.contains("function setData(url, name)"));
            }
        }
        // A module's page opens in WebActivity, here without its title bar.
        String url = "file:///android_asset/web/realnumber.html";
        WebActivity web = launch(WebActivity.class, new Intent().putExtra("htmlUrl", url).putExtra("title", "人数统计").putExtra("title_show", false));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Passing title_show as false must hide the title bar entirely (GONE), not just make it
        // invisible.
        assertEquals(View.GONE, web.findViewById(R.id.base_title_bar).getVisibility());
    }
}
