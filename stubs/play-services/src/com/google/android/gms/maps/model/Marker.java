/* Stand-in for Google Play services (maps): a marker placed on a GoogleMap, copied from its MarkerOptions. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Runnable infoWindowOpener;

    /** Made by the map stand-in; infoWindowOpener shows this marker's info window. */
    public Marker(MarkerOptions options, Runnable infoWindowOpener) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.infoWindowOpener = infoWindowOpener;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Accepted and ignored: markers are listed, not placed, so there is nothing to anchor. */
    public void setAnchor(float anchorU, float anchorV) {
    }

    public void showInfoWindow() {
        infoWindowOpener.run();
    }
}
