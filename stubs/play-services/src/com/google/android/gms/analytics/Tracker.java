/* Stand-in for Google Play services (analytics): keeps each hit in memory and logs it under the tag "Tracker". */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Records the hit with the current screen name and logs it, e.g. "Hit 1: {hitType=screenview, screenName=Catalog, trackingId=...}". */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<String, String>(params);
        if (screenName != null && !hit.containsKey("screenName")) {
            hit.put("screenName", screenName);
        }
        hit.put("trackingId", trackingId);
        // In this stub, hits stay in this list and in the log, whereas Play services sends them to
        // Google Analytics.
        hits.add(hit);
        Log.i(TAG, "Hit " + hits.size() + ": " + hit);
    }
}
