/*
 * Shows one dealer's details, read from the Dealer, Address, Phone and Web intent extras, as a
 * four-row list and turns taps on those rows into map, dialer or browser intents. The inner
 * adapter inflates each row, fills its label and value, and picks an icon from the label text.
 * Large screens are locked to landscape. The back button and the options menu move to other
 * screens by bringing existing instances to the front.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.model.InfoRecord;

import java.util.ArrayList;

public class DealerInfoActivity extends Activity {

    private final String TAG = "DealerInfoActivity";
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // SENSOR_LANDSCAPE still lets the sensor switch between the two landscape directions.
        if (isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // The order of these rows fixes the positions the click handler switches on: 0 dealer, 1
        // address, 2 phone, 3 web.
        ArrayList<InfoRecord> info = new ArrayList<InfoRecord>();

        InfoRecord dealer = new InfoRecord("Dealer", getIntent().getStringExtra("Dealer"));
        info.add(dealer);
        InfoRecord addr = new InfoRecord("Address", getIntent().getStringExtra("Address"));
        info.add(addr);
        InfoRecord phone = new InfoRecord("Phone", getIntent().getStringExtra("Phone"));
        info.add(phone);
        InfoRecord web = new InfoRecord("Web", getIntent().getStringExtra("Web"));
        info.add(web);

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new InfoItemAdapter(this, android.R.layout.simple_list_item_1, info));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in;
                String url = "";
                // The value is read from the tapped row's data view, so it is exactly the text
                // shown on screen.
                String selected = ((TextView) view.findViewById(R.id.data)).getText().toString();

                // getChildAt(0) is the first visible row, which is the dealer row while the list
                // is not scrolled; it is disabled on the first tap anywhere in the list.
                if (listView.getChildAt(0).isEnabled())
                    listView.getChildAt(0).setEnabled(false);
                switch (position) {
                    case 0:
                        // The dealer row has no action, and returning here skips clearChoices.
                        return;
                    case 1:
                        // The address text, encoded, becomes the maps search query.
                        url = "http://maps.google.co.in/maps?q=" + Uri.encode(selected);
                        in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(in);
                        break;
                    case 2:
                        url = selected;
                        // Parentheses, dashes and spaces are stripped so the number is digits
                        // only, for example "(12) 34-56" becomes "123456" and then "tel:123456".
                        url = url.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                        url = "tel:" + url;
                        in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(in);
                        break;
                    case 3:
                        url = "http://" + selected;
                        in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(in);
                        break;
                    default:
                        break;
                }
                // Clears the list's checked state after an action so that no row stays marked as
                // chosen.
                listView.clearChoices();
            }
        });

        ImageButton back_button = (ImageButton) findViewById(R.id.backButton);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(DealerInfoActivity.this, DealerLocatorActivity.class);
                // Reorders the existing dealer locator to the front, so the list it already showed
                // is kept rather than rebuilt.
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 to 4 are the values onOptionsItemSelected switches on.
        menu.add(0, 0, 0, "Catalog");
        menu.add(0, 1, 1, "Dealer Locator");
        menu.add(0, 2, 2, "Contact");
        menu.add(0, 3, 3, "Notifications");
        menu.add(0, 4, 4, "Tutorial");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean is_selected = true;
        Intent in;

        // Each of ids 0 to 4 starts its screen, since none of them is this one; any other id
        // returns false so the framework can handle it.
        switch (item.getItemId()) {
            case 0:
                in = new Intent(this, CatalogActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 1:
                in = new Intent(this, DealerLocatorActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 2:
                in = new Intent(this, ContactActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 3:
                in = new Intent(this, NotificationsActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 4:
                in = new Intent(this, TutorialActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            default:
                is_selected = false;
                break;
        }
        return is_selected;
    }

    /**
     * Masks the size bits out of screenLayout; the size constants rise from small to extra large,
     * so comparing with >= LARGE is true for both large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Looks up a resource id by name and type in this app's package; getIdentifier returns 0 when
     * nothing matches, and that case becomes an IllegalArgumentException, so callers never receive
     * 0.
     */
    protected static final int getResourceID(final String resName, final String resType, final Context ctx) {
        final int ResourceID =
                ctx.getResources().getIdentifier(resName, resType,
                        ctx.getApplicationInfo().packageName);
        if (ResourceID == 0) {
            throw new IllegalArgumentException
                    (
                            "No resource string found with name " + resName
                    );
        } else {
            return ResourceID;
        }
    }

    /**
     * A non-static inner class, so it can use the activity's inflater service, window manager and
     * context.
     */
    public class InfoItemAdapter extends ArrayAdapter<InfoRecord> {

        /**
         * The same list that is passed to the superclass; getView reads each row's record from it
         * by position.
         */
        private ArrayList<InfoRecord> info;

        public InfoItemAdapter(Context context, int textViewResourceId, ArrayList<InfoRecord> info) {
            super(context, textViewResourceId, info);
            this.info = info;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Reuses convertView when the list passes one in, so custom_info_item is inflated only
            // for new rows.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.custom_info_item, null);
            }
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;

            int rowHeight;

            // A quarter of the display height with four or more rows, otherwise the height split
            // evenly; for example a 1920-pixel-tall display with 4 rows gives 480.
            if (getCount() >= 4)
                rowHeight = (height / 4);
            else
                rowHeight = (height / getCount());

            LinearLayout llView = new LinearLayout(DealerInfoActivity.this);
            llView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

            InfoRecord record_i = info.get(position);
            // When the record is null, a reused view keeps showing whatever it last held.
            if (record_i != null) {
                TextView type = (TextView) v.findViewById(R.id.type);
                TextView data = (TextView) v.findViewById(R.id.data);
                ImageView img = (ImageView) v.findViewById(R.id.avatar);

                if (type != null) {
                    type.setText(record_i.type);
                }
                if (data != null) {
                    data.setText(record_i.data);
                }
                // The icon is chosen from the label text just set; a label other than these four
                // leaves the icon the reused view already had.
                if (type.getText().toString().equals("Dealer"))
                    img.setImageResource(R.drawable.map_dealer);
                else if (type.getText().toString().equals("Address"))
                    img.setImageResource(R.drawable.map_addr);
                else if (type.getText().toString().equals("Phone"))
                    img.setImageResource(R.drawable.map_phone);
                else if (type.getText().toString().equals("Web"))
                    img.setImageResource(R.drawable.map_web);
            }
            return v;
        }

    }
}
