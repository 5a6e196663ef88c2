/* Stand-in for Google Play services (maps): which controls the map shows (only the zoom controls are drawn). */
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    boolean zoomControlsEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.render();
    }

    /** Accepted and ignored: the stand-in has no compass to show. */
    public void setCompassEnabled(boolean enabled) {
    }
}
