/* Stand-in for Google Play services (common): the stand-in services count as present unless the package manager reports "com.google.android.gms" as disabled. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(PLAY_SERVICES_PACKAGE);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return ConnectionResult.SERVICE_DISABLED;
            }
        } catch (IllegalArgumentException unknownPackage) {
            // Not installed on this device: the stand-in itself plays the part of the services.
        }
        // A missing services package counts as SUCCESS in this stub, whereas Play services reports
        // SERVICE_MISSING.
        return ConnectionResult.SUCCESS;
    }

    /** Returns an AlertDialog naming the error, or null for SUCCESS. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        // This stub ignores requestCode and its OK button only closes the dialog; the Play
        // services dialog offers a fix under that request code.
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services error")
                .setMessage("Error code " + errorCode + ": " + (errorCode == ConnectionResult.SERVICE_MISSING
                        ? "SERVICE_MISSING" : errorCode == ConnectionResult.SERVICE_DISABLED ? "SERVICE_DISABLED" : "UNKNOWN"))
                .setPositiveButton("OK", null)
                .create();
    }
}
