/*
 * The start command's host: Android's launcher is not rebuilt here, so Robolectric stands in for
 * the device. It starts the stand-in servers, grants the permissions SplashActivity asks for, puts
 * the device code (-Ddevice, by default the approved device of stubs/data/backend.json) where a
 * device that has run the app before keeps it, launches SplashActivity as the launcher would and
 * follows each screen that starts, printing it and the texts it shows, then ends by itself.
 * Run by the README's start command; it is not part of the test suite.
 */
package standin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.android.emergentpro.common.FileIOUtils;
import com.dravevel.android.emergentpro.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static int toastsShown, dialogsShown;
    private static final String APPROVED_DEVICE = "9F3C2A7E5B1D4C6A8E0F1A2B3C4D5E6F";

    @Test
    public void start() throws Exception {
        Standins.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String device = System.getProperty("device", APPROVED_DEVICE);
        FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/emergency_mac.txt", device);
        System.out.println("== device code " + device + ", backend " + Standins.backend.host());

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 4 && screen != null; i++) {
            run(5);
            print(screen);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        System.out.println("== end");
    }

    /** Lets the app run for the given seconds of its clock, network answers included. */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("   toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
        }
        for (; dialogsShown < ShadowDialog.getShownDialogs().size(); dialogsShown++) {
            System.out.println("   dialog:");
            printTexts(ShadowDialog.getShownDialogs().get(dialogsShown).getWindow().getDecorView(), "     ");
        }
        View root = activity.getWindow().getDecorView();
        if (activity instanceof TabActivity) {
            Activity tab = ((TabActivity) activity).getLocalActivityManager().getCurrentActivity();
            System.out.println("   tab " + ((TabActivity) activity).getTabHost().getCurrentTabTag() + ": " + tab.getClass().getSimpleName());
        }
        printTexts(root, "   ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "web: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                printTexts(grid.getAdapter().getView(i, null, grid), indent + "[grid] ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
