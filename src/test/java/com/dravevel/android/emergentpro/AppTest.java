/*
 * Base for Robolectric tests of the app. Before each test it starts the Standins backend, clears
 * its canned answers, mounts external storage, and sets the auth code and splash config so pages
 * start as if signed in. Helpers pump the main looper until a condition holds, fetch the next
 * started intent, and launch an activity through its full start-up.
 */
package com.dravevel.android.emergentpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dravevel.android.emergentpro.entity.InfoConfig;
import com.dravevel.android.emergentpro.splash.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Standins;
import z.com.systemutils.InitMainApplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-ins and points the app at them; the app signed in, as after the splash. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void startStandins() throws Exception {
        Standins.start();
        Standins.backend.clearAnswers();
        Standins.video.silent = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InitMainApplication.AUTHCODE = "AUTH-QLS-0001";
        SplashActivity.infoConfig = new InfoConfig();
        SplashActivity.infoConfig.setCityName("祁连山");
    }

    /** Runs the main looper, network answers included, until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            // Advances the looper 10 ms, then sleeps so work on background threads, such as
            // network calls, can post results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last step posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        // Pops the next started intent from the application; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, so the activity is fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
