/*
 * Robolectric tests that drive the tutorial screen and check where it leads: a three-page pager, a
 * welcome dialog shown only once, and spots in the page artwork that change pages, open the
 * catalog or the menu, or offer a pedal video. Tablet tests use the large qualifier and phone
 * tests use the default configuration, and each uses the coordinates of its own artwork. page
 * finds the shown page by the drawable it was created from, and tapArt taps that page at artwork
 * coordinates. watch accepts a video offer and checks the VideoActivity intent and the analytics
 * hit it leaves.
 */
package com.fenvabex.electro_harmonix;

import android.app.AlertDialog;
import android.content.Intent;

import com.fenvabex.electro_harmonix.activity.CatalogActivity;
import com.fenvabex.electro_harmonix.activity.TutorialActivity;
import com.fenvabex.electro_harmonix.activity.VideoActivity;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.extensions.TouchImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TutorialTest extends AppTestBase {

    @Test
    public void tutorialHasThreePagesAndWelcomesOnce() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        assertEquals(3, tutorial.viewPagerT.getAdapter().getCount());
        // Without the large qualifier, the first page must be created from the phone artwork.
        assertEquals(R.drawable.tutorial_phone_0, shadowOf(page(tutorial, 0).getDrawable()).getCreatedFromResId());
        AlertDialog welcome = latestDialog();
        assertEquals("Welcome to the Tutorial.", dialogTitle(welcome));
        // Exactly one dialog has been shown so far, so the first start produced the welcome and
        // nothing else.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The preference holds the string "false", not a boolean, after the first visit.
        assertEquals("false", MainApplication.prefs.getString("Tutorial", null));

        start(TutorialActivity.class);
        // After a second start the latest dialog is still the first welcome instance, so no new
        // welcome was shown.
        assertSame(welcome, latestDialog());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletHotSpotsMoveBetweenPagesAndOpenMenuAndCatalog() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        // On the tablet art, 977,373 is the forward spot: it moves from page 0 to 1 here and from
        // 1 to 2 below, while 50,373 steps back one page.
        tapArt(tutorial, 977, 373);
        assertEquals(1, tutorial.viewPagerT.getCurrentItem());
        tapArt(tutorial, 977, 373);
        assertEquals(2, tutorial.viewPagerT.getCurrentItem());
        tapArt(tutorial, 50, 373);
        assertEquals(1, tutorial.viewPagerT.getCurrentItem());
        // 1003,28 jumps from page 1 straight to page 0.
        tapArt(tutorial, 1003, 28);
        assertEquals(0, tutorial.viewPagerT.getCurrentItem());

        tapArt(tutorial, 147, 692);
        Intent catalog = nextStarted(tutorial);
        assertEquals(CatalogActivity.class.getName(), catalog.getComponent().getClassName());
        // The catalog must be brought to the front if it is already open, not started again on
        // top.
        assertTrue((catalog.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // 22,27 opens the menu; its labels are collected in list order so the whole order is
        // compared.
        tapArt(tutorial, 22, 27);
        AlertDialog menu = latestDialog();
        assertEquals("Menu", dialogTitle(menu));
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getCount(); i++)
            items.add(menu.getListView().getItemAtPosition(i).toString());
        assertEquals(Arrays.asList("Catalog", "Dealer Locator", "Contact", "Notifications", "Tutorial"), items);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletB9AndC9OfferTheirVideos() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        // Both pedal spots on the tablet art are on page 1, so the pager is set there directly
        // instead of tapping the forward spot.
        tutorial.viewPagerT.setCurrentItem(1);
        idle();
        tapArt(tutorial, 265, 308);
        watch(tutorial, "B9", "98u-MDTKAWU");
        tapArt(tutorial, 710, 440);
        watch(tutorial, "C9", "oZKVPzRyn50");
    }

    @Test
    public void phoneHotSpotsMoveBetweenPagesAndOfferC9() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        // The phone art has its own spots: 690,187 moves forward and 512,264 on page 1 offers C9.
        tapArt(tutorial, 690, 187);
        assertEquals(1, tutorial.viewPagerT.getCurrentItem());
        tapArt(tutorial, 512, 264);
        watch(tutorial, "C9", "oZKVPzRyn50");
        // The video offer leaves the tutorial on page 1, so the forward spot now reaches page 2.
        tapArt(tutorial, 690, 187);
        assertEquals(2, tutorial.viewPagerT.getCurrentItem());
        tapArt(tutorial, 42, 187);
        assertEquals(1, tutorial.viewPagerT.getCurrentItem());
        tapArt(tutorial, 713, 28);
        assertEquals(0, tutorial.viewPagerT.getCurrentItem());
        tapArt(tutorial, 90, 355);
        assertEquals(CatalogActivity.class.getName(), startedClass(tutorial));
        // The null check shows that the catalog tap left no further started intent behind.
        assertNull(nextStarted(tutorial));
    }

    // The page showing tutorial image i (the adapter sets no tags)
    private static TouchImageView page(TutorialActivity tutorial, int i) {
        // The expected id is looked up by name, for example tutorial_phone_2 for page 2 on a
        // phone, so a large configuration must match the activity's isTablet check or no page is
        // found.
        int res = tutorial.getResources().getIdentifier((TutorialActivity.isTablet(tutorial)
                ? "tutorial_tablet_" : "tutorial_phone_") + i, "drawable", tutorial.getPackageName());
        // Only pages the pager currently holds as children are searched; if page i is not among
        // them, the AssertionError below ends the test.
        for (int c = 0; c < tutorial.viewPagerT.getChildCount(); c++) {
            TouchImageView view = (TouchImageView) tutorial.viewPagerT.getChildAt(c);
            if (shadowOf(view.getDrawable()).getCreatedFromResId() == res)
                return view;
        }
        throw new AssertionError("page " + i + " not shown");
    }

    // A tap on the current page at a point of the artwork (zoom 1)
    private static void tapArt(TutorialActivity tutorial, float x, float y) {
        // The page is looked up again on every tap, so a tap right after a page change lands on
        // the new current page.
        tapDesign(page(tutorial, tutorial.viewPagerT.getCurrentItem()), x, y);
    }

    // The offer for the pedal is showing; Watch Video opens the player in tutorial mode
    private static void watch(TutorialActivity tutorial, String pedal, String id) {
        AlertDialog offer = latestDialog();
        assertEquals("Would you like to view the " + pedal + " video?", dialogTitle(offer));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent video = nextStarted(tutorial);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // These extras are what VideoActivity reads; VideoTest shows that the Tutorial flag sends
        // its back button to the tutorial instead of the catalog.
        assertEquals(id, video.getStringExtra("VideoID"));
        assertEquals(pedal, video.getStringExtra("PedalName"));
        assertTrue(video.getBooleanExtra("Tutorial", false));
        // The expected text follows the key order of the EventBuilder stub's LinkedHashMap,
        // category then action, as the map prints them.
        assertTrue(trackerHits().contains("category=Pedal Video, action=" + pedal));
    }
}
