/*
 * Acts as the tab container for the app: it builds a TabHost whose tabs launch other activities,
 * and it drives tab switching from a RadioGroup. onCreate first prepares the update dialog and
 * fires a version query, then builds the tabs, then registers itself in InitMainApplication. The
 * version response fills static loadUrl and shows the dialog, and a tap on the dialog's button
 * passes that URL to AppUpdater, whose callbacks drive the progress bar. Config.APPID and
 * Config.CITYNAME choose between three tab layouts, and onCheckedChanged must map radio buttons to
 * the same tab indices that initview created.
 */
package com.dravevel.android.emergentpro;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.dravevel.emergent.R;
import com.bumptech.glide.Glide;
import com.dravevel.android.Config;
import com.dravevel.android.emergentpro.call.CallActivity;
import com.dravevel.android.emergentpro.collect.CollectActivity;
import com.dravevel.android.emergentpro.dialog.BaseDialog;
import com.dravevel.android.emergentpro.eerds.ErdsMainActivity;
import com.dravevel.android.emergentpro.mine.MineActivity;
import com.dravevel.android.emergentpro.splash.SplashActivity;
import com.dravevel.android.emergentpro.versonupdate.AppUpdater;
import com.dravevel.android.emergentpro.versonupdate.UpdateCallback;
import com.dravevel.android.emergentpro.versonupdate.UpdateConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

import z.com.basic.Log;
import z.com.basic.ShowToast;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.PhoneUtils;

/**
 * 主界面
 */
