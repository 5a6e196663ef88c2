/*
 * Starts the app under Robolectric the way a device launch would. It looks up the package's
 * launcher intent, takes that activity through setup and drains the main looper. It then prints
 * the application class, the activity that opened and every visible non-empty text. If the last
 * dialog shown is an alert dialog, its texts are printed as well. Nothing is asserted, so a run
 * only fails when start-up itself throws.
 */
package com.fenvabex.electro_harmonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (not a test): does the launcher's part and prints the screen
 * that opens. Run: mvn -B test -Dtest=AppStart (with the Parse stand-in running, see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest's launcher entry, so the run follows whatever
        // activity the manifest declares rather than a fixed class.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs tasks posted to the main looper during start-up, so their effects are on screen
        // before anything is printed.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Opened: " + activity.getClass().getName());
        System.out.println("Texts on screen:");
        printTexts(activity.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            System.out.println("Dialog:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first, parent before children; isShown excludes views hidden
        // themselves or through an ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
