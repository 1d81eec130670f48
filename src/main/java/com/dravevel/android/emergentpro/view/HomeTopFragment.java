/*
 * Builds the home screen: a background image pager with dot indicators, a grid of feature tiles,
 * today's and this year's visitor counts, and a socket login to the video server. initView starts
 * two asynchronous requests. The app-config reply is split so that status "1" entries become
 * either grid tiles in appConfigList or background URLs in bgList, and those then drive the
 * adapter and setBgImages. onViewCreated replaces the shared Global.androidClient and registers
 * this fragment as its listener before login runs, because login reads that static field on a
 * worker thread. Client replies reach StateChange, which routes login answers to loginHandle.
 * Messages from any thread go through the static handler via showMsg.
 */
package com.dravevel.android.emergentpro.view;

import SuperSight.Phone.Common.GetChildsRespMsg;
import SuperSight.Phone.Common.LoginRespMsg;
import SuperSight.Phone.Common.Node;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.androidapi.client.IClientStatusListener;
import com.androidapi.client.SimpleAndroidClient;
import com.androidapi.client.StatusTypez;
import com.androidapi.utils.ProxyThread;
import com.androidapi.utils.TimeoutChecker;
import com.androidapi.utils.TimeoutException;
import com.dravevel.android.Config;
import com.dravevel.android.emergentpro.MainActivityQls;
import com.dravevel.android.emergentpro.bus.BusListActivity;
import com.dravevel.android.emergentpro.call.CallActivity;
import com.dravevel.android.emergentpro.collect.CollectActivity;
import com.dravevel.android.emergentpro.common.Common;
import com.dravevel.android.emergentpro.common.Constant1;
import com.dravevel.android.emergentpro.common.Global;
import com.dravevel.android.emergentpro.common.RequestData;
import com.dravevel.android.emergentpro.dao.IndexAdapterQls;
import com.dravevel.android.emergentpro.entity.AppConfig;
import com.dravevel.android.emergentpro.map.MapNewActivity;
import com.dravevel.android.emergentpro.scenery.SceneryDetailActivity;
import com.dravevel.android.emergentpro.scenery.SceneryListNewActivity;
import com.dravevel.android.emergentpro.splash.SplashActivity;
import com.dravevel.android.emergentpro.tourteam.TourTeamListActivity;
import com.dravevel.android.emergentpro.updata.UpdataScenicActivity;
import com.dravevel.android.emergentpro.vedio.VedioListActivity;
import com.dravevel.android.emergentpro.weather.WeatherActivityQls;
import com.dravevel.android.emergentpro.weather.YunActivityQls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import z.com.basic.ShowToast;
import z.com.basic.SpFile;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.PhoneUtils;
import z.com.systemutils.PicsandcirclePageView;
import z.com.systemutils.ViewpageLookfunChooseinterface;
import z.com.systemutils.ViewpageLookfunClickinterface;

public class HomeTopFragment extends Fragment implements AdapterView.OnItemClickListener,IClientStatusListener {
    /**
     * Static and shared by every instance: loginHandle sets it true on a successful login reply
     * and false on a rejected one. It keeps its last value across fragment recreations.
     */
    public static boolean isLogin;
    private View idview;


    /**
     * Container for the page-indicator dots. Each child is an inflated item_dot LinearLayout whose
     * first child is the CheckedTextView that is toggled, and the selection callbacks depend on
     * that nesting.
     */
    private LinearLayout llcontain;
    private boolean isShow=true;

