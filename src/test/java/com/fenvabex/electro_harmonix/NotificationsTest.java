/*
 * Tests the notification list and the pages opened from it or from a push. Both read the
 * announcements that the app's Parse query loads into the static ParseDataStorage.newData. Every
 * test first waits for that list to hold three entries. Clearing it before or after a start
 * controls what a screen sees. CustomPageActivity is then started with the intent the list or the
 * push receiver produced, and its title and web content are checked against the entry that intent
 * names.
 */
package com.fenvabex.electro_harmonix;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.activity.CustomPageActivity;
import com.fenvabex.electro_harmonix.activity.NotificationsActivity;
import com.fenvabex.electro_harmonix.app.PushReceiver;
import com.fenvabex.electro_harmonix.model.ParseDataStorage;
import com.fenvabex.electro_harmonix.model.ParseNewData;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Needs the Parse stand-in running (stubs/parse-server), seeded with three released entries and
 * one that is not released.
 */
public class NotificationsTest extends AppTestBase {
    /**
     * Alert text of the promotion entry. Pushes name their entry by this text.
     */
    private static final String SALE = "Winter sale: 20% off all delays";

    // Waits for MainApplication's query to fill ParseDataStorage.newData
    private static void waitForAnnouncements() throws InterruptedException {
        // Polls up to 300 times at 100 ms, about 30 s, idling each time so the query's callbacks
        // can run.
        for (int i = 0; i < 300 && ParseDataStorage.newData.size() < 3; i++) {
            idle();
            Thread.sleep(100);
        }
        // Exactly three entries, so the unreleased seeded entry must not be loaded.
        assertEquals(3, ParseDataStorage.newData.size());
    }

    /**
     * Matches on the exact alert text and returns null when nothing matches.
     */
    private static ParseNewData entry(String alert) {
        for (ParseNewData data : ParseDataStorage.newData)
            if (data.getAlert().equals(alert))
                return data;
        return null;
    }

    private static List<String> rows(ListView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        return texts;
    }

    @Test
    public void listsTheReleasedAnnouncementsNewestFirstAndOpensTheirPages() throws Exception {
        waitForAnnouncements();
        NotificationsActivity activity = start(NotificationsActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.notificationlist);
        assertEquals(3, list.getCount());
        // Rows are ordered newest first, with dates written as two-digit month/day/year.
        assertEquals(List.of("07/04/26", "03/15/26", "11/20/25"), rows(list, R.id.date));
        // A phone shows 30 characters of a longer alert
        assertEquals(List.of("Our summer demo tour starts to...", "Meet the Cosmic Fuzz, our new ...",
                "Winter sale: 20% off all delay..."),
                rows(list, R.id.message));
        // Each row's icon follows its entry's category. It is checked through the resource the
        // drawable was created from.
        int[] icons = {R.drawable.notif_news, R.drawable.notif_pedal, R.drawable.notif_promotions};
        for (int i = 0; i < 3; i++) {
            ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.category);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertTrue(trackerHits().contains("screenName=Notification Center"));

        View second = list.getChildAt(1);
        // The started page names its entry by index into newData, through the DataEntry extra.
        list.performItemClick(second, 1, list.getItemIdAtPosition(1));
        Intent page = nextStarted(activity);
        assertEquals(CustomPageActivity.class.getName(), page.getComponent().getClassName());
        ParseNewData pedal = ParseDataStorage.newData.get(page.getIntExtra("DataEntry", -1));
        assertEquals("pedal", pedal.getCategory());

        CustomPageActivity custom = start(CustomPageActivity.class, page);
        assertEquals("New Product Announcement", ((TextView) custom.findViewById(R.id.pageTitle)).getText().toString());
        // The web view must be loaded with the entry's file data as its content.
        assertEquals(pedal.getFileData(), shadowOf((WebView) custom.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        custom.findViewById(R.id.backButton).performClick();
        // Back starts the notification list again.
        assertEquals(NotificationsActivity.class.getName(), startedClass(custom));
    }

    /**
     * The large qualifier selects the tablet layout, which shows 40 characters before the
     * ellipsis.
     */
    @Config(qualifiers = "large")
    @Test
    public void aTabletShowsFortyCharactersAndARowWithoutEntrySaysTheCantAccessDialog() throws Exception {
        waitForAnnouncements();
        NotificationsActivity activity = start(NotificationsActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.notificationlist);
        assertEquals("Meet the Cosmic Fuzz, our new three-knob...", rows(list, R.id.message).get(1));

        // Clearing the data after the list is drawn leaves a row with no entry behind it. Tapping
        // that row opens the dialog and starts nothing.
        ParseDataStorage.newData.clear();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertNull(nextStarted(activity));
        assertEquals("Can't Access Page. Try Reconnecting to the Internet.", dialogTitle(latestDialog()).toString());
    }

    @Test
    public void withNoAnnouncementsTheEmptyScreenShowsAndAPushPageCloses() throws Exception {
        waitForAnnouncements();
        // Cleared before start, so the empty layout shows, with no list but still a menu button.
        ParseDataStorage.newData.clear();
        NotificationsActivity activity = start(NotificationsActivity.class);
        assertNull(activity.findViewById(R.id.notificationlist));
        assertNotNull(activity.findViewById(R.id.menu_button));

        Intent push = new Intent(app, CustomPageActivity.class)
                .putExtra("com.parse.Data", "{\"alert\":\"" + SALE + "\"}");
        // With no entry matching the pushed alert, the page finishes at once.
        assertTrue(start(CustomPageActivity.class, push).isFinishing());
    }

    @Test
    public void openingAPushShowsTheEntryWithItsAlert() throws Exception {
        waitForAnnouncements();
        final List<Intent> started = new ArrayList<>();
        // Robolectric records no starts through TaskStackBuilder, which the SDK's open path uses
        Context context = new ContextWrapper(app) {
            @Override
            public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
                started.addAll(List.of(intents));
                return 0;
            }
        };
        // A push open carries its JSON payload in com.parse.Data, and the alert in it selects the
        // entry.
        Intent open = new Intent("com.parse.push.intent.OPEN");
        open.putExtra("com.parse.Data", "{\"alert\":\"" + SALE + "\"}");
        new PushReceiver().onReceive(context, open);

        // The last intent of the started stack is the page on top.
        Intent page = started.get(started.size() - 1);
        assertEquals(CustomPageActivity.class.getName(), page.getComponent().getClassName());
        CustomPageActivity custom = start(CustomPageActivity.class, page);
        // The promotion entry's page is titled Promotion.
        assertEquals("Promotion", ((TextView) custom.findViewById(R.id.pageTitle)).getText().toString());
        assertEquals(entry(SALE).getFileData(),
                shadowOf((WebView) custom.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
