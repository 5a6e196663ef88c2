/*
 * Shows a contact screen whose buttons open email, the phone dialer, the website and social pages
 * through implicit intents, and whose menu button pops up a context menu for moving between the
 * app's main screens. The activity itself is the single click listener, and onClick tells the
 * buttons apart by view id. The tracker fetched in onCreate is shared with onClick, which sends an
 * analytics event before starting each phone, website and social intent; the email button sends
 * none. onStart and onStop report the screen's visibility to Google Analytics. An options menu
 * built from numeric ids offers the same navigation as the context menu.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.app.MainApplication;

public class ContactActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate; onClick relies on it being assigned before any click can arrive.
     */
    Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // The cast only succeeds when the manifest declares MainApplication as the application
        // class; otherwise a ClassCastException is thrown here.
        MainApplication application = (MainApplication) getApplication();
        tracker = application.getTracker(MainApplication.TrackerName.APP_TRACKER);
        // The screen name is set on the tracker before the view hit is built, so this hit and the
        // later event hits from this tracker are attributed to Contact.
        tracker.setScreenName("Contact");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        Button menu_button = (Button) findViewById(R.id.menu_button);
        menu_button.setOnClickListener(this);
        Button email_button = (Button) findViewById(R.id.email_button);
        email_button.setOnClickListener(this);
        Button phone_button = (Button) findViewById(R.id.phone_button);
        phone_button.setOnClickListener(this);
        Button web_button = (Button) findViewById(R.id.web_button);
        web_button.setOnClickListener(this);
        ImageButton link_fb = (ImageButton) findViewById(R.id.fb_button);
        link_fb.setOnClickListener(this);
        ImageButton link_tw = (ImageButton) findViewById(R.id.tw_button);
        link_tw.setOnClickListener(this);
        ImageButton link_yt = (ImageButton) findViewById(R.id.yt_button);
        link_yt.setOnClickListener(this);
        ImageButton link_in = (ImageButton) findViewById(R.id.in_button);
        link_in.setOnClickListener(this);

        // Registering the menu button lets openContextMenu in onClick show the menu on a plain
        // tap, not only on a long press.
        registerForContextMenu(menu_button);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so that analytics can measure how long the
        // screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 to 4 are the values onOptionsItemSelected switches on, so adding, removing or
        // renumbering an item here means changing its cases too.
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
        // Id 2 is this screen, so it does nothing but still counts as handled; unknown ids return
        // false so the framework can process them.
        switch (item.getItemId()) {
            case 0:
                in = new Intent(ContactActivity.this, CatalogActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the target screen to the top of
                // the task instead of creating a second one.
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 1:
                in = new Intent(ContactActivity.this, DealerLocatorActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 2:
                break;
            case 3:
                in = new Intent(ContactActivity.this, NotificationsActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case 4:
                in = new Intent(ContactActivity.this, TutorialActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            default:
                is_selected = false;
                break;
        }
        return is_selected;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Menu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent in;
        boolean is_selected = true;
        // These ids come from the inflated menu_main resource, not from the numeric ids used by
        // the options menu.
        switch (item.getItemId()) {
            case R.id.item_catalog:
                in = new Intent(this, CatalogActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case R.id.item_dealers:
                in = new Intent(this, DealerLocatorActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case R.id.item_contact:
                break;
            case R.id.item_notification:
                in = new Intent(ContactActivity.this, NotificationsActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            case R.id.item_tutorial:
                in = new Intent(ContactActivity.this, TutorialActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(in);
                break;
            default:
                is_selected = false;
                break;
        }
        return is_selected;
    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.menu_button:
                // Shows the menu registered in onCreate; onCreateContextMenu fills it from
                // menu_main.
                this.openContextMenu(v);
                break;
            case R.id.email_button:
                in = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "info@examplepedals.example", null));
                in.putExtra(Intent.EXTRA_SUBJECT, "Inquiry to Example Pedals");
                // ACTION_SENDTO with a mailto URI limits the offered apps to email clients, and
                // the chooser makes the user pick one each time.
                startActivity(Intent.createChooser(in, "Send email..."));
                break;
            case R.id.phone_button:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:15555550100"));

                // The event is sent before startActivity, so it is recorded even when no app can
                // handle the intent and startActivity throws.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Contact Action")
                        .setAction("Phone")
                        .setLabel("Phone")
                        .build());
                startActivity(in);
                break;
            case R.id.web_button:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.examplepedals.example"));

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Contact Action")
                        .setAction("Website")
                        .setLabel("Website")
                        .build());
                startActivity(in);
                break;

            case R.id.fb_button:
                // Open the page in the Facebook app when it is installed, otherwise in the browser
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, and the catch then falls back to the web address.
                    getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    in = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000"));
                } catch (Exception e) {
                    in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePedals"));
                }
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Contact Action")
                        .setAction("Facebook")
                        .setLabel("Facebook")
                        .build());
                startActivity(in);
                break;
            case R.id.tw_button:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/examplepedals"));

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Contact Action")
                        .setAction("Twitter")
                        .setLabel("Twitter")
                        .build());
                startActivity(in);
                break;
            case R.id.yt_button:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/examplepedals"));

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Contact Action")
                        .setAction("Youtube")
                        .setLabel("Youtube")
                        .build());
                startActivity(in);
                break;
            case R.id.in_button:
                try {
                    in = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=examplepedals"));
                } catch (Exception e) {
                    in = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/examplepedals"));
                }

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Contact Action")
                        .setAction("Instagram")
                        .setLabel("Instagram")
                        .build());
                startActivity(in);
                break;
            // Clicks from views that are not handled above are ignored.
            default:
                break;
        }
    }
}
