/*
 * Splash screen that requests runtime permissions and, once they are granted, sets up the image
 * loader cache, shows a local HTML page in a WebView and logs the device in by a stored
 * identifier. The login result either continues to skipPage, opens registration, or ends on
 * ErrorTipsActivity with a type extra. skipPage loads the configuration into the static infoConfig
 * and passes the splash image and project name into the page through JavaScript. getInfoData then
 * starts data requests and moves on to the next screen after three seconds.
 * RequestHtmlData.mCurrentWebView and several InitMainApplication fields are shared with other
 * classes.
 */
package com.dravevel.android.emergentpro.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.dravevel.emergent.R;
import com.dravevel.android.Config;
import com.dravevel.android.emergentpro.TabMainActivity;
import com.dravevel.android.emergentpro.WebActivity;
import com.dravevel.android.emergentpro.common.Common;
import com.dravevel.android.emergentpro.common.Constant1;
import com.dravevel.android.emergentpro.common.FileIOUtils;
import com.dravevel.android.emergentpro.common.FileUtils;
import com.dravevel.android.emergentpro.common.GetUnique;
import com.dravevel.android.emergentpro.common.RequestData;
import com.dravevel.android.emergentpro.common.RequestHtmlData;
import com.dravevel.android.emergentpro.entity.InfoConfig;
import com.dravevel.android.emergentpro.permission.RxPermissions;
import com.dravevel.android.emergentpro.register.RegisterActivity;
import com.dravevel.android.emergentpro.versonupdate.IMStatusBarUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONObject;

import z.com.basic.Log;
import z.com.basic.PageHelper;
import z.com.basic.ShowToast;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.PhoneUtils;

/**
 * description:启动页
 */
