/*
 * Drives CatalogActivity with simulated touches. Each test opens the catalog on a page through the
 * PageNumber extra, taps points given in the page's design frame, or pinches or drags the pager.
 * It then checks the current page, the dialog, the popover or the started intent. Tests with the
 * "large" qualifier use the tablet page set and the rest use the phone set. Touch events go to the
 * pager rather than the page, so ViewPager's interception runs as on a device.
 */
package com.fenvabex.electro_harmonix;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.activity.CatalogActivity;
import com.fenvabex.electro_harmonix.activity.ContactActivity;
import com.fenvabex.electro_harmonix.activity.TutorialActivity;
import com.fenvabex.electro_harmonix.activity.VideoActivity;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.extensions.PopoverView;
import com.fenvabex.electro_harmonix.extensions.TouchImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogTest extends AppTestBase {

    // The page sets

    @Test
    @Config(qualifiers = "large")
    public void tabletCatalogHas59Pages() {
        // Opening at the last index checks both the page count and that the page there is built
        // from the last drawable.
        CatalogActivity catalog = catalogAt(58);
        assertEquals(59, catalog.viewPager.getAdapter().getCount());
        assertEquals(R.drawable.tablet_58, shadowOf(page(catalog, 58).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void phoneCatalogHas89Pages() {
        CatalogActivity catalog = catalogAt(88);
        assertEquals(89, catalog.viewPager.getAdapter().getCount());
        assertEquals(R.drawable.phone_88, shadowOf(page(catalog, 88).getDrawable()).getCreatedFromResId());
    }

    // Pinch-zoom, and a tap on the zoomed page still maps to the pedal under the finger

    @Test
    @Config(qualifiers = "large")
    public void pinchZoomsAboutTheCentreAndTapsFollowTheZoom() {
        CatalogActivity catalog = catalogAt(2);
        TouchImageView page = page(catalog, 2);
        // Scaling starts at the 240 px span, so the zoom is 480 / 240 = 2, not 480 / 200. About
        // the centre, the visible rect then starts at (1 - 1 / 2) / 2 = 0.25.
        pinch(catalog.viewPager, page.getWidth() / 2f, page.getHeight() / 2f);
        assertEquals(2f, page.getCurrentZoom(), 1e-3f);
        assertEquals(0.25f, page.getZoomedRect().left, 1e-3f);
        assertEquals(0.25f, page.getZoomedRect().top, 1e-3f);
        // design (700, 440) is in C9; the same view point at zoom 1 would be x 888, outside it
        tapDesign(catalog, 700, 440);
        assertEquals("Would you like to view the C9 video?", dialogTitle(latestDialog()));
    }

    // A zoomed page pans under a drag until its edge; the next swipe turns the page and
    // the page left behind returns to zoom 1

    @Test
    @Config(qualifiers = "large")
    public void zoomedPagePansToItsEdgeThenTurnsAndResets() {
        CatalogActivity catalog = catalogAt(2);
        TouchImageView page2 = page(catalog, 2);
        float w = page2.getWidth(), h = page2.getHeight();
        pinch(catalog.viewPager, w / 2, h / 2);
        // A 100 px drag right at zoom 2 moves transX from -w/2 to -w/2 + 100, so left = (w/2 -
        // 100) / (2w) = 0.25 - 50 / w.
        drag(catalog.viewPager, w / 2, h / 2, 100);
        assertEquals(0.25f - 50 / w, page2.getZoomedRect().left, 1e-3f);
        // Dragging left by 0.8w is more than the pan that remains, so the offset clamps at -w and
        // left stops at 0.5. The pager stays on page 2 because the page could still scroll when
        // the drag began.
        drag(catalog.viewPager, w * 0.9f, h / 2, -w * 0.8f);
        assertEquals(0.5f, page2.getZoomedRect().left, 1e-3f);
        assertEquals(2, catalog.viewPager.getCurrentItem());

        // Now at the edge, canScrollHorizontally(1) is false, so the pager takes the drag and
        // turns to page 3. Page 2 ends at zoom 1, and its pan is back to 0.
        drag(catalog.viewPager, w * 0.8f, h / 2, -w * 0.6f);
        assertEquals(3, catalog.viewPager.getCurrentItem());
        assertEquals(1f, page2.getCurrentZoom(), 0f);
        assertEquals(0f, page2.getZoomedRect().left, 0f);
    }

    // The first-run welcome

    @Test
    public void welcomeIsShownOnceAndStartTutorialOpensIt() {
        CatalogActivity catalog = start(CatalogActivity.class);
        AlertDialog welcome = latestDialog();
        assertEquals("Welcome to the Electro-Harmonix Mobile App.", dialogTitle(welcome));
        // onPageScrolled keeps firing for page 0 while it is dragged; the dialog must not repeat
        drag(catalog.viewPager, 200, 200, -30);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The flag is already "false" before either button is pressed, so it is turned off when
        // the welcome appears, not when it is answered.
        assertEquals("false", MainApplication.prefs.getString("firstRun", null));

        welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent tutorial = nextStarted(catalog);
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial opens at its first page, with the page number passed as a string as the
        // catalog's own extra is.
        assertEquals("0", tutorial.getStringExtra("PageNumber"));

        start(CatalogActivity.class);
        // A second catalog start shows no new dialog; the latest one is still the first welcome.
        assertSame(welcome, latestDialog());
    }

    @Test
    public void noThanksShowsTheSecondNotice() {
        CatalogActivity catalog = start(CatalogActivity.class);
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Declining starts nothing and replaces the welcome with a second notice.
        assertEquals("Tap on a Pedal to View a Video!", dialogTitle(latestDialog()));
        assertNull(nextStarted(catalog));
    }

    // Contents page

    @Test
    @Config(qualifiers = "large")
    public void contentsRowOpensItsChapterAndAProductJumpsToItsPage() {
        CatalogActivity catalog = catalogAt(1);
        // Design (250, 100) on the tablet contents page is a chapter row; its popover lists an
        // "All" entry followed by that chapter's products.
        tapDesign(catalog, 250, 100);
        PopoverView popover = popover(catalog);
        assertEquals(Arrays.asList("All Organ Machines", "B9", "C9", "KEY9", "MEL9", "SYNTH9"), items(popover));

        // Picking list row 4 moves the pager to page 4 and closes the popover.
        tapRow(popover, 4);
        assertEquals(4, catalog.viewPager.getCurrentItem());
        assertFalse(popover.isAttachedToWindow());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletRowsMapToTheirChaptersAndATapOutsideDismisses() {
        CatalogActivity catalog = catalogAt(1);
        // rows 275 and 542/564/588 follow the 27 pitch and the nudges of the walk
        float[] rows = {275, 542, 564, 588};
        String[] firsts = {"All Bass Effects", "All Compression", "All Utilities", "All Amps+Preamps"};
        for (int i = 0; i < rows.length; i++) {
            tapDesign(catalog, 250, rows[i]);
            PopoverView popover = popover(catalog);
            assertEquals(firsts[i], items(popover).get(0));
            // A point 5 px inside the popover's lower-left corner is on the overlay but left of
            // the content, whose left edge is the tapped rect's right, so onTouchEvent dismisses
            // it.
            tap(popover, 5, popover.getHeight() - 5);
            assertFalse(popover.isAttachedToWindow());
        }
        // Opening and dismissing popovers never changes the page.
        assertEquals(1, catalog.viewPager.getCurrentItem());

        // Design y 610 is past the chapter rows and jumps straight to page 57.
        tapDesign(catalog, 250, 610);
        assertEquals(57, catalog.viewPager.getCurrentItem());
    }

    @Test
    public void phoneRowsMapToTheirChaptersAndTheLastRowJumps() {
        CatalogActivity catalog = catalogAt(1);
        // row 20 at y 355: (int) ((355 - 25) / 17) = 19
        tapDesign(catalog, 200, 355);
        PopoverView popover = popover(catalog);
        List<String> amps = items(popover);
        assertEquals("All Amps+Preamps", amps.get(0));
        // The row is looked up by its label, so the test does not depend on its position in the
        // list.
        tapRow(popover, amps.indexOf("44 Magnum"));
        assertEquals(83, catalog.viewPager.getCurrentItem());

        // Returns to the contents page without animation before the second tap.
        catalog.viewPager.setCurrentItem(1, false);
        idle();
        // y 372.5 gives (372.5 - 25) / 17 = 20.4, which truncates to row index 20 (spanning 365 to
        // 382). That row jumps straight to page 87, so no popover is added.
        tapDesign(catalog, 200, 372.5f);
        assertEquals(87, catalog.viewPager.getCurrentItem());
        ViewGroup layout = catalog.findViewById(R.id.catalogLayout);
        // The layout's last child would be the popover if one had been added.
        assertFalse(layout.getChildAt(layout.getChildCount() - 1) instanceof PopoverView);
    }

    @Test
    public void backJumpsToContentsExceptFromTheFirstTwoPages() {
        CatalogActivity catalog = catalogAt(40);
        View back = catalog.findViewById(R.id.back_button);
        // From page 40, back goes to the contents page 1; from page 1 or page 0 it leaves the page
        // as it is.
        back.performClick();
        idle();
        assertEquals(1, catalog.viewPager.getCurrentItem());
        back.performClick();
        idle();
        assertEquals(1, catalog.viewPager.getCurrentItem());
        catalog.viewPager.setCurrentItem(0, false);
        back.performClick();
        idle();
        assertEquals(0, catalog.viewPager.getCurrentItem());
    }

    // Pedal videos

    @Test
    @Config(qualifiers = "large")
    public void tappingB9OffersItsVideoAndWatchStartsThePlayer() {
        CatalogActivity catalog = catalogAt(2);
        // Design (265, 308) on tablet page 2 lies on a pedal, and the offer dialog names it.
        tapDesign(catalog, 265, 308);
        AlertDialog offer = latestDialog();
        assertEquals("Would you like to view the B9 video?", dialogTitle(offer));
        // Accepting starts VideoActivity with the video id, pedal name and page number as string
        // extras, and logs an analytics event for the pedal.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent video = nextStarted(catalog);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("98u-MDTKAWU", video.getStringExtra("VideoID"));
        assertEquals("B9", video.getStringExtra("PedalName"));
        assertEquals("2", video.getStringExtra("PageNumber"));
        assertTrue(trackerHits().contains("category=Pedal Video, action=B9"));
        // The player is started with the very intent the catalog sent.
        VideoActivity player = start(VideoActivity.class, video);
        assertEquals("B9", ((TextView) player.findViewById(R.id.pedalTitle)).getText().toString());
        assertEquals("Playing 98u-MDTKAWU", playerState(player));
    }

    @Test
    public void phonePedalWithoutVideoSaysNoneIsAvailable() {
        CatalogActivity catalog = catalogAt(3);
        // Design (190, 200) on phone page 3 is a pedal with no video.
        tapDesign(catalog, 190, 200);
        assertEquals("No Video Available!", dialogTitle(latestDialog()));
    }

    @Test
    @Config(qualifiers = "large")
    public void aPedalWithNoRowInTheVideoListSaysNoneIsAvailable() {
        CatalogActivity catalog = catalogAt(2);
        // Once its row is removed from videoData, the same tap that offered a video now reports
        // none, so the offer depends on videoData at the time of the tap.
        catalog.videoData.removeIf(row -> row.contains("B9"));
        tapDesign(catalog, 265, 308);
        assertEquals("No Video Available!", dialogTitle(latestDialog()));
    }

    // The contact link on the last page

    @Test
    @Config(qualifiers = "large")
    public void tabletContactLinkOpensContact() {
        CatalogActivity catalog = catalogAt(58);
        // A tap just beside the link must start nothing; the next tap, on the link, opens
        // ContactActivity.
        tapDesign(catalog, 300, 676);
        assertNull(nextStarted(catalog));
        tapDesign(catalog, 175, 676);
        assertEquals(ContactActivity.class.getName(), startedClass(catalog));
    }

    @Test
    public void phoneContactLinkOpensContact() {
        CatalogActivity catalog = catalogAt(88);
        // As on the tablet, a tap above the link starts nothing and a tap on it opens
        // ContactActivity.
        tapDesign(catalog, 170, 300);
        assertNull(nextStarted(catalog));
        tapDesign(catalog, 170, 355);
        assertEquals(ContactActivity.class.getName(), startedClass(catalog));
    }

    // The catalog opened on a page, as the video player reopens it
    private CatalogActivity catalogAt(int page) {
        // PageNumber is passed as a string, the form the catalog reads.
        return start(CatalogActivity.class, new Intent(app, CatalogActivity.class)
                .putExtra("PageNumber", Integer.toString(page)));
    }

    private static TouchImageView page(CatalogActivity catalog, int position) {
        // The int is boxed to an Integer and matched against each page's tag; a page the pager is
        // not currently holding gives null.
        return (TouchImageView) catalog.viewPager.findViewWithTag(position);
    }

    // A tap on the current page where the design point (x, y) shows
    private static void tapDesign(CatalogActivity catalog, float x, float y) {
        tapDesign(page(catalog, catalog.viewPager.getCurrentItem()), x, y);
    }

    private static PopoverView popover(CatalogActivity catalog) {
        ViewGroup layout = catalog.findViewById(R.id.catalogLayout);
        // Runs a second of looper time first, so the popover is attached before the layout's last
        // child is read.
        settle();
        return (PopoverView) layout.getChildAt(layout.getChildCount() - 1);
    }

    private static List<String> items(PopoverView popover) {
        ListView list = popover.getPopoverView().findViewById(R.id.contentList);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            items.add((String) list.getItemAtPosition(i));
        return items;
    }

    // A finger down and up on a row of the popover's list
    private static void tapRow(PopoverView popover, int position) {
        ListView list = popover.getPopoverView().findViewById(R.id.contentList);
        // getChildAt counts from the first visible row, so the position is shifted by it; a row
        // scrolled out of view would give null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        int[] at = new int[2], origin = new int[2];
        row.getLocationInWindow(at);
        popover.getLocationInWindow(origin);
        // The row's window position is made relative to the popover, because tap dispatches to the
        // popover, which passes the event down to the list.
        tap(popover, at[0] - origin[0] + row.getWidth() / 2f, at[1] - origin[1] + row.getHeight() / 2f);
        settle();
    }

    private static void settle() {
        // Advances the looper clock by a second, so work delayed on the main looper has run before
        // the test reads the UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // One finger dragged sideways by dx in small steps
    private static void drag(View target, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    // Two fingers on a diagonal about (cx, cy), 200 px apart, spread to 240 (scaling starts) and 480
    private static void pinch(View target, float cx, float cy) {
        long t = SystemClock.uptimeMillis();
        // Offsetting each finger by a on both axes puts it 100 px from the centre along the
        // diagonal.
        float a = (float) (100 / Math.sqrt(2));
        target.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, cx, cy, a, 1));
        // The second pointer's index, 1, is encoded in the action's high bits.
        target.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, a, 2));
        // The first move to a 240 px span starts the scale, so later factors are measured from
        // this span.
        target.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, cx, cy, a * 1.2f, 2));
        target.dispatchTouchEvent(touch(t, t + 30, MotionEvent.ACTION_MOVE, cx, cy, a * 2.4f, 2));
        target.dispatchTouchEvent(touch(t, t + 40, MotionEvent.ACTION_POINTER_UP
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, a * 2.4f, 2));
        // Both fingers up ends the gesture, so nothing pans the page afterwards.
        target.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, cx, cy, a * 2.4f, 1));
        idle();
    }

    private static MotionEvent touch(long down, long time, int action, float cx, float cy, float a, int count) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits up and left of the centre and pointer 1 down and right; with a count
            // of 1 only pointer 0 exists.
            coords[i].x = i == 0 ? cx - a : cx + a;
            coords[i].y = i == 0 ? cy - a : cy + a;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta state and button state are 0, x and y precision are 1, and device id, edge flags,
        // source and flags are 0.
        return MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
