/*
 * Checks navigation from every screen through both the options menu and the menu button's dialog.
 * SCREENS maps a menu position to its target. expected turns that into the class name a click
 * should start, or null when the item names the screen already showing. Each loop starts a fresh
 * activity per class, clicks the five items in turn and compares startedClass after each click.
 */
package com.fenvabex.electro_harmonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.fenvabex.electro_harmonix.activity.CatalogActivity;
import com.fenvabex.electro_harmonix.activity.ContactActivity;
import com.fenvabex.electro_harmonix.activity.DealerInfoActivity;
import com.fenvabex.electro_harmonix.activity.DealerLocatorActivity;
import com.fenvabex.electro_harmonix.activity.NotificationsActivity;
import com.fenvabex.electro_harmonix.activity.TutorialActivity;
import com.fenvabex.electro_harmonix.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTestBase {
    // The screens in the order of the menus' items
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(CatalogActivity.class,
            DealerLocatorActivity.class, ContactActivity.class, NotificationsActivity.class, TutorialActivity.class);

    private static String expected(Class<? extends Activity> from, int item) {
        Class<? extends Activity> to = SCREENS.get(item);
        // An item that names the current screen must start nothing. For example, item 1 from
        // DealerLocatorActivity expects null.
        return to == from ? null : to.getName();
    }

    @Test
    public void optionsMenuMovesBetweenTheScreensInEveryActivity() {
        // VideoActivity and DealerInfoActivity are not in SCREENS, so from them every item must
        // start its target.
        for (Class<? extends Activity> cls : Arrays.asList(CatalogActivity.class, DealerLocatorActivity.class,
                ContactActivity.class, NotificationsActivity.class, TutorialActivity.class,
                VideoActivity.class, DealerInfoActivity.class)) {
            Activity activity = start(cls);
            for (int item = 0; item < 5; item++) {
                // The loop index is passed as the menu item id, so the items must use ids 0 to 4
                // in SCREENS order, and each click must report that it was handled.
                assertTrue(shadowOf(activity).clickMenuItem(item));
                assertEquals(cls.getSimpleName() + " item " + item, expected(cls, item), startedClass(activity));
            }
        }
    }

    @Test
    public void menuButtonOpensTheContextMenuThatMovesBetweenTheScreens() {
        // Only these four screens are checked for a menu button.
        for (Class<? extends Activity> cls : Arrays.asList(CatalogActivity.class, DealerLocatorActivity.class,
                ContactActivity.class, NotificationsActivity.class)) {
            Activity activity = start(cls);
            for (int item = 0; item < 5; item++) {
                activity.findViewById(R.id.menu_button).performClick();
                idle();
                // The dialog must list exactly five items each time it opens.
                ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
                assertEquals(5, items.getCount());
                // Clicks by position with a null view, using the adapter's id for that position.
                items.performItemClick(null, item, items.getItemIdAtPosition(item));
                idle();
                assertEquals(cls.getSimpleName() + " item " + item, expected(cls, item), startedClass(activity));
            }
        }
    }
}