public class SplashActivity extends FragmentActivity {
    /**
     * WebView showing the bundled splash page; doInit sets it and skipPage later drives it through
     * JavaScript, so doInit must run before skipPage.
     */
    private WebView wvContent;
    /**
     * Device identifier sent to the login call; it keeps its initial value unless external storage
     * is available.
     */
    private String strMacAddress = "";
    /**
     * Recreated on every onCreate and filled by skipPage from the configuration response; being
     * public and static, it outlives this activity.
     */
    public static InfoConfig infoConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        IMStatusBarUtil.setTranslucentForImageView(this, 0, null);
        InitMainApplication.allACTIVITY.add(this);
        infoConfig = new InfoConfig();

        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // All five permissions are requested together and the subscriber receives one granted
        // value; everything after it, including the login, runs only inside the granted branch.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The image loader's disk cache is an app-owned DaQi/Img cache
                            // directory with no size limit; ImageLoader has to be initialised
                            // before it is used elsewhere.
                            File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "DaQi/Img");
                            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(SplashActivity.this)
                                    .discCache(new UnlimitedDiscCache(cacheDir)).build();
                            ImageLoader.getInstance().init(config);
                            InitMainApplication.RUNNINGContext = SplashActivity.this;
                            // doInit runs before the login so that wvContent exists by the time
                            // skipPage pushes data into the page.
                            doInit();
                            if (FileIOUtils.isSdcardExit()) {
                                // The identifier is kept in emergency_mac.txt at the root of
                                // external storage: an existing file is read back, otherwise
                                // GetUnique produces a value that is written there, so later
                                // launches reuse the same identifier.
                                String strSDMacPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/emergency_mac.txt";
                                if (FileUtils.isFileExists(strSDMacPath)) {
                                    strMacAddress = FileIOUtils.readFile2String(strSDMacPath);
                                    Log.e("获取的的文件是------》" + strMacAddress);
                                } else {
                                    strMacAddress = GetUnique.GetUnique(SplashActivity.this);
                                    FileIOUtils.writeFileFromString(strSDMacPath, strMacAddress);
                                    Log.e("写入的文件是------》" + strMacAddress);
                                }
                            }
                            Log.e(strMacAddress);
                            // Without a usable identifier there is nothing to log in with, so the
                            // activity shows a toast and closes.
                            if (HelpUtils.isnotNull(strMacAddress)) {
                                RequestData.loginInMac(SplashActivity.this, strMacAddress, new RequestData.RequestInterface() {
                                    @Override
                                    public void returnData(String response) {
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            // The data field decides the route. 1 stores the
                                            // authcode and continues to skipPage, and 99 opens
                                            // RegisterActivity with the identifier as macstr. 2
                                            // and 0 open ErrorTipsActivity with type 1 and a
                                            // pending-review or not-enabled message, and any other
                                            // value opens it with type 2.
                                            if (json.getInt("data") == 1) {
                                                InitMainApplication.AUTHCODE = json.getString("authcode");
                                                skipPage();
                                            } else if (json.getInt("data") == 99) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("macstr", strMacAddress);
                                                PageHelper.startActivity(SplashActivity.this, new RegisterActivity(), bundle);
                                                SplashActivity.this.finish();
                                            } else if (json.getInt("data") == 2 || json.getInt("data") == 0) {
                                                ShowToast.showText(json.getInt("data") == 2 ? "审核中，请等待审核后再登录" : "您的账号暂未启用");
                                                Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                                                intent.putExtra("type", 1);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ShowToast.showText("未知状态！");
                                                Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            // A response that is not JSON or lacks an integer data
                                            // field ends here and is treated like an unknown
                                            // status, type 2.
                                            ShowToast.showText("未知错误！");
                                            Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                                            intent.putExtra("type", 2);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void returnFailer(int flag) {
                                        // Flag 2 is reported as a network problem and mapped to
                                        // error type 0; every other flag maps to type 2.
                                        ShowToast.showText(flag == 2 ? "登录失败，请检查网络是否连接，或者网络状态是否良好！" : "未知错误！");
                                        Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                                        intent.putExtra("type", flag == 2 ? 0 : 2);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                ShowToast.showText("数据初始化失败，请稍后重试");
                                finish();
                            }
                        } else { // Oups permission denied
                            ShowToast.showText("你已拒绝权限,请稍后重试!");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static WebView reference is cleared only if it still points at this screen's view,
        // so a WebView registered later by another screen stays in place and the destroyed one is
        // not held.
        if (RequestHtmlData.mCurrentWebView == wvContent) RequestHtmlData.mCurrentWebView = null;
    }

    private void doInit() {
        wvContent = (WebView) findViewById(R.id.wv_splash);
        // Loads the bundled well.html page and exposes a RequestHtmlData instance to its scripts
        // as htmlData; the static mCurrentWebView lets RequestHtmlData reach this view.
        wvContent.loadUrl("file:///android_asset/web/well.html");

        wvContent.requestFocus();
        // 注入js函数监听
        wvContent.addJavascriptInterface(new RequestHtmlData(), "htmlData");
        RequestHtmlData.mCurrentWebView = wvContent;
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.requestFocusFromTouch();
    }


    protected void skipPage() {
        // Fetches the app configuration into infoConfig. On success it fills the city, project,
        // type, images, region and coordinates, updates the page, then starts preloading through
        // getInfoData.
        RequestData.getInfoConfig(this, infoConfig, new RequestData.RequestInterface() {
            @Override
            public void returnData(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject json1 = json.getJSONObject("data");
                    // Every field is read with getString or getDouble, so a missing key throws and
                    // lands in the catch below, which opens ErrorTipsActivity with type 2.
                    if (json1 != null && HelpUtils.isnotNull(json1)) {
                        infoConfig.setCityName(json1.getString("subcityname"));
                        infoConfig.setProjectTitle(json1.getString("project"));
                        infoConfig.setCityType(json1.getString("type"));
                        // The same splash URL serves as logo, default image and page image, and it
                        // is also fetched ahead of time through Common.loadImageFromNetwork.
                        infoConfig.setLogoImg(json1.getString("splash"));
                        Common.loadImageFromNetwork(json1.getString("splash"));
                        infoConfig.setDefalutImg(json1.getString("splash"));
                        infoConfig.setRegion(json1.getString("region"));
                        infoConfig.setLng(json1.getDouble("longitude"));
                        infoConfig.setLat(json1.getDouble("latitude"));

                        // JSONObject.quote wraps each value in double quotes and escapes inner
                        // quotes and backslashes, so a project named Tom's "Park" reaches setData
                        // as the literal "Tom's \"Park\"".
                        String url = json1.getString("splash");
                        String name = json1.getString("project");
                        // 以JS字符串字面量传入，避免引号等字符破坏脚本
                        wvContent.loadUrl("javascript:setData(" + JSONObject.quote(url) + "," + JSONObject.quote(name) + ")");

                        getInfoData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast.showText("获取配置数据错误，请稍后再试！");
                    Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void returnFailer(int flag) {
                // Only flags 3 and 2 are handled here: 3 is treated as a configuration error with
                // error type 2, and 2 as a network failure with type 0.
                if (flag == 3) {
                    ShowToast.showText("获取配置数据错误，请稍后再试！");
                    Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    finish();
                } else if (flag == 2) {
                    ShowToast.showText("获取配置数据失败，请检查网络是否连接，或者网络状态是否良好！");
                    Intent intent = new Intent(SplashActivity.this, ErrorTipsActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Starts the preload requests below without waiting on any of them; navigation is scheduled on
     * a fixed 3000 ms delay that does not depend on their results.
     */
    public void getInfoData() {
        //获取常规，更多服务数据
        RequestData.getIndexInfo(null, Constant1.ALLSECENICSURL);
        //获取热门景区城市
        RequestData.getIndexTop();
        //        获取首页视屏城市
        RequestData.getVedioCity(null);

        //获取城市
        RequestData.getCitys(this, null);
        //获取景区情况、乡村旅游、特色资源情况、资源开发情况、积分情况
        RequestData.getTypes(this, 1, null);
        RequestData.getTypes(this, 2, null);
        RequestData.getTypes(this, 3, null);
        RequestData.getTypes(this, 4, null);
        RequestData.getTypes(this, 5, null);
//       获取所有的景区用于地图上显示
        RequestData.getAllScenic(SplashActivity.this);
        // For the one APPID matched below, a web page opens with its title bar hidden and this
        // activity is not finished; every other APPID opens TabMainActivity and finishes the
        // splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 以下为单页面
                if (Config.APPID.equals("53342")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("htmlUrl", "http://en.tour.example/app/");
                    bundle1.putBoolean("title_show", false);//不显示title
                    PhoneUtils.hrefActivity(SplashActivity.this, new WebActivity(), bundle1, 0);
                } else {
                    // 以下为多页面
                    PageHelper.startActivity(SplashActivity.this, new TabMainActivity());
                    SplashActivity.this.finish();
                }
            }
        }, 3000);

    }
}