public class TabMainActivity extends TabActivity implements TabHost.OnTabChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 makes the first
     * press always show the toast, because the current time is far more than 2000 ms past 0.
     */
    long exitTime = 0;
    /**
     * Static so other classes can reach the host without an instance; each onCreate overwrites it
     * with the newest instance's host.
     */
    public static TabHost tabHost;
    private BaseDialog mUpdateDialog;
    private ProgressBar mUpdateProgressBar;
    private TextView mTvQuery;
    private LinearLayout ll_prograss;
    private ImageView ivTab;
    private RadioGroup rg;
    /**
     * Key used in onResume both to reset the timer record and as the value stored in
     * InitMainApplication.nowactivity.
     */
    private String AID = "com.android.dravevel.emergentpro.TabMainActivity";
    private static String localVersion="";//本机版本
    /**
     * Written only by a successful version response and read when the update button is tapped; it
     * stays empty until then.
     */
    private static String loadUrl="";//下载路径
    private TextView tv_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabmain);
        InitMainApplication.setValbyKey("projectnamec", getResources().getString(com.chad.library.R.string.app_name));
        PhoneUtils.InitApplication(R.drawable.logo, R.drawable.logo,Color.parseColor("#66C665"), R.layout.tip_no_data);// 蒙板图片，错误图片
        // The dialog and its views must exist before the asynchronous response arrives, because
        // onResponse writes into tv_content and shows the dialog.
        checkUpData();
        initview();
        InitMainApplication.allACTIVITY.add(this);
        InitMainApplication.RUNNINGContext = this;
    }

    /**
     * 版本更新
     */
    private void checkUpData(){
        mUpdateDialog = new BaseDialog(this);
        // Touching outside the dialog cannot close it, so the user has to tap its button.
        mUpdateDialog.contentView(R.layout.dialog_update)
                .layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .gravity(Gravity.CENTER)
                .animType(BaseDialog.AnimInType.CENTER)
                .canceledOnTouchOutside(false);
        mUpdateProgressBar = (ProgressBar) mUpdateDialog.findViewById(R.id.progressBar);
        mTvQuery = (TextView) mUpdateDialog.findViewById(R.id.tv_query);
        tv_content = (TextView) mUpdateDialog.findViewById(R.id.tv_content);
        ll_prograss = (LinearLayout) mUpdateDialog.findViewById(R.id.ll_prograss);
        mUpdateDialog.findViewById(R.id.tv_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads loadUrl at tap time, so the URL used is the one from the response that
                // opened the dialog.
                UpdateConfig config = new UpdateConfig();
                config.setUrl(loadUrl);
                new AppUpdater(TabMainActivity.this,config).setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onStart(String url) {
                        // When the download starts, the button is hidden and the progress row is
                        // shown in its place.
                        mUpdateProgressBar.setProgress(0);
                        ll_prograss.setVisibility(View.VISIBLE);
                        mTvQuery.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(int progress, int total, boolean isChange) {
                        // The bar is updated only when the updater flags a change; it sets max to
                        // total, so progress is shown as raw counts.
                        if(isChange){
                            mUpdateProgressBar.setMax(total);
                            mUpdateProgressBar.setProgress(progress);
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        // A finished, failed or cancelled download all end the same way, by
                        // closing the dialog.
                        mUpdateDialog.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        mUpdateDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        mUpdateDialog.dismiss();
                    }

                    @Override
                    public void onDownloading(boolean isDownloading) {

                    }
                }).start();
            }
        });

        /**
         * 获取网络版本
         */
        try {
            // If this lookup fails, localVersion keeps its previous value, which is the empty
            // string on first launch, and that value is still sent as VersionCode.
            PackageInfo pi = getApplicationContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            localVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs asynchronously; the callbacks below fire after onCreate has returned.
        OkHttpUtils.get()
                .url("https://app.appvendor.example/appserives/Services.aspx")
                .addParams("AppId", Config.APPID)
                .addParams("Method", "AppVersion")
                .addParams("token", "TOKEN_PLACEHOLDER")
                .addParams("AppType", "1")
                .addParams("VersionCode", localVersion)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            // Network failures are ignored, so the user sees no dialog and no message.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String data, int id) {
                Log.e("-------->"+data);
                try {
                    JSONObject jo = JSONObject.parseObject(data);
                    if(jo.getString("IsUpdate").equals("1") && jo.getString("DownPath").startsWith("https://")){
                        //显示下载，只接受https的下载地址
                        loadUrl=jo.getString("DownPath");
                        tv_content.setText(jo.getString("AppUpdateInfo"));
                        mUpdateDialog.show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //首页
        if (!Config.APPID.equals("53342")) {
            // Only ACTION_UP is handled, so each press is counted once; the matching ACTION_DOWN
            // falls through to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // Example: exitTime 0 and a press at t=10000 gives a difference of 10000, so the
                // toast shows and exitTime becomes 10000; a press at 11500 gives 1500, so the app
                // closes.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ShowToast.showText("再按一次退出!");
                    exitTime = System.currentTimeMillis();
                } else {
                    PhoneUtils.closeApp();
                }
                // Consuming the event keeps the default back handling from finishing the activity.
                return true;
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The event is still passed to super afterwards, and both the down and the up event
            // reach this branch.
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 初始化view
     */
    private void initview() {
        ivTab = (ImageView) findViewById(R.id.iv_tab_logo);
        // Dereferences SplashActivity.infoConfig, so it must already be populated when this
        // activity is created.
        Glide.with(TabMainActivity.this).load(SplashActivity.infoConfig.getLogoImg()).into(ivTab);
        rg = (RadioGroup) findViewById(R.id.rg_mainf_menu);
        rg.setOnCheckedChangeListener(this);//选中监听
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        // These instances only supply a class to settingTab; each tab starts its own new instance
        // through an Intent.
        MainActivityQls mainActivityQls = new MainActivityQls();
        MainActivity taba = new MainActivity();//主页
        MineActivity tabc = new MineActivity();//我的
        ErdsMainActivity erdsMainActivity = new ErdsMainActivity();
        // Tab indices follow addTab order, and onCheckedChanged relies on that order. With
        // Config's initial values, APPID does not match and CITYNAME does, so the four-tab branch
        // runs.
        if (Config.APPID.equals("53342")) {
            settingTab(TabMainActivity.this, tabHost, erdsMainActivity, "TAB01");
            settingTab(TabMainActivity.this, tabHost, tabc, "TAB02");
        } else {
            if (Config.CITYNAME.equals("祁连山")) {
                CallActivity ca = new CallActivity();//车旅
                CollectActivity cb = new CollectActivity();//报名
                // The two middle radio buttons and the divider are shown only in the four-tab
                // layout, and the logo image is hidden there.
                findViewById(R.id.rb_mainf_menu_2).setVisibility(View.VISIBLE);
                findViewById(R.id.rb_mainf_menu_3).setVisibility(View.VISIBLE);
                findViewById(R.id.line).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_tab_logo).setVisibility(View.GONE);
                rg.setBackgroundColor(getResources().getColor(R.color.white));
                settingTab(TabMainActivity.this, tabHost, mainActivityQls, "TAB01");
                settingTab(TabMainActivity.this, tabHost, ca, "TAB02");
                settingTab(TabMainActivity.this, tabHost, cb, "TAB03");
                settingTab(TabMainActivity.this, tabHost, tabc, "TAB04");
            } else {
                settingTab(TabMainActivity.this, tabHost, taba, "TAB01");
                settingTab(TabMainActivity.this, tabHost, tabc, "TAB02");
            }
        }

    }

    /**
     * 设置tab
     */
    private void settingTab(Context context, TabHost tabHost, Activity activity, String tabTag) {
        // Only the activity's class is used, so its state is ignored. The tag doubles as the
        // indicator text, so each tag must be unique within the host.
        Intent intentA = new Intent(context, activity.getClass());
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTag);
        tabSpec.setIndicator(tabTag);
        tabSpec.setContent(intentA);
        tabHost.addTab(tabSpec);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio ids map to fixed tab indices; an id with no case leaves the current tab unchanged.
        switch (checkedId) {
            case R.id.rb_mainf_menu_index:
                tabHost.setCurrentTab(0);
                break;
            case R.id.rb_mainf_menu_2:
                tabHost.setCurrentTab(1);
                break;
            case R.id.rb_mainf_menu_3:
                tabHost.setCurrentTab(2);
                break;
            case R.id.rb_mainf_menu_mine:
                // Example: in the four-tab layout, tabs 0–3 are home, CallActivity,
                // CollectActivity and mine, so mine is 3; both two-tab layouts put mine at index
                // 1.
                if(!Config.APPID.equals("53342") && Config.CITYNAME.equals("祁连山")){//四个tab时“我的”是第4个
                    tabHost.setCurrentTab(3);
                }else{
                    tabHost.setCurrentTab(1);
                }
                break;
        }
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not just the first, so the timer record is cleared
        // and nowactivity is reset each time.
        PhoneUtils.clearSocketcount(HelpUtils.getSfromI(AID));//清空定时器记录的时间
        InitMainApplication.nowactivity = AID;
    }

}
