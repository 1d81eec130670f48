/*
 * Part of the host stand-in. Robolectric replaces TabActivity, TabHost and TabSpec with bookkeeping
 * fakes whose tabs never show their activities, and it cannot run the platform's
 * LocalActivityManager (that launches through ActivityThread internals Robolectric leaves empty).
 * These shadows let the platform's own TabActivity, TabHost and TabSpec run, and start each tab's
 * activity through Robolectric instead, as a child of the TabActivity (created, started and
 * resumed, its window's decor view handed to the TabHost), keeping which one is current.
 * Registered in src/test/resources/robolectric.properties.
 */
package standin;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.widget.TabHost;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

public class TabShadows {

    /** The platform's TabActivity. */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    /** The platform's TabHost. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** The platform's TabSpec. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

@Implements(LocalActivityManager.class)
public static class TabActivities {
    @RealObject
    private LocalActivityManager real;
    private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
    private String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> controller = started.get(id);
        if (controller == null) {
            Activity parent = ReflectionHelpers.getField(real, "mParent");
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), true,
                        parent.getClassLoader()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", parent);
            controller.create().start().postCreate(null).resume();
            started.put(id, controller);
        }
        currentId = id;
        return controller.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : started.get(currentId).get();
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> controller = started.get(id);
        return controller == null ? null : controller.get();
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : started.values()) {
            controller.pause().stop().destroy();
        }
        started.clear();
        currentId = null;
    }
}
}
