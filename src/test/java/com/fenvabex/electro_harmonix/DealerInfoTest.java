/*
 * Tests the dealer detail screen, which shows as list rows the four extras the locator sends. open
 * builds that intent and starts the activity, and the tests read the rows straight off the
 * activity's listView. Row taps go through tapRow, which idles and then takes the next started
 * intent. Back returns to the locator by reordering it to the front.
 */
package com.fenvabex.electro_harmonix;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.activity.DealerInfoActivity;
import com.fenvabex.electro_harmonix.activity.DealerLocatorActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DealerInfoTest extends AppTestBase {

    // The extras as the locator's info window sends them
    private DealerInfoActivity open() {
        Intent intent = new Intent(app, DealerInfoActivity.class)
                .putExtra("Dealer", "Demo Sound Center")
                .putExtra("Address", "300 Demo Rd, Hoboken, NJ, 07030, USA")
                .putExtra("Phone", "(555) 555-0103")
                .putExtra("Web", "www.demosoundcenter.example");
        return start(DealerInfoActivity.class, intent);
    }

    /**
     * Casts without a check, so the id must name a TextView in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Taps the row at the position and returns the intent it started, or null
    private static Intent tapRow(DealerInfoActivity activity, int position) {
        ListView list = activity.listView;
        // The child at the position is passed as the clicked view, and the position doubles as the
        // row id. getChildAt only reaches laid-out rows, which covers all four here.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        return nextStarted(activity);
    }

    @Test
    public void showsTheDealersFourRowsAndBackReturnsToTheLocator() {
        DealerInfoActivity activity = open();
        ListView list = activity.listView;
        // getChildCount counts laid-out rows, so a count of four means every row is on screen.
        assertEquals(4, list.getChildCount());
        String[] types = {"Dealer", "Address", "Phone", "Web"};
        String[] data = {"Demo Sound Center", "300 Demo Rd, Hoboken, NJ, 07030, USA", "(555) 555-0103",
                "www.demosoundcenter.example"};
        for (int i = 0; i < 4; i++) {
            assertEquals(types[i], text(list.getChildAt(i), R.id.type));
            assertEquals(data[i], text(list.getChildAt(i), R.id.data));
            // Every row, the name row included, must have an avatar drawable set.
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.avatar)).getDrawable());
        }
        activity.findViewById(R.id.backButton).performClick();
        Intent next = nextStarted(activity);
        assertEquals(DealerLocatorActivity.class.getName(), next.getComponent().getClassName());
        // Masks the single flag bit, because other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void rowsOpenMapsSearchDialerAndSiteButTheNameDoesNothing() {
        DealerInfoActivity activity = open();
        // The name row starts nothing, so tapRow yields null.
        assertNull(tapRow(activity, 0));
        Intent maps = tapRow(activity, 1);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The address is percent-encoded into the q parameter: spaces become %20 and commas %2C,
        // so "300 Demo Rd," turns into 300%20Demo%20Rd%2C.
        assertEquals("http://maps.google.co.in/maps?q=300%20Demo%20Rd%2C%20Hoboken%2C%20NJ%2C%2007030%2C%20USA",
                maps.getDataString());
        Intent dial = tapRow(activity, 2);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // Parentheses, spaces and hyphens are stripped, leaving only digits: (555) 555-0103
        // becomes 5555550103.
        assertEquals("tel:5555550103", dial.getDataString());
        Intent site = tapRow(activity, 3);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.demosoundcenter.example", site.getDataString());
    }
}
