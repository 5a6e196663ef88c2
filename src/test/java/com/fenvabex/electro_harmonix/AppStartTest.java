/*
 * Checks that the launcher opens the catalog and that the first-run flags written by
 * MainApplication.onCreate behave as expected. The second test sets both flags to "false" and runs
 * onCreate again, showing that existing flags are left unchanged.
 */
package com.fenvabex.electro_harmonix;

import android.app.Activity;
import android.content.Intent;

import com.fenvabex.electro_harmonix.activity.CatalogActivity;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.parse.ParseReset;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensCatalogAfterMainApplicationMarksFirstRun() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is checked through the manifest's launch intent rather than
        // assumed.
        assertEquals(CatalogActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CatalogActivity.class, launch).setup().get();
        assertSame(app, activity.getApplication());
        // The catalog has shown its first-run welcome; the tutorial's is still to come
        assertEquals("Welcome to the Electro-Harmonix Mobile App.", dialogTitle(latestDialog()));
        assertEquals("true", MainApplication.prefs.getString("Tutorial", null));
    }

    @Test
    public void laterLaunchLeavesTheFlagsAlone() {
        MainApplication.prefs.edit().putString("firstRun", "false").putString("Tutorial", "false").apply();
        // Parse allows one initialization per process, so without this the second Parse.initialize
        // inside onCreate would fail; the base class destroys it again after the test.
        ParseReset.destroy();
        app.onCreate();
        assertEquals("false", MainApplication.prefs.getString("firstRun", null));
        assertEquals("false", MainApplication.prefs.getString("Tutorial", null));
    }
}
