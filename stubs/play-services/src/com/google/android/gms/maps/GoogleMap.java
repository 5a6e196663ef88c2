/* Stand-in for Google Play services (maps): a plain renderer, not a real map. It lists zoom buttons, one labelled view per marker and the open info window, and keeps the camera as a visible region. */
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /**
     * In this stub the cap is fixed, whereas on Play services the maximum zoom depends on the map
     * type and the place shown.
     */
    private static final float MAX_ZOOM = 21f;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings(this);
    private final Map<Marker, BitmapDescriptor> markers = new LinkedHashMap<Marker, BitmapDescriptor>();
    private LatLngBounds region = new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 180));
    private float zoom = 0f;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker infoWindowMarker;
    private View infoWindow;
    private LinearLayout root;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Accepted and ignored: the stand-in draws no map tiles or buildings. */
    public void setMapType(int type) {
    }

    /** Accepted and ignored, like setMapType. */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] added = new Marker[1];
        added[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                showInfoWindow(added[0]);
            }
        });
        markers.put(added[0], options.getIcon());
        render();
        return added[0];
    }

    /** Removes all markers and the info window. */
    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        infoWindow = null;
        render();
    }

    /** Bounds become the visible region, zoomed by their longitude span (narrower than zoom 21 shows: zoom 21 around their centre). */
    public void moveCamera(CameraUpdate update) {
        LatLngBounds bounds = update.bounds;
        if (bounds == null) {
            moveTo(update.target, update.zoom);
        } else if ((bounds.northeast.longitude - bounds.southwest.longitude) * Math.pow(2, MAX_ZOOM) < 360) {
            moveTo(bounds.getCenter(), MAX_ZOOM);
        } else {
            region = bounds;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            // For example, bounds 90 degrees wide give log2(360 / 90) = 2, so zoom 2; bounds 360
            // degrees or wider give zoom 0.
            zoom = (float) Math.max(0, Math.log(360 / lngSpan) / Math.log(2));
        }
        cameraChanged();
    }

    /** Applied at once, like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(region);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Called by SupportMapFragment with its new view, or null when the view goes. */
    void attach(LinearLayout newRoot) {
        if (root != null) {
            root.removeAllViews();
        }
        root = newRoot;
        render();
    }

    /** Rebuilds the fragment's view: zoom buttons, one view per marker, then the open info window. */
    void render() {
        if (root == null) {
            return;
        }
        Context context = root.getContext();
        root.removeAllViews();
        if (uiSettings.zoomControlsEnabled) {
            LinearLayout zoomRow = new LinearLayout(context);
            zoomRow.setOrientation(LinearLayout.HORIZONTAL);
            zoomRow.addView(zoomButton(context, "Zoom In", 1));
            zoomRow.addView(zoomButton(context, "Zoom Out", -1));
            root.addView(zoomRow);
        }
        for (Map.Entry<Marker, BitmapDescriptor> entry : markers.entrySet()) {
            final Marker marker = entry.getKey();
            TextView label = new TextView(context);
            label.setText(marker.getTitle());
            label.setTag(marker);
            if (entry.getValue() != null) {
                label.setCompoundDrawablesWithIntrinsicBounds(entry.getValue().getResourceId(), 0, 0, 0);
            }
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this stub, a marker click only opens its info window, whereas Play
                    // services by default also moves the camera to the marker.
                    showInfoWindow(marker);
                }
            });
            root.addView(label);
        }
        if (infoWindowMarker != null) {
            if (infoWindow == null) {
                infoWindow = makeInfoWindow(context, infoWindowMarker);
            }
            root.addView(infoWindow);
        }
    }

    private void showInfoWindow(Marker marker) {
        if (!markers.containsKey(marker)) {
            return;
        }
        infoWindowMarker = marker;
        infoWindow = null;
        render();
    }

    private View makeInfoWindow(Context context, final Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                // This stub shows the contents view bare, whereas Play services places it inside
                // its default info window frame.
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            TextView text = new TextView(context);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        listenForInfoWindowClicks(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        return view;
    }

    /** An info window is one picture on a real map: a click anywhere in it counts. */
    private static void listenForInfoWindowClicks(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenForInfoWindowClicks(group.getChildAt(i), listener);
            }
        }
    }

    private Button zoomButton(Context context, String text, final int zoomChange) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(zoomChange);
            }
        });
        return button;
    }

    /** Halves (zoom in) or doubles (zoom out) the region's spans around its centre, within zoom 0 to 21. */
    private void zoomBy(int zoomChange) {
        float newZoom = Math.max(0f, Math.min(MAX_ZOOM, zoom + zoomChange));
        double scale = Math.pow(2, zoom - newZoom) / 2;
        LatLng center = region.getCenter();
        double latHalf = (region.northeast.latitude - region.southwest.latitude) * scale;
        double lngHalf = (region.northeast.longitude - region.southwest.longitude) * scale;
        region = new LatLngBounds(new LatLng(center.latitude - latHalf, center.longitude - lngHalf),
                new LatLng(center.latitude + latHalf, center.longitude + lngHalf));
        zoom = newZoom;
        cameraChanged();
    }

    /** Longitude span 360 / 2^zoom and latitude span 180 / 2^zoom around the target. */
    private void moveTo(LatLng target, float newZoom) {
        zoom = Math.max(0f, Math.min(MAX_ZOOM, newZoom));
        double lngHalf = 180 / Math.pow(2, zoom);
        double latHalf = 90 / Math.pow(2, zoom);
        region = new LatLngBounds(new LatLng(target.latitude - latHalf, target.longitude - lngHalf),
                new LatLng(target.latitude + latHalf, target.longitude + lngHalf));
    }

    private void cameraChanged() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(new CameraPosition(region.getCenter(), zoom));
        }
    }
}
