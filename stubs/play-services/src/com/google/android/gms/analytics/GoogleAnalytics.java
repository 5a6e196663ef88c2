/* Stand-in for Google Play services (analytics): one instance per application, hands out trackers and logs activity starts and stops. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class GoogleAnalytics {
    private static final String TAG = "GoogleAnalytics";
    private static final Map<Context, GoogleAnalytics> INSTANCES = new WeakHashMap<Context, GoogleAnalytics>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GoogleAnalytics analytics = INSTANCES.get(app);
        if (analytics == null) {
            analytics = new GoogleAnalytics();
            INSTANCES.put(app, analytics);
        }
        return analytics;
    }

    public Tracker newTracker(String trackingId) {
        Log.i(TAG, "New tracker: " + trackingId);
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        // This stub only logs, whereas Play services sends a screen view to trackers that have
        // automatic activity tracking on.
        Log.i(TAG, "Activity start: " + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "Activity stop: " + activity.getClass().getName());
    }
}
