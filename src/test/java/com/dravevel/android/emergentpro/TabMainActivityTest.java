/*
 * Checks the main tab screens against the Standins backend. The four radio buttons switch tabs,
 * and two back presses finish every registered activity. The version check shows an update dialog
 * whose button downloads and opens the installer, and no dialog appears when there is no update or
 * the download is not https. The two-tab variant shows the same dialog and switches its two tabs.
 */
package com.dravevel.android.emergentpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.call.CallActivity;
import com.dravevel.android.emergentpro.collect.CollectActivity;
import com.dravevel.android.emergentpro.mine.MineActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Standins;
import z.com.systemutils.InitMainApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabMainActivityTest extends AppTest {

    /**
     * True once a version-check request has arrived after index from and OkHttp has no calls still
     * running, so its answer has come back.
     */
    private static boolean asked(int from) {
        for (String request : Standins.backend.requests.subList(from, Standins.backend.requests.size())) {
            if (request.startsWith("/appserives/Services.aspx")) {
                return OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0;
            }
        }
        return false;
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_logo).getVisibility());
        for (int id : new int[]{R.id.rb_mainf_menu_2, R.id.rb_mainf_menu_3, R.id.line}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The same index pairs each button with its tab tag and hosted activity; the last press
        // returns to the home tab.
        int[] buttons = {R.id.rb_mainf_menu_2, R.id.rb_mainf_menu_3, R.id.rb_mainf_menu_mine, R.id.rb_mainf_menu_index};
        Class<?>[] tabs = {CallActivity.class, CollectActivity.class, MineActivity.class, MainActivityQls.class};
        String[] tags = {"TAB02", "TAB03", "TAB04", "TAB01"};
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) main.findViewById(buttons[i])).setChecked(true);
            assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
            assertEquals(tabs[i], main.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryActivity() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        // Snapshot taken before exiting, because exiting clears the registry.
        List<Activity> open = new ArrayList<>(InitMainApplication.allACTIVITY);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the exit toast.
        assertTrue(main.dispatchKeyEvent(back));
        assertTrue(ShadowToast.showedToast("再按一次退出!"));
        assertFalse(main.isFinishing());
        // No time passes between the presses, so this one falls within two seconds and exits.
        main.dispatchKeyEvent(back);
        assertTrue(open.contains(main));
        for (Activity activity : open) {
            assertTrue(activity.isFinishing());
        }
        assertTrue(InitMainApplication.allACTIVITY.isEmpty());
    }

    @Test
    public void updateDialogDownloadsTheNewVersion() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is centered, full width, uses the centered animation style and ignores
        // outside touches.
        android.view.WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        assertEquals(android.view.Gravity.CENTER, window.gravity);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, window.width);
        assertEquals(R.style.dialog_center_anim, window.windowAnimations);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        String ask = null;
        // Keeps the last version-check request made.
        for (String request : Standins.backend.requests) {
            ask = request.startsWith("/appserives/Services.aspx") ? request : ask;
        }
        // The query must carry the app id, method, token, app type and the installed version code.
        assertTrue(ask, ask.contains("AppId=YOUR_APP_ID&Method=AppVersion&token=TOKEN_PLACEHOLDER&AppType=1&VersionCode=1.1.3"));
        assertEquals("1.修复已知问题\n2.优化首页显示", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // Clicking tv_query swaps it for the progress area; the dialog closes once the download
        // ends.
        dialog.findViewById(R.id.tv_query).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_prograss).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_query).getVisibility());
        waitFor(() -> !dialog.isShowing());
        ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        // Maximum, progress and saved file size all equal the downloaded length, so the whole body
        // was counted and written to update.apk in the cache directory.
        assertEquals(262144, bar.getMax());
        assertEquals(262144, bar.getProgress());
        assertEquals(262144, new File(main.getCacheDir(), "update.apk").length());
        // Completion opens the file with the package-archive type.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noDialogWhenTheVersionIsCurrentOrItsDownloadIsNotHttps() {
        // One answer reports no update, and the other offers an update whose DownPath is plain
        // http; neither may show a dialog.
        String[] answers = {"{\"IsUpdate\":\"0\"}",
                "{\"IsUpdate\":\"1\",\"DownPath\":\"http://app.appvendor.example/files/app.apk\",\"AppUpdateInfo\":\"新版本\"}"};
        for (String answer : answers) {
            Standins.backend.answer("Services.aspx", answer);
            // Requests made before this launch are skipped while waiting.
            int from = Standins.backend.requests.size();
            launch(TabMainActivity.class, null);
            waitFor(() -> asked(from));
            assertNull(answer, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void twoTabVariantShowsHomeAndMineAndItsUpdateDialog() {
        TabMainActivity1 main = launch(TabMainActivity1.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.修复已知问题\n2.优化首页显示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        TabHost tabs = main.getTabHost();
        // Only two tabs exist, with home first and the mine button selecting tab index 1.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        assertEquals(MainActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
        ((RadioButton) main.findViewById(R.id.rb_mainf_menu_mine)).setChecked(true);
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(MineActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }
}
