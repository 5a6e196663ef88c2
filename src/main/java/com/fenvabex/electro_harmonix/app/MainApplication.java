/*
 * Prepares the process before any activity runs. On first launch it writes the two welcome flags
 * into the default shared preferences. It then initializes the Parse SDK against the server named
 * in resources and starts a background query, whose results are appended to
 * ParseDataStorage.newData when it completes. prefs is static, so activities and tests read the
 * object onCreate assigned; it is null until onCreate has run. Analytics trackers are created on
 * first request and cached per TrackerName, so every caller asking for APP_TRACKER gets the same
 * object.
 */
package com.fenvabex.electro_harmonix.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.model.ParseDataStorage;
import com.fenvabex.electro_harmonix.model.ParseNewData;
import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.HashMap;
import java.util.List;

/**
 * The app's start: shared preferences, the analytics trackers and the announcements loaded from
 * the Parse backend.
 */
public class MainApplication extends Application {

    /**
     * Static so any class can read the flags without a Context; it is assigned in onCreate and not
     * before.
     */
    public static SharedPreferences prefs;
    public final String TAG = "MainApplication";

    public enum TrackerName {
        APP_TRACKER
    }

    private HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // On the first launch the catalog and the tutorial each show their welcome dialog once
        if (!prefs.contains("firstRun")) {
            // Both flags are stored as the string "true", not as booleans. Once "firstRun" exists,
            // whatever its value, later launches skip this block and keep both flags as they are.
            prefs.edit().putString("firstRun", "true").putString("Tutorial", "true").apply();
        }

        // App id and client key come from the manifest's meta-data
        new ParseDataStorage(true);
        // Must run before loadNewData, whose query goes through the SDK configured here.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .server(getString(R.string.parse_server_url)).build());
        loadNewData();
    }

    // Load the released announcements into ParseDataStorage.newData
    private void loadNewData() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("NewData");
        query.whereEqualTo("released", true);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                // On failure nothing is added to newData; the error is only logged.
                if (e != null) {
                    Log.e(TAG, "Could not load the announcements: " + e.getMessage());
                    return;
                }
                // Each returned object becomes one entry, appended in the order the query returned
                // them; a missing field gives null from getString and false from getBoolean.
                for (ParseObject o : objects) {
                    ParseDataStorage.newData.add(new ParseNewData(o.getString("alert"),
                            o.getString("title"), o.getString("category"), o.getString("date"),
                            o.getString("fileData"), o.getString("imgData"), o.getBoolean("released")));
                }
            }
        });
    }

    // One tracker per name
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // Synchronized so two threads asking at once cannot each create a tracker for the same
        // name.
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, GoogleAnalytics.getInstance(this)
                    .newTracker(getString(R.string.ga_tracking_id)));
        }
        return trackers.get(trackerId);
    }
}
