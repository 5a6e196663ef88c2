/*
 * Tests the dealer map screen: searching an entry, pinning the device location, camera moves,
 * offline and Play services failures, and info windows. A shadow of Geocoder answers the
 * synchronous name lookup from two static fields. Before each test they are reset to one
 * successful New York match. Helpers read map state from the SupportMapFragment's view: children
 * tagged with a Marker are pins, the first child holds the zoom buttons, and after a pin click the
 * last child is the info window. The three-second delay after a search or fix runs in real time,
 * so one test polls justLoaded instead of idling.
 */
package com.fenvabex.electro_harmonix;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.activity.CatalogActivity;
import com.fenvabex.electro_harmonix.activity.DealerInfoActivity;
import com.fenvabex.electro_harmonix.activity.DealerLocatorActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the nested Geocoder shadow for every test in the class.
 */
@Config(shadows = DealerLocatorTest.GeocoderLookup.class)
public class DealerLocatorTest extends AppTestBase {
    // The five dealers nearest to New York 10001, nearest first
    private static final List<String> NEAREST = Arrays.asList("Example Music Supply", "Demo Sound Center",
            "Sample Guitar Shop", "Test Tone Music", "Placeholder Pro Audio");

    /**
     * Robolectric 4.18.1's ShadowGeocoder only answers the listener form, which the SDK 35
     * synchronous getFromLocationName no longer goes through (it times out after 15 s); this
     * answers the synchronous call the app makes.
     */
    @Implements(Geocoder.class)
    public static class GeocoderLookup {
        /**
         * Static so the shadow instance Robolectric creates sees what the test set. It is returned
         * as is, so a null or empty list would reach the app unchanged.
         */
        static List<Address> found;
        /**
         * When true, the lookup throws IOException instead of returning found.
         */
        static boolean fails;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) throws IOException {
            if (fails)
                throw new IOException("Service not Available");
            return found;
        }
    }

    @Before
    public void answerNewYork() {
        // A single match at the New York point, so any search resolves to the same place.
        Address address = new Address(Locale.US);
        address.setLatitude(40.7505);
        address.setLongitude(-73.9934);
        GeocoderLookup.found = Collections.singletonList(address);
        // Reset here because a test that sets the static flag would otherwise leak it into the
        // next test.
        GeocoderLookup.fails = false;
    }

    @Test
    public void searchPinsTheAddressAndFiveNearestDealersThenFitsThem() {
        DealerLocatorActivity activity = start(DealerLocatorActivity.class);
        search(activity, "10001");
        List<String> expected = new ArrayList<>(NEAREST);
        expected.add(0, "10001");
        // The searched entry's pin comes first, titled with the typed text, followed by the five
        // dealers nearest first.
        assertEquals(expected, markers(activity));
        // Reads the fitted bounds back from the map fragment's projection. The checks below hold
        // to within 1e-9.
        LatLngBounds region = ((SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap().getProjection().getVisibleRegion().latLngBounds;
        assertEquals(39.9517, region.southwest.latitude, 1e-9);   // Philadelphia
        assertEquals(-75.1609, region.southwest.longitude, 1e-9);
        assertEquals(42.3588, region.northeast.latitude, 1e-9);   // Boston
        assertEquals(-71.0638, region.northeast.longitude, 1e-9);
        String hits = trackerHits();
        assertTrue(hits, hits.contains("{hitType=screenview, screenName=Dealer Locator"));
        // Both the event's action and its label are the searched text.
        assertTrue(hits, hits.contains("{hitType=event, category=Map Search, action=10001, label=10001"));
    }

    @Test
    public void emptyEntryDoesNothingAndFailedLookupSaysInvalid() {
        DealerLocatorActivity activity = start(DealerLocatorActivity.class);
        search(activity, "10001");
        // An empty entry leaves the six pins from the earlier search and opens no dialog.
        search(activity, "");
        assertEquals(6, markers(activity).size());
        assertNull(latestDialog());

        // A failing lookup shows the invalid-location dialog and clears every pin, including the
        // earlier six.
        GeocoderLookup.fails = true;
        search(activity, "nowhere");
        assertEquals("Could Not Find Location", dialogTitle(latestDialog()));
        assertEquals(Collections.emptyList(), markers(activity));
    }

    @Test
    public void locationButtonPinsTheFixAndLaterCameraMovesAddDealersInView() throws Exception {
        DealerLocatorActivity activity = start(DealerLocatorActivity.class);
        View locationButton = activity.findViewById(R.id.location_button);
        // Without a fix, the button shows a dialog and pins nothing.
        locationButton.performClick();
        idle();
        assertEquals("Current Location Could Not Be Found", dialogTitle(latestDialog()));
        assertEquals(Collections.emptyList(), markers(activity));

        // Once a fix exists, the same press pins it as User Location, followed by the five nearest
        // dealers.
        fix(40.7505, -73.9934);
        locationButton.performClick();
        idle();
        List<String> expected = new ArrayList<>(NEAREST);
        expected.add(0, "User Location");
        assertEquals(expected, markers(activity));

        // Before the 3 s delay camera moves add nothing, after it those that bring dealers in view do
        zoomButton(activity, 1).performClick();
        zoomButton(activity, 1).performClick();
        idle();
        assertEquals(expected, markers(activity));
        // Polls until justLoaded turns true, because the delay runs off the looper.
        awaitDelay(activity);
        // Zooming in brings no new dealer into view, so the pins stay the same.
        zoomButton(activity, 0).performClick();
        idle();
        assertEquals(expected, markers(activity));
        // Zooming out after the delay appends the three dealers now in view after the six existing
        // pins.
        zoomButton(activity, 1).performClick();
        idle();
        expected.addAll(Arrays.asList("Sample Strings", "Example Amp Works", "Placeholder Music Hall"));
        assertEquals(expected, markers(activity));
    }

    @Test
    public void fixSurvivesRecreation() {
        // A controller is used so that recreate can replace the instance. The fix is simulated
        // before recreation, so the new instance's button must still find it.
        ActivityController<DealerLocatorActivity> controller =
                Robolectric.buildActivity(DealerLocatorActivity.class).setup();
        idle();
        fix(40.7505, -73.9934);
        controller.recreate();
        idle();
        controller.get().findViewById(R.id.location_button).performClick();
        idle();
        // No dialog means the recreated activity found the fix.
        assertNull(latestDialog());
        assertEquals("User Location", markers(controller.get()).get(0));
    }

    @Test
    public void noConnectionOffersReturnAndMissingPlayServicesShowsTheError() {
        // Keeps the active network so the second half can restore it, then clears it to simulate
        // having no connection.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // PageNumber must be carried over into the catalog intent that the positive button starts.
        Intent intent = new Intent(app, DealerLocatorActivity.class).putExtra("PageNumber", "12");
        DealerLocatorActivity offline = start(DealerLocatorActivity.class, intent);
        AlertDialog dialog = latestDialog();
        assertEquals("No Internet Connection", dialogTitle(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = nextStarted(offline);
        assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("PageNumber"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the Play services package disabled, the screen shows an error dialog instead of the
        // map.
        disable("com.google.android.gms");
        start(DealerLocatorActivity.class);
        assertEquals("Google Play services error", dialogTitle(latestDialog()));
    }

    @Test
    public void dealerInfoWindowOpensDealerInfoButTheSearchPinsDoesNot() {
        DealerLocatorActivity activity = start(DealerLocatorActivity.class);
        search(activity, "10001");
        // The search pin's window has no info icon, and clicking it starts nothing.
        View searchWindow = infoWindow(activity, "10001");
        assertNull(((ImageView) searchWindow.findViewById(R.id.info)).getDrawable());
        searchWindow.performClick();
        idle();
        assertNull(nextStarted(activity));

        View window = infoWindow(activity, "Demo Sound Center");
        assertEquals("300 Demo Rd, Hoboken, NJ, 07030, USA",
                ((TextView) window.findViewById(R.id.snippet)).getText().toString());
        assertNotNull(((ImageView) window.findViewById(R.id.info)).getDrawable());
        // Clicking the title of a dealer window starts DealerInfoActivity with the four extras
        // that screen reads.
        window.findViewById(R.id.title).performClick();
        idle();
        Intent next = nextStarted(activity);
        assertEquals(DealerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Demo Sound Center", next.getStringExtra("Dealer"));
        assertEquals("300 Demo Rd, Hoboken, NJ, 07030, USA", next.getStringExtra("Address"));
        assertEquals("(555) 555-0103", next.getStringExtra("Phone"));
        assertEquals("www.demosoundcenter.example", next.getStringExtra("Web"));
    }

    // The 3 s delay after a search or a fix runs on a real-time executor
    private static void awaitDelay(DealerLocatorActivity activity) throws InterruptedException {
        // Waits at most 5 s, longer than the 3 s delay, polling every 50 ms. It returns either
        // way, so a timeout shows up as a later failed assertion.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.justLoaded && System.currentTimeMillis() < end)
            Thread.sleep(50);
    }

    private static void search(DealerLocatorActivity activity, String text) {
        EditText search = activity.findViewById(R.id.search_text);
        search.setText(text);
        // Sends IME_ACTION_DONE as the keyboard would, which is what starts the search.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private void fix(double lat, double lng) {
        // The location is stamped with the current time and pushed through the shadow
        // LocationManager. idle then delivers it to the listeners.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    private static ViewGroup mapView(DealerLocatorActivity activity) {
        // Casts the fragment's root view to ViewGroup. The pins and controls are its direct
        // children.
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    // Titles of the markers on the map, in the order they were added
    private static List<String> markers(DealerLocatorActivity activity) {
        List<String> titles = new ArrayList<>();
        ViewGroup map = mapView(activity);
        // Only children tagged with a Marker count, so the zoom controls and info windows are
        // skipped.
        for (int i = 0; i < map.getChildCount(); i++)
            if (map.getChildAt(i).getTag() instanceof Marker)
                titles.add(((TextView) map.getChildAt(i)).getText().toString());
        return titles;
    }

    // 0 = Zoom In, 1 = Zoom Out
    private static View zoomButton(DealerLocatorActivity activity, int which) {
        // The zoom buttons are children of the map view's first child.
        return ((ViewGroup) mapView(activity).getChildAt(0)).getChildAt(which);
    }

    private static View infoWindow(DealerLocatorActivity activity, String title) {
        ViewGroup map = mapView(activity);
        for (int i = 0; i < map.getChildCount(); i++)
            if (map.getChildAt(i).getTag() instanceof Marker
                    && ((TextView) map.getChildAt(i)).getText().toString().equals(title))
                map.getChildAt(i).performClick();
        idle();
        // Reads the map view again after idle and takes its last child, which is expected to be
        // the window the click just added.
        map = mapView(activity);
        return map.getChildAt(map.getChildCount() - 1);
    }
}