    private PicsandcirclePageView ppv;
    private GridView mGridView;
    private IndexAdapterQls adapter;
    private String mPhoneStr;
    private ImageView mTvButtom;
    private TextView tv_year;
    private TextView tv_day;
    private TextView tv_day_time;
    private TextView tv_year_time;
    /**
     * images, codes and ids are parallel arrays, one slot per cached carousel entry, filled only
     * by setImages. The pager click handlers read codes and ids at the clicked page index.
     */
    private String[] images;
    private String[] codes;
    private String[] ids;
    /**
     * Holds the last JSON entry read in the setImages loop. That entry is read again afterwards
     * for its "name" when there is exactly one image.
     */
    private JSONObject obj;
    private String defaultImage = "http://www.huayo365.com/uploads/litimg/20140505125346_33873.jpg";
    /**
     * The adapter is built on this same list, and getAppConfig clears and refills it in place
     * before calling notifyDataSetChanged, so the field must keep its reference.
     */
    private List<AppConfig> appConfigList = new ArrayList<>();
    /**
     * Background image URLs from entries whose code is "index_bg" or whose name marks a
     * background; they are kept out of the grid.
     */
    private List<String> bgList = new ArrayList<>();


    public HomeTopFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root is not attached to the container here; the
        // Fragment framework attaches the returned view itself.
        idview = inflater.inflate(R.layout.fragment_home_top, null);

        return idview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because both request callbacks started inside initView write to
        // these views.
        initView();

