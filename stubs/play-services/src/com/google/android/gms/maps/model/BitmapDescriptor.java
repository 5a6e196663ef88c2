/* Stand-in for Google Play services (maps): a marker icon, kept as a drawable resource id. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource of the icon (read by the map stand-in to draw marker views). */
    public int getResourceId() {
        return resourceId;
    }
}
