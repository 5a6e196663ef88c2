/*
 * Drives the contact screen and checks the intents its buttons start and the analytics hits they
 * log. Each click goes through press, which idles the looper before asking the shared base for the
 * next started intent. The second test installs a package before the activity starts, and that
 * changes which link the Facebook button opens.
 */
package com.fenvabex.electro_harmonix;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.fenvabex.electro_harmonix.activity.ContactActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends AppTestBase {

    /**
     * Idles before reading so that work posted by the click handler has already run. Callers
     * assume the result is non-null.
     */
    private static Intent press(ContactActivity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        return nextStarted(activity);
    }

    /**
     * Compares the whole data string, so the scheme, host and path must all match exactly.
     */
    private static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void buttonsOpenEmailPhoneSiteAndSocialPagesWithTheirEvents() {
        ContactActivity activity = start(ContactActivity.class);
        // Each social button must lie wholly inside the window width: its left edge at 0 or more,
        // a non-zero width, and its right edge at or before the decor view's width.
        int windowWidth = activity.getWindow().getDecorView().getWidth();
        for (int button : new int[] {R.id.fb_button, R.id.tw_button, R.id.yt_button, R.id.in_button}) {
            View view = activity.findViewById(button);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The failure message gives the x position and width of the button that overflowed.
            assertTrue(at[0] + " " + view.getWidth(), at[0] >= 0 && view.getWidth() > 0 && at[0] + view.getWidth() <= windowWidth);
        }
        Intent chooser = press(activity, R.id.email_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email intent arrives wrapped in a chooser, so the SENDTO intent is read from
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("info@examplepedals.example", email.getData().getSchemeSpecificPart());
        assertEquals("Inquiry to Example Pedals", email.getStringExtra(Intent.EXTRA_SUBJECT));

        assertOpens("tel:15555550100", press(activity, R.id.phone_button));
        assertOpens("http://www.examplepedals.example", press(activity, R.id.web_button));
        assertOpens("https://www.facebook.com/ExamplePedals", press(activity, R.id.fb_button));
        assertOpens("https://www.twitter.com/examplepedals", press(activity, R.id.tw_button));
        assertOpens("https://www.youtube.com/examplepedals", press(activity, R.id.yt_button));
        // The Instagram button is checked only for ACTION_VIEW, not for its data.
        assertEquals(Intent.ACTION_VIEW, press(activity, R.id.in_button).getAction());

        String hits = trackerHits();
        assertTrue(hits, hits.contains("{hitType=screenview, screenName=Contact"));
        // Each of the six non-email buttons must log an event whose action and label are the same
        // word. The whole hit string serves as the failure message.
        for (String action : new String[] {"Phone", "Website", "Facebook", "Twitter", "Youtube", "Instagram"})
            assertTrue(hits, hits.contains("{hitType=event, category=Contact Action, action=" + action
                    + ", label=" + action + ", screenName=Contact"));
    }

    @Test
    public void facebookOpensTheAppPageWhenTheAppIsInstalled() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        ContactActivity activity = start(ContactActivity.class);
        assertOpens("fb://page/000000000000", press(activity, R.id.fb_button));
    }
}