        //注册IClientStatusListener，监听连接情况；先关闭上一个视图留下的客户端
        if (Global.androidClient != null) Global.androidClient.close();
        Global.androidClient = new SimpleAndroidClient(getActivity());
        // The listener is added before login() is called so that the login reply, delivered as a
        // GotMsg status, reaches StateChange.
        Global.androidClient.addStatusListener(this);
        //登录
        login();
    }



    private void initView() {
        ppv = (PicsandcirclePageView) idview.findViewById(R.id.index_top_images);
        mGridView = (GridView) idview.findViewById(R.id.index_gridview);
        mTvButtom = (ImageView) idview.findViewById(R.id.tv_buttom);
        llcontain = (LinearLayout) idview.findViewById(R.id.llcontain);
        tv_day = (TextView) idview.findViewById(R.id.tv_number_left);
        tv_year = (TextView) idview.findViewById(R.id.tv_number_right);
        tv_day_time = (TextView) idview.findViewById(R.id.tv_time_left);
        tv_year_time = (TextView) idview.findViewById(R.id.tv_time_right);

        // The cast assumes the host activity is MainActivityQls; tapping the bottom image asks it
        // to scroll to section 1.
        mTvButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivityQls) getActivity()).setOnScroTwo(1);
            }
        });

        //设定PageView可用
         ppv.setButtomGone();
        ppv.setViewPagerEnable();
        mGridView.setOnItemClickListener(this);
        // The adapter starts on the still-empty appConfigList and shows tiles only after
        // getAppConfig's reply fills it.
        adapter = new IndexAdapterQls(getActivity(), appConfigList);
        mGridView.setAdapter(adapter);

        mPhoneStr = "12301";

        // The current time is passed as a millisecond string because IMTimeUtils parses its input
        // with Long.parseLong.
        String timeStamp = System.currentTimeMillis()+"";

        // Full date in the form year年month月day日 for the today label.
        tv_day_time.setText(IMTimeUtils.stampToTime(timeStamp,"yyyy年MM月dd日"));
        // A null pattern makes getYear fall back to its default four-digit year with the 年 suffix.
        tv_year_time.setText(IMTimeUtils.getYear(timeStamp,null));

        //拉取功能模块数据
        getAppConfig();

        //统计数字信息
        getPersonNumber();
    }


    /**
     * 获取今日和本年的人数统计
     */
    public void getPersonNumber() {
        // Expects a reply shaped like {"data":{"dayRtNum":..,"yearRecNum":..}}. A missing key
        // throws JSONException, which is only logged, and the count labels then stay as they were.
        RequestData.getPersonNumberNew(getActivity(),new RequestData.RequestInterface() {
            @Override
            public void returnData(String result) {
                try {
                    // An empty reply returns without touching the labels. The failure callback
                    // below is also empty, so a failed request shows nothing.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.getJSONObject("data");
                    String todayNum = object.getString("dayRtNum");
                    String yearNum = object.getString("yearRecNum");

                    tv_day.setText(todayNum);
                    tv_year.setText(yearNum);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void returnFailer(int type) {
            }
        });
    }

    /**
     * 获取APP配置信息
     */
    public void getAppConfig() {
        RequestData.getAppConfig(getActivity(), new RequestData.RequestInterface() {
            @Override
            public void returnData(String result) {
                try {
                    // The grid and background lists are emptied first so that a repeated call
                    // does not show duplicate tiles or backgrounds.
                    appConfigList.clear();
                    // Clearing here prevents duplicate tiles and backgrounds, but setBgImages is
                    // still run on each successful reply and adds its own dot views.
                    bgList.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    String stateStr = jsonObject.getString("state");
                    // Needs state "success" and a non-null "data". A reply without "state" or
                    // "data" throws JSONException, which shows the retry toast in the catch below.
                    if (stateStr.equals("success")&& HelpUtils.isnotNull(jsonObject.getString("data"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String status = object.getString("status");
                                // Only entries whose status is the string "1" are used; any other
                                // value, such as "0", drops the entry entirely.
                                if ("1".equals(status)) {
                                    AppConfig config = new AppConfig();
                                    config.setName(object.getString("name"));
                                    config.setCode(object.getString("code"));
                                    config.setPath(object.getString("path"));
                                    config.setSort(object.getString("sort"));
                                    config.setStatus(object.getString("status"));
                                    //将背景单独处理
                                   if(object.getString("code").equals("index_bg")||object.getString("name").equals("背景")){//软件的背景
                                       // An entry counts as a background when either its code or
                                       // its name matches, so a tile whose name alone matches
                                       // would also go here.
                                       bgList.add(object.getString("path"));
                                   }else {
                                       appConfigList.add(config);
                                   }
                                }
                            }
                            // Runs on every non-empty "data" array, even when no background was
                            // found; setBgImages then hides the dot row and hands the pager an
                            // empty array.
                            setBgImages();//设置背景图片轮播
                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast.showText("暂未配置功能模块！");
                        }
                    } else {
                        ShowToast.showText("暂未配置功能模块！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowToast.showText("获取配置数据错误，请稍后重试！");
                }
            }

            @Override
            public void returnFailer(int type) {
                // Failure type 3 and type 2 each get their own toast, and any other type is
                // ignored without a message.
                if (type == 3) {
                    ShowToast.showText("获取配置数据错误，请稍后重试！");
                } else if (type == 2) {
                    ShowToast.showText("获取配置数据失败，请检查网络是否连接或网络状态是否良好！");
                }
            }
        });
    }


    /**
     * 登录
     */
    public static void login() {
        // Static so other code can log in again without an instance. It runs on a ProxyThread
        // because open and login are network calls, and Global.androidClient must already be set.
        new ProxyThread().start(new Runnable() {
            @Override
            public void run() {
                // Closing first means each attempt opens a fresh connection even when an earlier
                // one is still open.
                Global.androidClient.close();
                //连接服务器
                if (!Global.androidClient.open(Config.VIDEOHOST, Config.VIDEOPORT)) {
                    // A failed open is closed again and reported through showMsg, because this
                    // code is not on the main thread.
                    Global.androidClient.close();
                    showMsg("连接服务器失败!");
                    return;
                }

                //创建一个超时检测
                timeoutChecker = new TimeoutChecker(10000, new TimeoutException("Timeout"));//10秒钟超时
                timeoutChecker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        showMsg("登录超时");
                    }
                });
                timeoutChecker.start();

                //发送登录请求
                if (!Global.androidClient.login("admin", "YOUR_PASSWORD", false)) {
                    // A false return means the request was never sent, so the checker is canceled
                    // to stop a false timeout message, and the client is closed. A sent request is
                    // answered later via StateChange.
                    timeoutChecker.setCanceled(true);//没有发出的登录不会超时
                    Global.androidClient.close();
                    showMsg("发送登录请求失败!");
                }
            }
        });
    }


    @Override
    public void StateChange(StatusTypez st, Object message) {
        // Connection states only produce toasts through showMsg; the application messages arriving
        // as GotMsg are handled below.
        switch (st) {
            case Connected://连接成功
                showMsg("连接成功");
                break;
            case Timeout://连接超时
                showMsg("连接超时");
                break;
            case DisConnected://连接断开
                showMsg("连接断开");
                break;
            case ReConnectSuccess://重连成功
                showMsg("重连成功");
                break;
            case ReConnectFailed://重连失败
                showMsg("重连失败");
                break;

            case GotMsg: {
                // A login reply goes to loginHandle, which also cancels the timeout checker.
                if (message instanceof LoginRespMsg)
                    loginHandle((LoginRespMsg) message);
                else if (message instanceof GetChildsRespMsg) {
                    // A child-node reply also counts as an answer, so it cancels the pending
                    // timeout.
                    if (timeoutChecker != null) timeoutChecker.setCanceled(true);

                    ArrayList<Node> nodes = (ArrayList<Node>) ((GetChildsRespMsg) message).getNodes();

                    // An empty or null node list returns early; a non-empty list is cast and then
                    // left unused past this check.
                    if (nodes == null || nodes.size() == 0)
                        return;//没有节点信息可供处理
                }
            }
            break;
        }
    }




    /**
     * 绑定GridView的点击事件，按功能编码打开对应页面
     *
     * @param parent   勿管
     * @param view     勿管
     * @param position 点击条目的位置
     * @param id       勿管
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes appConfigList directly, because the adapter shows that same list in the
        // same order.
        AppConfig config = appConfigList.get(position);
        String code = config.getCode();
        // Tiles are matched by their server code, and a code not listed here does nothing. Web
        // pages open through Common.href2WebPage with the tile name or an empty title, and native
        // screens through PhoneUtils.hrefActivity.
        if (code.equals("index_people")) {//人数统计
            // For some codes the target depends on Config.APPID or Config.CITYNAME; the last else
            // branch is the default for all other builds.
            if ("81968".equals(Config.APPID)) {//特定应用的配置
                Common.href2WebPage(getActivity(), "file:///android_asset/web/realnumber_tjjz.html", config.getName(), true);
            }else if("42677".equals(Config.APPID)){//特定应用的配置
                Common.href2WebPage(getActivity(), "http://widget.vendor.example/manage/mobile/project.html?pid=1013593782198861824&sid=1533731558572294144&pageId=1550313780276232192", config.getName(), true);
            }else {
                Common.href2WebPage(getActivity(), "file:///android_asset/web/realnumber.html", config.getName(), true);
            }
        } else if (code.equals("index_vedio")) {//视频直播
            PhoneUtils.hrefActivity(getActivity(),new VedioListActivity(),0);
        } else if (code.equals("index_business")) {//运行监测
            if (Config.APPID.equals("53342")){//特定应用的版本
                Common.href2WebPageErds(getActivity(), "file:///android_asset/web/Operator2.html", config.getName(), false);
            }else if(Config.CITYNAME.equals("祁连山")){
                // Passes the city name from SplashActivity.infoConfig under the "scenryName"
                // extra, the same key the weather tile uses.
                PhoneUtils.hrefActivity(getActivity(),new YunActivityQls(),"scenryName", SplashActivity.infoConfig.getCityName(),0);
            }else {
                Common.href2WebPage(getActivity(), "file:///android_asset/web/Operator.html", config.getName(), false);
            }
        } else if (code.equals("index_scenery")) {//景区可视化
            Common.href2WebPage(getActivity(), "file:///android_asset/web/resourceStatInfo.html?type=3", "", true);
        } else if (code.equals("index_consumption")) {//消费统计
            Common.href2WebPage(getActivity(), "file:///android_asset/web/index.html", "", true);
        }else if (code.equals("index_hotel")) {//酒店
            Common.href2WebPage(getActivity(), "file:///android_asset/web/resourceStatInfo.html?type=1", "", true);
        }else if (code.equals("index_travel")) {//旅行社
            Common.href2WebPage(getActivity(), "file:///android_asset/web/resourceStatInfo.html?type=2", "", true);
        } else if (code.equals("index_team")) {//旅游团队
            PhoneUtils.hrefActivity(getActivity(),new TourTeamListActivity(),"title",config.getName(),0);
        } else if (code.equals("index_bus")) {//自驾，旅游大巴
            PhoneUtils.hrefActivity(getActivity(),new BusListActivity(),0);
        } else if (code.equals("index_guide")) {//地陪
            Common.href2WebPage(getActivity(), "file:///android_asset/web/resourceStatInfo.html?type=4", "", true);
        }else if (code.equals("index_map")) {//Map
           PhoneUtils.hrefActivity(getActivity(),new MapNewActivity(),0);
        }else if (code.equals("index_collect")) {//信息收集
            // Three codes open CollectActivity, and the tile name passed as "title" is the only
            // thing that tells them apart.
            PhoneUtils.hrefActivity(getActivity(),new CollectActivity(),"title",config.getName(),0);
        } else if(code.equals("index_weather")){//天气信息
            PhoneUtils.hrefActivity(getActivity(),new WeatherActivityQls(),"scenryName", SplashActivity.infoConfig.getCityName(),0);
        }else if (code.equals("index_protecting")) {//保护信息
            Common.href2WebPage(getActivity(), "file:///android_asset/web/ProtectInfo.html", "", true);
        }else if(code.equals("index_address")) {//通讯录
                PhoneUtils.hrefActivity(getActivity(), new CallActivity(), 0);
        }else if(code.equals("index_emergency")) {//应急信息
                PhoneUtils.hrefActivity(getActivity(), new CollectActivity(),"title",config.getName(), 0);
        } else if(code.equals("index_dataCollect")) {//数据收集
            PhoneUtils.hrefActivity(getActivity(), new CollectActivity(),"title",config.getName(), 0);
        } else if(code.equals("index_report")) {//信息上报
            PhoneUtils.hrefActivity(getActivity(), new UpdataScenicActivity(),0);
        }else if(code.equals("index_culture")) {//文化演艺
            Common.href2WebPage(getActivity(), "file:///android_asset/web/resourceStatInfo.html?type=5", "", true);
        }else if(code.equals("index_ticket")) {//门票信息
            Common.href2WebPage(getActivity(),"http://widget.vendor.example/manage/mobile/project.html?pid=1013593782198861824&sid=1527198082033385472&pageId=1527198128523051008", config.getName(), true);
        }else if(code.equals("index_strategy")) {//旅游攻略
            // This tile is the only one opened with a plain startActivity instead of the
            // PhoneUtils or Common helpers.
            startActivity(new Intent(getActivity(), SceneryListNewActivity.class));
        }else if(code.equals("index_income")) {//旅游收入
            Common.href2WebPage(getActivity(),"http://widget.vendor.example/manage/mobile/project.html?pid=1013593782198861824&sid=1550319836528246784&pageId=1550320159468683264", config.getName(), true);
        }else if(code.equals("index_tourist")) {//游客流向
            Common.href2WebPage(getActivity(),"http://widget.vendor.example/manage/mobile/project.html?pid=1013593782198861824&sid=1551854797722877952&pageId=1551854927943434240", config.getName(), true);
        }

}




    /**
     * 首页轮播项赋值，设定轮播项不存在时隐藏
     */
    private void setImages() {
        // Reads the carousel entries from the JSON array cached under "indexScenicInfo". An empty
        // or missing value hides the pager, as does any parse error caught below.
        String indexInfo = SpFile.getString("indexScenicInfo");
        if (HelpUtils.isnotNull(indexInfo)) {
            try {
                JSONArray array = new JSONArray(indexInfo);
                if (array != null) {
                    int length = array.length();
                    if (length >= 1) {
                        ppv.setVisibility(View.VISIBLE);
                        images = new String[length];
                        codes = new String[length];
                        ids=new String[length];
                        for (int i = 0; i < images.length; i++) {
                            obj = array.getJSONObject(i);
                            // An entry with a null "urlphoto" leaves null in images, codes and ids
                            // at that index while the loop moves on.
                            if (HelpUtils.isnotNull(obj.get("urlphoto"))) {
                                String url= (String) obj.get("urlphoto");
                                // Absolute http or https URLs are kept as they are. A relative
                                // path is prefixed with Constant1.URL, so "a/b.jpg" becomes
                                // Constant1.URL + "a/b.jpg".
                                if (url.startsWith("http://")||url.startsWith("https://")){

                                }else {
                                    url = Constant1.URL + obj.getString("urlphoto");
                                }
                                images[i] = url;
                                // A missing resourcecode or id becomes "0", so the detail screen
                                // always gets a non-null extra.
                                codes[i] = HelpUtils.isnotNull(obj.get("resourcecode")) ? obj.getString("resourcecode") : "0";
                                ids[i] = HelpUtils.isnotNull(obj.get("id")) ? obj.getString("id") : "0";

                            }
                        }

                        // With exactly one image, obj is that single entry, so its name becomes
                        // the alt text stored in InitMainApplication.STATICMAP, and the dot row is
                        // hidden.
                        if (images.length == 1) {
                            InitMainApplication.STATICMAP.put("Z_VIEWPAGELOOK_PICS_OF_ALT", new String[]{obj.getString("name")});
                            llcontain.setVisibility(View.GONE);
                        } else {
                            // INVISIBLE keeps the dot row's layout space, unlike GONE. One dot is
                            // inflated per image.
                            llcontain.setVisibility(View.INVISIBLE);
                            View view;
                            for (int i = 0; i < images.length; i++) {
                                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dot, null);
                                llcontain.addView(view);
                            }
                            // The first dot starts checked because the pager opens on page 0.
                            CheckedTextView dvb = (CheckedTextView) ((LinearLayout) (llcontain.getChildAt(0))).getChildAt(0);
                            dvb.setChecked(true);
                        }
                        // A tap on a page opens SceneryDetailActivity with the code and id stored
                        // at that page's index.
                        PhoneUtils.setImagesPageView2(ppv, images, true, true, R.drawable.dot_normal, R.drawable.dot_select, 12, 12, 20, 2, new ViewpageLookfunClickinterface() {
                            @Override
                            public void returnclick(int currentPage) {
                                Bundle bundle = new Bundle();
                                bundle.putString("scenicCode", codes[currentPage]);
                                bundle.putString("id", ids[currentPage]);
                                PhoneUtils.hrefActivity(getActivity(), new SceneryDetailActivity(), bundle, 0);
                            }
                        }, HelpUtils.getIntOnlyOne(), new ViewpageLookfunChooseinterface() {
                            @Override
                            public void selected(int position) {
                                if (llcontain != null && llcontain.getChildCount() > 0) {
                                    for (int i = 0; i < llcontain.getChildCount(); i++) {
                                        // Only the dot whose index equals the selected page is
                                        // checked. For example, with three dots and position 1 the
                                        // states become unchecked, checked, unchecked.
                                        if (position == i) {
                                            CheckedTextView dvb = (CheckedTextView) ((LinearLayout) (llcontain.getChildAt(i))).getChildAt(0);
                                            dvb.setChecked(true);
                                        } else {
                                            CheckedTextView dvb = (CheckedTextView) ((LinearLayout) (llcontain.getChildAt(i))).getChildAt(0);
                                            dvb.setChecked(false);
                                        }
                                    }

                                }
                            }
                        });
                    }else {
                        ppv.setVisibility(View.GONE);
                    }
                }else {
                    ppv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any error while building the carousel, including a JSON or cast failure, hides
                // the whole pager.
                e.printStackTrace();
                ppv.setVisibility(View.GONE);
            }
        } else {
            ppv.setVisibility(View.GONE);
        }
    }


    /**
     * 首页背景图轮播项赋值
     */
    private void setBgImages() {
        // A single background, or none, hides the dot row. Otherwise one dot is appended per
        // background with the first one checked, using the same item_dot layout rule as setImages.
        if (bgList.size()<=1){
            llcontain.setVisibility(View.GONE);
        } else {
            // One dot per background; like setImages, this appends to llcontain without removing
            // dots added earlier.
            llcontain.setVisibility(View.INVISIBLE);
            View view;
            for (int i =  0; i < bgList.size(); i++) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dot, null);
                llcontain.addView(view);
            }
            CheckedTextView dvb = (CheckedTextView) ((LinearLayout) (llcontain.getChildAt(0))).getChildAt(0);
            dvb.setChecked(true);
        }
        // Backgrounds are passed as a String array in the order they appeared in the config reply.
        PhoneUtils.setImagesPageView2(ppv, bgList.toArray(new String[bgList.size()]), true, true, R.drawable.dot_normal, R.drawable.dot_select, 12, 12, 20, 2, new ViewpageLookfunClickinterface() {
            @Override
            public void returnclick(int currentPage) {
                //背景图没有对应的景区编码时不跳转
                if (codes == null || ids == null || currentPage >= codes.length || currentPage >= ids.length) {
                    // codes and ids come only from setImages, so the index checks also cover the
                    // case where there are more backgrounds than cached entries.
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("scenicCode", codes[currentPage]);
                bundle.putString("id", ids[currentPage]);
                PhoneUtils.hrefActivity(getActivity(), new SceneryDetailActivity(), bundle, 0);
            }
        }, HelpUtils.getIntOnlyOne(), new ViewpageLookfunChooseinterface() {
            @Override
            public void selected(int position) {
                if (llcontain != null && llcontain.getChildCount() > 0) {
                    for (int i = 0; i < llcontain.getChildCount(); i++) {
                        if (position == i) {
                            CheckedTextView dvb = (CheckedTextView) ((LinearLayout) (llcontain.getChildAt(i))).getChildAt(0);
                            dvb.setChecked(true);
                        } else {
                            CheckedTextView dvb = (CheckedTextView) ((LinearLayout) (llcontain.getChildAt(i))).getChildAt(0);
                            dvb.setChecked(false);
                        }
                    }

                }
            }
        });

    }


    /**
     * 封装一个handler发送消息
     *
     * @param str
     */
    static final int STRING_MSG = 0x0;
    /**
     * Static and created without a Looper argument, so it binds to the looper of the thread that
     * first loads this class. Calls from worker and client threads are posted there to show
     * toasts.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case STRING_MSG: {
                    ShowToast.showText(msg.obj.toString());
                }
                break;
            }
        }
    };
    /**
     * Static so that the static login() and the instance callbacks loginHandle and StateChange
     * share the same pending checker.
     */
    static TimeoutChecker timeoutChecker;

    /**
     * Wraps the text in a STRING_MSG message, so showMsg can be called from any thread.
     */
    private static void showMsg(String str) {
        handler.sendMessage(handler.obtainMessage(STRING_MSG, str));
    }
    /**
     * 收到登录请求应答
     *
     * @param m
     */
    private void loginHandle(LoginRespMsg m) {
        if (m == null) return;
        // A reply arrived, so the pending timeout is canceled whether the login succeeded or not.
        if (timeoutChecker != null) timeoutChecker.setCanceled(true);

        // Any unsuccessful reply is reported as a wrong user name or password and sets isLogin to
        // false.
        if (!m.isSuccess()) {
            showMsg("登录出错，用户名或密码错误");
            isLogin = false;
        } else {
            showMsg("登录成功");
            isLogin = true;
        }
    }

    final int UPDATE_LIST = 1;
    final int SHOW_WAITE = 2;
    final int CANCEL_WAITE = 3;
}
