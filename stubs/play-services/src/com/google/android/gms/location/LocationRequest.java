/* Stand-in for Google Play services (location): how often location updates are wanted. */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000; // one hour until set

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Accepted and ignored: the platform GPS provider only takes one interval. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** Accepted and ignored: updates always come from the GPS provider. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
