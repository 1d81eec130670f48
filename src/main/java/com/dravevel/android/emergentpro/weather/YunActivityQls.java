/*
 * Hosts two WebViews: one shows a page bundled in the app's assets with file and content access
 * opened, the other loads a remote page with that access closed. Both run JavaScript with DOM
 * storage and get a RequestHtmlData bridge named "htmlData". Each view is published in its own
 * static field of RequestHtmlData, and onDestroy clears a field only if it still points at this
 * activity's view. initTimePicker separately builds a bottom-anchored date picker dialog.
 */
package com.dravevel.android.emergentpro.weather;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dravevel.android.emergentpro.common.RequestHtmlData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import z.com.basic.Log;
import z.com.basic.zDataUtil;
import z.com.systemutils.BaseActivity;

public class YunActivityQls extends BaseActivity {
    private ImageView ivWeatherIcon;
    private TextView tvTemperature,tvLocation,tvCurrentTemperature,
    tvWeatherDesc;
    private ListView mListView;

    private String strTitle;
    private final String HTMLCACHEDIR = "/cache/";
    private String regionName = "";

    private String currCity;
    /**
     * Shows the bundled asset page; RequestHtmlData.mCurrentWebView refers to it while this
     * activity is alive.
     */
    private WebViewMod mWebView;
    /**
     * Shows the remote page and is the view held in RequestHtmlData.mCurrentWebView1.
     */
    private WebView mWebView1;
    private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    
    private String region = "";
    private String resourceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_yunyin_qls);
        setBaseInfo("运营商数据", true, "", null);

    	mWebView = findViewById(R.id.mWebView);
        mWebView.setEnabled(false);

        mWebView1 = findViewById(R.id.mWebView1);

        // Both init methods configure and start loading their pages; the bridge is then registered
        // again on mWebView under the same name and the static reference set again to the same
        // view.
        initWebView();
        initWebView1();
        mWebView.addJavascriptInterface(new RequestHtmlData(), "htmlData");
        RequestHtmlData.mCurrentWebView = mWebView;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //静态字段不再留住本页的WebView和页面
        if (RequestHtmlData.mCurrentWebView == mWebView) RequestHtmlData.mCurrentWebView = null;
        if (RequestHtmlData.mCurrentWebView1 == mWebView1) RequestHtmlData.mCurrentWebView1 = null;
    }

    public void onClick(View v) {
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //将WebViewClient作用到某个WebView上，这样这个WebView就会接收到一些事件回调的通知。
        mWebView.setWebViewClient(new WebViewClient());
        //是否自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setLoadsImagesAutomatically(true);
            // The software layer set here on API 21 and later is replaced right after by the
            // hardware layer, since only the last setLayerType call stays in effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            }
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);    //开启硬件加速
        webSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new RequestHtmlData(), "htmlData");
        RequestHtmlData.mCurrentWebView = mWebView;

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        //设置允许自由访问文件File
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        // A wide viewport together with overview mode starts the page zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        //其他设置
        webSettings.setDomStorageEnabled(true);
        // Loading starts last, after every setting and the bridge are in place.
        mWebView.loadUrl("file:///android_asset/web/Operatorqls.html");


    }

    private void initWebView1() {
        WebSettings webSettings = mWebView1.getSettings();
        //将WebViewClient作用到某个WebView上，这样这个WebView就会接收到一些事件回调的通知。
        mWebView1.setWebViewClient(new WebViewClient());
        //是否自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setLoadsImagesAutomatically(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView1.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            }
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView1.setLayerType(View.LAYER_TYPE_HARDWARE, null);    //开启硬件加速
        webSettings.setJavaScriptEnabled(true);
        mWebView1.addJavascriptInterface(new RequestHtmlData(), "htmlData");
        // Kept in a separate static field, so the two views never overwrite each other's
        // reference.
        RequestHtmlData.mCurrentWebView1 = mWebView1;


        // Unlike the asset view, the remote page gets no file or content access.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        //远程页面不需要访问本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        //其他设置
        webSettings.setDomStorageEnabled(true);
        // The remote page keeps JavaScript, DOM storage and the htmlData bridge, like the asset
        // view.
        mWebView1.loadUrl("https://web.widget.vendor.example/manage/mobile/project.html?pid=1013593782198861824&sid=1551854797722877952&pageId=1551854927943434240");

    }




    /**
     * Set only by initTimePicker and null until that runs.
     */
    private TimePickerView pvTimeStart;

    private void initTimePicker() {
        //时间选择器
        pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is not read: the current time string is taken, the part after
                // its first space is split at colons, so a time part 09:30:15 yields
                // {"09","30","15"}, and the full string is logged.
                String str = zDataUtil.getNowDateTime();
                String s = str.split(" ")[1];
                String times[] = s.split(":");
                Log.e("你的时间=》" + str);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).build();
        // When a dialog exists, the picker container is stretched to full width and pinned to the
        // bottom with zero side margins.
        Dialog mDialog = pvTimeStart.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeStart.getDialogContainerLayout().setLayoutParams(params);

            // The window gets the library's slide animation, bottom gravity and a light 0.1 dim
            // behind it; a null window keeps its defaults.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }
}
