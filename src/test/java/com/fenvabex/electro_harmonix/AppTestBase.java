/*
 * Gives every test the running MainApplication plus helpers that drive the UI as a user would. The
 * helpers start an activity and drain the main looper, dispatch taps, read the latest alert dialog
 * and the next started intent, and collect analytics hits from the log. Helpers that change state
 * end with idle(), so posted work runs before the test asserts. ParseReset.destroy after each test
 * lets the next test's application onCreate initialize Parse again.
 */
package com.fenvabex.electro_harmonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.extensions.TouchImageView;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app as Robolectric starts it, and undoing the Parse SDK after each
 * test (it allows one initialization per process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainApplication app;

    @Before
    public void setUpApp() {
        // Robolectric has already created the application and run its onCreate, so prefs and Parse
        // are set up by this point.
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void undoParse() {
        ParseReset.destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through creation to a resumed, visible state; idle then runs
        // whatever it posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    // The next activity that the given one started, or null
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one started, or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static CharSequence dialogTitle(AlertDialog dialog) {
        return shadowOf(dialog).getTitle();
    }

    // A finger down and up at a point of the view
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time and the up follows 50 ms later, short enough to
        // count as a tap rather than a long press.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle();
    }

    // A tap on a catalog or tutorial page where the point (x, y) of its design frame (tablet
    // 1024 x 748, phone 736 x 394) shows, at the page's zoom and pan
    protected static void tapDesign(TouchImageView page, float x, float y) {
        boolean tablet = page.getResources().getBoolean(R.bool.isTablet);
        float zoom = page.getCurrentZoom();
        // Example: a tablet page 1024 px wide at zoom 2 with zoomed rect left 0.25; design x 700
        // gives (700 / 1024 - 0.25) * 2 * 1024 = 888 view pixels.
        tap(page, (x / (tablet ? 1024 : 736) - page.getZoomedRect().left) * zoom * page.getWidth(),
                (y / (tablet ? 748 : 394) - page.getZoomedRect().top) * zoom * page.getHeight());
    }

    // An app installed on the device and then disabled by the user
    protected static void disable(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The package has to be known to the package manager before its enabled state can be set.
        shadowOf(pm).installPackage(info);
        pm.setApplicationEnabledSetting(packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    // What the video player of a VideoActivity shows
    protected static String playerState(Activity video) {
        ViewGroup view = video.findViewById(R.id.youtube_view);
        // Assumes the player container's first child is a TextView holding the player's state
        // text.
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    // The analytics hits logged by the tracker
    protected static String trackerHits() {
        StringBuilder hits = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
            if (item.type == Log.INFO)
                hits.append(item.msg).append('\n');
        return hits.toString();
    }
}
