/* Stand-in for Google Play services (maps): a marker placed on a GoogleMap, made from its MarkerOptions. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private final Runnable infoWindowOpener;

    /** Made by the map stand-in; infoWindowOpener shows this marker's info window. */
    public Marker(MarkerOptions options, Runnable infoWindowOpener) {
        this.options = options;
        this.infoWindowOpener = infoWindowOpener;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** Accepted and ignored: markers are listed, not placed, so there is nothing to anchor. */
    public void setAnchor(float anchorU, float anchorV) {
    }

    public void showInfoWindow() {
        infoWindowOpener.run();
    }
}
