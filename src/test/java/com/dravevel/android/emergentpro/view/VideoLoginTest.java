/*
 * Checks the home screen's login to the video platform through the toasts it shows and
 * HomeTopFragment.isLogin. The second test runs four logins in turn: a good one, a wrong password,
 * a port with no listener, and a server that never answers.
 */
package com.dravevel.android.emergentpro.view;

import com.dravevel.android.Config;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.MainActivityQls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import standin.Standins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideoLoginTest extends AppTest {

    private static void loginShows(String toast) {
        // Clears earlier toasts, so a matching toast from a previous login cannot end the wait
        // early.
        ShadowToast.reset();
        HomeTopFragment.login();
        waitFor(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void homeLogsInToTheVideoPlatform() {
        HomeTopFragment.isLogin = false;
        launch(MainActivityQls.class, null);
        waitFor(() -> ShadowToast.showedToast("连接成功") && ShadowToast.showedToast("登录成功"));
        assertTrue(HomeTopFragment.isLogin);
    }

    @Test
    public void refusedUnreachableAndSilentServers() throws Exception {
        launch(MainActivityQls.class, null);
        waitFor(() -> ShadowToast.showedToast("登录成功"));

        String password = Standins.video.account.getString("password");
        // Once the server accepts a different password, the one the app sends no longer matches.
        // The finally block restores it for later logins and tests.
        Standins.video.account.put("password", "another");
        try {
            loginShows("登录出错，用户名或密码错误");
            assertFalse(HomeTopFragment.isLogin);
        } finally {
            Standins.video.account.put("password", password);
        }

        int port = Config.VIDEOPORT;
        // Binding port 0 takes a free port. Closing it at once leaves nothing listening there, so
        // the next connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.VIDEOPORT = closed.getLocalPort();
        }
        try {
            loginShows("连接服务器失败!");
        } finally {
            Config.VIDEOPORT = port;
        }

        // The timeout comes 10 s after this login, not earlier from one of the answered logins.
        Standins.video.silent = true;
        long start = System.currentTimeMillis();
        loginShows("登录超时");
        // The 9.5 s lower bound proves the timeout did not fire early, with a little margin under
        // 10 s.
        assertTrue(System.currentTimeMillis() - start >= 9500);
    }
}
