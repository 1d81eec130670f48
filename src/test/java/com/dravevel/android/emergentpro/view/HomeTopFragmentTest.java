/*
 * Tests the two-page home screen of MainActivityQls. It checks the top fragment's module grid,
 * counters, dates and background carousel, the arrows that move the vertical pager, and the
 * mapping from module code to screen. Module data comes from the getAppConfig reply, which tests
 * replace through Standins.backend.answer before launching. Each error reply is checked through
 * the toast it shows. IMTimeUtils formatting is checked in a fixed time zone.
 */
package com.dravevel.android.emergentpro.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.MainActivityQls;
import com.dravevel.android.emergentpro.entity.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import standin.Standins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTopFragmentTest extends AppTest {

    /**
     * Returns the first attached fragment of the given class and fails the test when there is
     * none.
     */
    static <T extends Fragment> T fragment(MainActivityQls home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each dot is a LinearLayout whose first child is a CheckedTextView; its checked state marks
     * the current carousel page.
     */
    private static boolean dotChecked(LinearLayout dots, int i) {
        return ((CheckedTextView) ((LinearLayout) dots.getChildAt(i)).getChildAt(0)).isChecked();
    }

    @Test
    public void arrowsMoveBetweenTheTwoPages() {
        MainActivityQls home = launch(MainActivityQls.class, null);
        VerticalViewPager pager = (VerticalViewPager) home.findViewById(R.id.vp_guide);
        assertEquals(2, pager.getAdapter().getCount());
        // tv_buttom on the top page moves the pager to page 1, and iv_up on the lower page returns
        // it to page 0.
        fragment(home, HomeTopFragment.class).getView().findViewById(R.id.tv_buttom).performClick();
        assertEquals(1, pager.getCurrentItem());
        fragment(home, HomeButtomFragment.class).getView().findViewById(R.id.iv_up).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void gridCountsDatesAndDotsComeFromTheBackend() {
        MainActivityQls home = launch(MainActivityQls.class, null);
        View top = fragment(home, HomeTopFragment.class).getView();
        GridView grid = (GridView) top.findViewById(R.id.index_gridview);
        // Waits for both the seven modules and the left counter, so the data the checks below read
        // has arrived.
        waitFor(() -> grid.getAdapter().getCount() == 7 && text(top, R.id.tv_number_left).equals("1286"));
        assertEquals("人数统计", ((AppConfig) grid.getAdapter().getItem(0)).getName());
        assertEquals("应急信息", ((AppConfig) grid.getAdapter().getItem(6)).getName());
        assertEquals("356802", text(top, R.id.tv_number_right));
        // Dates follow the device clock: the left one shows today's full date and the right one
        // the current year, both in the 年 form.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(top, R.id.tv_time_left));
        assertEquals(new SimpleDateFormat("yyyy年").format(new Date()), text(top, R.id.tv_time_right));

        // The two backgrounds ("index_bg" and the one named 背景) play in the carousel, one dot each.
        LinearLayout dots = (LinearLayout) top.findViewById(R.id.llcontain);
        // Only the first dot starts checked; two seconds of main-looper time move the carousel to
        // the second one.
        assertEquals(2, dots.getChildCount());
        assertTrue(dotChecked(dots, 0));
        assertFalse(dotChecked(dots, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dotChecked(dots, 0));
        assertTrue(dotChecked(dots, 1));
    }

    @Test
    public void configAnswersWithoutModulesShowTheirToasts() {
        // A fail state and an empty success both mean there are no modules, a body that is not
        // JSON gives the data error, and a dropped request gives the network toast.
        assertToast("{\"state\":\"fail\",\"data\":[]}", "暂未配置功能模块！");
        assertToast("{\"state\":\"success\",\"data\":[]}", "暂未配置功能模块！");
        assertToast("oops", "获取配置数据错误，请稍后重试！");
        Standins.backend.drop("getAppConfig");
        assertToast(null, "获取配置数据失败，请检查网络是否连接或网络状态是否良好！");
        Standins.backend.clearAnswers();

        // Entries whose status is not "1" are left out; a single background hides the dots.
        Standins.backend.answer("getAppConfig", "{\"state\":\"success\",\"data\":["
                + "{\"name\":\"背景\",\"code\":\"x\",\"path\":\"p\",\"sort\":\"0\",\"status\":\"1\"},"
                + "{\"name\":\"人数统计\",\"code\":\"index_people\",\"path\":\"p\",\"sort\":\"1\",\"status\":\"1\"},"
                + "{\"name\":\"视频直播\",\"code\":\"index_vedio\",\"path\":\"p\",\"sort\":\"2\",\"status\":\"0\"}]}");
        // Of the two kept entries, the one named 背景 goes to the carousel, not the grid, which
        // leaves a grid count of 1.
        View top = fragment(launch(MainActivityQls.class, null), HomeTopFragment.class).getView();
        GridView grid = (GridView) top.findViewById(R.id.index_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(View.GONE, top.findViewById(R.id.llcontain).getVisibility());
    }

    /**
     * A null answer leaves the current endpoint setup, such as a drop, in place. Toasts are reset
     * after each match, so the next call cannot pass on an earlier toast.
     */
    private static void assertToast(String answer, String toast) {
        if (answer != null) {
            Standins.backend.answer("getAppConfig", answer);
        }
        launch(MainActivityQls.class, null);
        waitFor(() -> ShadowToast.showedToast(toast));
        ShadowToast.reset();
    }

    @Test
    public void everyModuleCodeOpensItsPage() {
        // The widget pages share this prefix and differ only in what follows sid.
        String widget = "http://widget.vendor.example/manage/mobile/project.html?pid=1013593782198861824&sid=";
        String web = "file:///android_asset/web/";
        // Each row holds a module code, the simple name of the expected activity, the extra key to
        // check (null for none) and that extra's expected value.
        String[][] modules = {
                {"index_people", "WebActivity", "htmlUrl", web + "realnumber.html"},
                {"index_vedio", "VedioListActivity", null, null},
                {"index_business", "YunActivityQls", "scenryName", "祁连山"},
                {"index_scenery", "WebActivity", "htmlUrl", web + "resourceStatInfo.html?type=3"},
                {"index_consumption", "WebActivity", "htmlUrl", web + "index.html"},
                {"index_hotel", "WebActivity", "htmlUrl", web + "resourceStatInfo.html?type=1"},
                {"index_travel", "WebActivity", "htmlUrl", web + "resourceStatInfo.html?type=2"},
                {"index_team", "TourTeamListActivity", "title", "index_team名"},
                {"index_bus", "BusListActivity", null, null},
                {"index_guide", "WebActivity", "htmlUrl", web + "resourceStatInfo.html?type=4"},
                {"index_map", "MapNewActivity", null, null},
                {"index_collect", "CollectActivity", "title", "index_collect名"},
                {"index_weather", "WeatherActivityQls", "scenryName", "祁连山"},
                {"index_protecting", "WebActivity", "htmlUrl", web + "ProtectInfo.html"},
                {"index_address", "CallActivity", null, null},
                {"index_emergency", "CollectActivity", "title", "index_emergency名"},
                {"index_dataCollect", "CollectActivity", "title", "index_dataCollect名"},
                {"index_report", "UpdataScenicActivity", null, null},
                {"index_culture", "WebActivity", "htmlUrl", web + "resourceStatInfo.html?type=5"},
                {"index_ticket", "WebActivity", "htmlUrl", widget + "1527198082033385472&pageId=1527198128523051008"},
                {"index_strategy", "SceneryListNewActivity", null, null},
                {"index_income", "WebActivity", "htmlUrl", widget + "1550319836528246784&pageId=1550320159468683264"},
                {"index_tourist", "WebActivity", "htmlUrl", widget + "1551854797722877952&pageId=1551854927943434240"}};
        // No background among them: the carousel stays empty.
        JSONArray data = new JSONArray();
        for (String[] module : modules) {
            JSONObject entry = new JSONObject();
            // Each name is the code plus 名, so a title extra can be traced back to its module.
            entry.put("name", module[0] + "名");
            entry.put("code", module[0]);
            entry.put("path", "p");
            entry.put("sort", "1");
            // Status 1 on every entry keeps each of them in the grid.
            entry.put("status", "1");
            data.add(entry);
        }
        Standins.backend.answer("getAppConfig", "{\"state\":\"success\",\"data\":" + data.toJSONString() + "}");
        HomeTopFragment top = fragment(launch(MainActivityQls.class, null), HomeTopFragment.class);
        GridView grid = (GridView) top.getView().findViewById(R.id.index_gridview);
        waitFor(() -> grid.getAdapter().getCount() == modules.length);
        for (int i = 0; i < modules.length; i++) {
            // A fresh view is built for position i and passed with the position and id i, so the
            // grid's click listener starts that module's screen.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent opened = nextStarted();
            assertTrue(modules[i][0], opened.getComponent().getClassName().endsWith("." + modules[i][1]));
            if (modules[i][2] != null) {
                assertEquals(modules[i][0], modules[i][3], opened.getStringExtra(modules[i][2]));
            }
            if (modules[i][1].equals("WebActivity")) {
                // Only the realnumber page and the widget pages get the module name as their
                // title; the other web pages get an empty title.
                boolean named = modules[i][3].startsWith(widget) || modules[i][3].contains("realnumber");
                assertEquals(modules[i][0], named ? modules[i][0] + "名" : "", opened.getStringExtra("title"));
            }
        }
    }

    @Test
    public void stampsFormatAsDatesAndYears() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is fixed so the stamp gives the same local time on any machine, and it is
        // restored in finally. A null pattern gives the full date and time to the second. getYear
        // with null gives the four-digit year followed by 年, and with yy only the last two digits.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            String stamp = "1700000000000";
            assertEquals("2023-11-15 06:13:20", IMTimeUtils.stampToTime(stamp, null));
            assertEquals("2023年11月15日", IMTimeUtils.stampToTime(stamp, "yyyy年MM月dd日"));
            assertEquals("2023年", IMTimeUtils.getYear(stamp, null));
            assertEquals("23", IMTimeUtils.getYear(stamp, "yy"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
