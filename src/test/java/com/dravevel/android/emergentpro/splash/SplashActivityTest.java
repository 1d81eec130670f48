/*
 * Covers the splash screen's start-up chain: runtime permissions, a device code read from or
 * written to a file on external storage, sign-in with that code, config loading, and a delayed
 * jump to the next screen. The start helper grants the permissions, writes the code when one is
 * given and runs the activity through setup. Each sign-in or config answer then leads to the tabs,
 * registration, a web page, or an error screen with a toast and a type.
 * InitMainApplication.AUTHCODE and Config.APPID are static and are set by the tests; APPID is
 * restored afterwards.
 */
package com.dravevel.android.emergentpro.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.android.dravevel.emergent.R;
import com.dravevel.android.Config;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.TabMainActivity;
import com.dravevel.android.emergentpro.WebActivity;
import com.dravevel.android.emergentpro.common.FileIOUtils;
import com.dravevel.android.emergentpro.register.RegisterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.Standins;
import z.com.basic.SpFile;
import z.com.systemutils.InitMainApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {
    /**
     * Device code that the backend answers as approved.
     */
    private static final String APPROVED = "9F3C2A7E5B1D4C6A8E0F1A2B3C4D5E6F";
    /**
     * Granted before each start, so the splash goes on to sign-in. The last test leaves them
     * ungranted to reach the permission request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static File macFile() {
        return new File(Environment.getExternalStorageDirectory(), "emergency_mac.txt");
    }

    /** Starts the splash as the launcher would, permissions granted, with this device code on file (null: none). */
    private static SplashActivity start(String device) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        if (device != null) {
            FileIOUtils.writeFileFromString(macFile().getPath(), device);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void approvedDeviceSignsInLoadsConfigAndOpensTheTabs() {
        // Cleared so the later assertion shows that sign-in set the auth code.
        InitMainApplication.AUTHCODE = "";
        SplashActivity splash = start(APPROVED);
        // The wait ends only when each of these config keys holds a stored value.
        String[] stored = {"indexScenicInfo", "indexTop", "vedioCity", "citys", "types1", "types5", "allScenic"};
        waitFor(() -> {
            for (String key : stored) {
                if (SpFile.getString(key).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        assertEquals("AUTH-QLS-0001", InitMainApplication.AUTHCODE);
        String splashImage = Standins.backend.host() + "/files/bg1.png";
        assertEquals(splashImage, SplashActivity.infoConfig.getLogoImg());
        assertEquals("祁连县", SplashActivity.infoConfig.getCityName());
        WebView web = (WebView) splash.findViewById(R.id.wv_splash);
        // The splash page gets the logo URL and the title through one javascript call, with both
        // values quoted as JSON strings.
        assertEquals("javascript:setData(" + JSONObject.quote(splashImage) + "," + JSONObject.quote("祁连山景区运营") + ")",
                shadowOf(web).getLastLoadedUrl());
        // Nothing has started yet; the next screen opens only after three seconds of main-looper
        // time have passed.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(TabMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherAnswersOpenTheirScreens() {
        // A new device: its code is made, written to the file, and read back on the next start.
        macFile().delete();
        // With the file removed, the splash makes a 32-character code, writes it to the file and
        // sends it to registration as macstr. The second start with no code given must read back
        // the same value.
        SplashActivity first = start(null);
        waitFor(first::isFinishing);
        String code = FileIOUtils.readFile2String(macFile().getPath());
        assertEquals(32, code.length());
        Intent register = nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(code, register.getStringExtra("macstr"));
        SplashActivity second = start(null);
        waitFor(second::isFinishing);
        assertEquals(code, nextStarted().getStringExtra("macstr"));

        // Pending and disabled devices lead to type 1, an unknown status and an unparsable config
        // to type 2, and network failures to type 0.
        assertErrorScreen("PENDING-DEVICE-0002", "审核中，请等待审核后再登录", 1);
        assertErrorScreen("DISABLED-DEVICE-0003", "您的账号暂未启用", 1);
        assertErrorScreen("ODD-DEVICE-0004", "未知状态！", 2);
        // answer replaces one endpoint's reply and drop makes it fail. clearAnswers runs after
        // each case so nothing carries into the next one.
        Standins.backend.answer("getInfoConfig", "not json");
        assertErrorScreen(APPROVED, "获取配置数据错误，请稍后再试！", 2);
        Standins.backend.clearAnswers();
        Standins.backend.drop("getInfoConfig");
        assertErrorScreen(APPROVED, "获取配置数据失败，请检查网络是否连接，或者网络状态是否良好！", 0);
        Standins.backend.clearAnswers();
        Standins.backend.drop("loginInMac");
        assertErrorScreen(APPROVED, "登录失败，请检查网络是否连接，或者网络状态是否良好！", 0);
        Standins.backend.clearAnswers();

        // With this APPID the splash opens WebActivity on a fixed page with no title bar instead
        // of the tabs. The old value is restored in finally so other tests keep the default.
        String appId = Config.APPID;
        Config.APPID = "53342";
        try {
            start(APPROVED);
            waitFor(() -> !SpFile.getString("allScenic").isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://en.tour.example/app/", web.getStringExtra("htmlUrl"));
            assertEquals(false, web.getBooleanExtra("title_show", true));
        } finally {
            Config.APPID = appId;
        }
    }

    /**
     * Starts with the given code and waits for the splash to finish. It then checks the toast and
     * the type extra sent to ErrorTipsActivity.
     */
    private static void assertErrorScreen(String device, String toast, int type) {
        SplashActivity splash = start(device);
        waitFor(splash::isFinishing);
        assertTrue(toast, ShadowToast.showedToast(toast));
        Intent tips = nextStarted();
        assertEquals(ErrorTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(type, tips.getIntExtra("type", -1));
    }

    @Test
    public void refusedOrInterruptedPermissionsEndTheSplash() {
        // Runs twice: first with every requested permission denied, then with the empty arrays an
        // interrupted request gives. Both runs must toast and finish.
        for (boolean interrupted : new boolean[]{false, true}) {
            ShadowToast.reset();
            // Built without granting anything, so the splash asks for permissions and the request
            // can be read back from the shadow.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // An interrupted request answers with empty arrays.
            String[] asked = interrupted ? new String[0] : request.requestedPermissions;
            int[] denied = new int[asked.length];
            java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            splash.onRequestPermissionsResult(request.requestCode, asked, denied);
            assertTrue(ShadowToast.showedToast("你已拒绝权限,请稍后重试!"));
            assertTrue(splash.isFinishing());
        }
    }
}
