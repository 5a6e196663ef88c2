/*
 * Shows a swipeable catalog of full-screen page images and turns taps on them into navigation and
 * video offers. onCreate reads a boolean resource and uses it to pick the tablet or phone image
 * set, reference size and contents maps, then wires the pager, the first-run dialog and the
 * buttons. The inner adapter builds one zoomable view per page. Its touch handler converts each
 * finger-up point into reference-image coordinates, then either opens a contents popover or passes
 * a name to openVideo, which looks it up in rows read from a raw CSV. Fields such as start, ratW,
 * ratH and content carry values between these steps, so the order of calls matters.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.extensions.ExtendedViewPager;
import com.fenvabex.electro_harmonix.extensions.PopoverView;
import com.fenvabex.electro_harmonix.extensions.TouchImageView;
import com.fenvabex.electro_harmonix.helper.CSVFile;
import com.fenvabex.electro_harmonix.model.ContentData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements View.OnClickListener so onCreate can give this one instance to both the menu and back
 * buttons; onClick tells them apart by view id.
 */
public class CatalogActivity extends Activity implements View.OnClickListener {

    // initialize globals
    private int prevPage;
    /**
     * The list inside the popover opened most recently. openPopup rebinds it on each call, and the
     * list's item listener reads through this field, so the row text always comes from the popover
     * that is currently built.
     */
    private ListView lv;
    /**
     * Public and read inside the dialog callbacks, which run after onCreate or openVideo has
     * returned, to put the current page number into the intents they start.
     */
    public ExtendedViewPager viewPager;
    private ContentData data;
    /**
     * Each onCreate sets it to an adapter bound to this instance.
     */
    protected TouchImageAdapter adapter;
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Anchor button for the contents popover. createContentRectView moves it beside the tapped
     * row, and openPopup then opens the popover from its frame, so the move has to happen first.
     */
    public Button cv;
    /**
     * picWidth and picHeight are the reference image size in pixels, and every hit box in onTouch
     * is written in that space. content holds the contents row that opened the current popover;
     * the list's click listener reads it to pick the right map from contentsArray.
     */
    private int picHeight, picWidth, content;
    /**
     * Written in instantiateItem with the drawable id of whichever page is being built, so it
     * follows the last page built rather than being tied to the page on screen.
     */
    public int imageDrawable;
    /**
     * start is shared. The contents hit-test loops leave it at the centre of the matched row, and
     * onTouch, createContentRectView and the popover index formula read it straight after. actualW
     * and actualH are the tapped view's size. ratW and ratH are view pixels per reference pixel
     * and are refreshed on every finger-up.
     */
    private float start, actualW, actualH, ratW, ratH;
    /**
     * ratSW and ratSH are window size divided by reference size, set once in onCreate. winW and
     * winH are the display size in pixels; openPopup derives the popover width from winW.
     */
    private float ratSW, ratSH, winW, winH;
    /**
     * Video id found by the last openVideo call; the Watch Video listener reads this field when
     * the button is pressed, after openVideo has returned.
     */
    private String id;
    /**
     * Rows parsed from the list_videos raw resource. openVideo matches a name against every cell
     * of a row and then reads cell 2, so a matching row needs at least three cells or get(2)
     * throws IndexOutOfBoundsException.
     */
    public List<ArrayList<String>> videoData;
    /**
     * Taken from the isTablet boolean resource. It selects the image set, the reference size, the
     * contents maps, the popover width and which hit-box table onTouch consults.
     */
    private boolean isTabDev;
    public final String TAG = "CatalogActivity";
    /**
     * One map per contents row, from each entry's label to the pager index it opens. The row
     * number computed from start indexes this list, and both layouts produce rows 0 to 19, so the
     * list needs at least 20 maps.
     */
    public ArrayList <Map<String, Integer>> contentsArray;
    /**
     * Name from the last openVideo call; the dialog buttons read it for the analytics event and
     * for the PedalName extra.
     */
    private String nameHolder;
    /**
     * Builder for the first-run dialog only; openVideo declares a local builder with the same
     * name, so it leaves this field untouched.
     */
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Tracker taken from the application in onCreate; the screen view and the video events from
     * openVideo's dialogs are sent through it.
     */
    public Tracker t;
    public static int first_open = 1;

    /**
     * Builds the screen in a fixed order: layout, tracking, image set, pager listener, video list,
     * buttons, and last the optional page jump. The jump comes after setAdapter so the pager
     * already has pages to move to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inflate the screen
        super.onCreate(savedInstanceState);
        // Inflates the layout first, because each findViewById below searches it and would find
        // nothing before this call.
        setContentView(R.layout.activity_catalog);

        //Get the tracker
        t = ((MainApplication) this.getApplication()).getTracker(
                MainApplication.TrackerName.APP_TRACKER);
        // Naming the screen before the send records the app-view hit under "Catalog".
        t.setScreenName("Catalog");
        t.send(new HitBuilders.AppViewBuilder().build());

        // initialize images from the content data
        data = new ContentData();
        // The layout's pager view has to be an ExtendedViewPager, or this cast throws
        // ClassCastException.
        viewPager = (ExtendedViewPager) findViewById(R.id.pager);

        // create new touch image adapter
        adapter = new TouchImageAdapter();
        // The pager opens on page 0, so the first onPageSelected resets page 0.
        prevPage = 0;

        // determine if the device is a tablet
        isTabDev = this.getResources().getBoolean(R.bool.isTablet);

        // retrieve the size of the window
        Point point = new Point();
        // Fills point with the display size in pixels. The values are stored as floats, so the
        // ratios below use float division rather than integer division.
        getWindowManager().getDefaultDisplay().getSize(point);
        winW = point.x;
        winH = point.y;

        // set globals according to tablet or not
        if (isTabDev){
            // Tablet reference size. All tablet hit boxes and contents rows are written against a
            // 1024 by 748 image.
            picWidth = 1024;
            picHeight = 748;
            // Float division because winW is a float: a 2048 by 1496 window gives ratSW = 2048 /
            // 1024 = 2.0 and ratSH = 1496 / 748 = 2.0.
            ratSW = winW / picWidth;
            ratSH = winH / picHeight;
            // Points at ContentData's static tablet list; openPopup indexes it by contents row.
            contentsArray = ContentData.contentsTablet;
            // Replaces the adapter's one-slot array before setAdapter. getCount returns this
            // array's length, so 59 here is the number of tablet pages, indices 0 to 58.
            adapter.mImages = new int[59];

            // Resolves tablet_0 through tablet_58 by name. Any missing name makes getResourceID
            // throw, which ends onCreate with an exception.
            for(int i = 0; i < 59; i++){
                adapter.mImages[i] = getResourceID("tablet_"+i, "drawable", getApplicationContext());
            }
        }
        else{
            // Phone reference size, 736 by 394; the phone hit boxes and contents rows are in this
            // space. For example, a 1472 by 788 window gives ratSW = ratSH = 2.0.
            picWidth = 736;
            picHeight = 394;
            ratSW = winW / picWidth;
            ratSH = winH / picHeight;
            contentsArray = ContentData.contentsPhone;
            // 89 phone pages, indices 0 to 88, filled from phone_0 to phone_88 by the loop below.
            adapter.mImages = new int[89];

            for(int i = 0; i < 89; i++){
                adapter.mImages[i] = getResourceID("phone_"+i, "drawable", getApplicationContext());
            }
        }

        // set the adapter, and add the listener
        viewPager.setAdapter(adapter);
        // onPageScrolled handles the first-run dialog and onPageSelected resets the zoom of the
        // page being left; onPageScrollStateChanged has an empty body.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // if current page, and first run, show the dialog for tutorial
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Reacts only while position 0 is reported, that is while page 0 is the leftmost
                // page in view, including during a swipe away from it. The preference check inside
                // turns this frequent callback into a one-time prompt.
                if (i == 0 ) {
                    // An editor is opened on each such callback, but it is applied only on the
                    // path that shows the dialog.
                    SharedPreferences.Editor editor = MainApplication.prefs.edit();
                    // The default "false" means that with no stored value no dialog appears; it
                    // shows only when the stored string is exactly "true".
                    if(MainApplication.prefs.getString("firstRun", "false").equals("true")){
                        // The flag is set to "false" before the dialog is built. apply updates the
                        // in-memory preferences at once, so scroll callbacks later in the same
                        // swipe read "false" and do not open a second dialog.
                        editor.remove("firstRun");
                        editor.putString("firstRun", "false");
                        editor.apply();
                        // The positive button opens the tutorial, and the negative one shows a
                        // short second dialog.
                        alertDialogBuilder = new AlertDialog.Builder(CatalogActivity.this);
                        alertDialogBuilder.setTitle("Welcome to the Electro-Harmonix Mobile App.")
                                .setMessage("Would you like to see the tutorial?")
                                .setPositiveButton("Start Tutorial", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent tutorialIntent = new Intent(CatalogActivity.this, TutorialActivity.class);
                                        // Passes the current page as a decimal string, the same
                                        // form onCreate parses from its own PageNumber extra.
                                        tutorialIntent.putExtra("PageNumber", Integer.toString(CatalogActivity.this.viewPager.getCurrentItem()));
                                        startActivity(tutorialIntent);

                                    }
                                })
                                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Declining opens a second dialog with a single button.
                                        // That button's listener is null, so pressing it just
                                        // closes the dialog.
                                        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(CatalogActivity.this);
                                        alertDialogBuilder2.setTitle("Tap on a Pedal to View a Video!")
                                                .setMessage("Exiting Tutorial...")
                                                .setPositiveButton("Go to Catalog", null);
                                        // The second dialog is shown from inside the first one's
                                        // button callback; the first dialog closes because one of
                                        // its buttons was pressed.
                                        AlertDialog alertDialog = alertDialogBuilder2.create();
                                        alertDialog.show();
                                    }
                                });
                        // show has to run before the findViewById calls below, because the
                        // dialog's content views are only created when it is first shown.
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                        // The title view has no public id, so its id is looked up by name in the
                        // android package.
                        int titleId = getResources().getIdentifier("alertTitle", "id", "android");
                        TextView dialogTitle = (TextView) alertDialog.findViewById(titleId);
                        // setTextSize(float) takes scaled pixels, so 18 and 15 follow the user's
                        // font size setting.
                        dialogTitle.setTextSize(18);
                        TextView dialogNote = (TextView) alertDialog.findViewById(android.R.id.message);
                        dialogNote.setTextSize(15);
                    }
                }
            }

            @Override
            // if there is an active element, set it back to the original view
            public void onPageSelected(int i) {
                // Finds the page being left through the Integer tag set in instantiateItem and
                // resets its zoom to 1, so it is unzoomed if the user comes back. If that view is
                // no longer attached, the lookup returns null and only a log line is written.
                TouchImageView currentView = (TouchImageView) viewPager.findViewWithTag(prevPage);
                if(currentView != null)
                    currentView.setZoom(1f);
                else
                    Log.i(TAG, "Null View Error!");
                // Remembered for the next selection. It starts at 0 in onCreate, which matches the
                // pager's first page.
                prevPage = i;
            }

            // Empty body; changes in scroll state need no handling.
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // initialize video list based on the csv file
        InputStream inputStream = getResources().openRawResource(R.raw.list_videos);
        // CSVFile reads the raw stream, and read returns the rows, each a list of cell strings.
        CSVFile csvFile = new CSVFile(inputStream);
        // Copies the returned row references into a new ArrayList that openVideo scans in file
        // order.
        videoData = new ArrayList<>(csvFile.read());

        // add the main menu listener to the menu button
        Button menu_button = (Button) findViewById(R.id.menu_button);
        // Both buttons share this activity as their listener, and onClick switches on the view id.
        menu_button.setOnClickListener(this);

        // add the menu listener to the back button
        Button back_button = (Button) findViewById(R.id.back_button);
        back_button.setOnClickListener(this);

        // if there is an incoming video intent, then set page number accordingly
        registerForContextMenu(menu_button );
        // The extra is a decimal string such as "12". Integer.parseInt throws
        // NumberFormatException for any other text, so the intent builders here all use
        // Integer.toString.
        if(getIntent().getStringExtra("PageNumber")!= null)
            viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("PageNumber")));
    }

    // start and stop tracking
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees when the screen becomes
        // visible and when it stops being visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called after super.onStop, closing the period opened in onStart.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    // create new options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 to 4 are the values onOptionsItemSelected switches on. The third argument
        // sets the display order, which here matches the id.
        menu.add(0, 0, 0, "Catalog");
        menu.add(0, 1, 1, "Dealer Locator");
        menu.add(0, 2, 2, "Contact");
        menu.add(0, 3, 3, "Notifications");
        menu.add(0, 4, 4, "Tutorial");
        // Returns whatever the base class decides about showing the menu.
        return super.onCreateOptionsMenu(menu);
    }

    // determine which menu item was selected
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The non-catalog ids start their screen with REORDER_TO_FRONT, which brings an existing
        // instance of that activity to the top of the task instead of creating another.
        switch (menuItem.getItemId()) {
            // Id 0 is the catalog, this screen, so it is consumed with no action.
            case 0:
                return true;
            case 1:
                Intent dealerIntent = new Intent(this, DealerLocatorActivity.class);
                dealerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(dealerIntent);
                return true;
            case 2:
                Intent contactIntent = new Intent(this, ContactActivity.class);
                contactIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(contactIntent);
                return true;
            case 3:
                Intent notifIntent = new Intent(this, NotificationsActivity.class);
                notifIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(notifIntent);
                return true;
            case 4:
                Intent tutIntent = new Intent(this, TutorialActivity.class);
                tutIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(tutIntent);
                return true;
            default:
                break;
        }
        // Unmatched ids return false, so the framework can keep handling the item.
        return false;
    }

    // create the context menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Menu");
        // Inflates menu_main. Its item ids have to be the ones onContextItemSelected tests, or a
        // tapped item falls to default and returns false.
        getMenuInflater().inflate(R.menu.menu_main, menu);
    }

    // determine which menu item was selected
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Same routing as the options menu, keyed on the menu resource's item ids instead of 0 to
        // 4.
        switch (menuItem.getItemId()) {
            // The catalog item is consumed with no navigation, as in the options menu.
            case R.id.item_catalog:
                return true;
            case R.id.item_dealers:
                Intent dealerIntent = new Intent(this, DealerLocatorActivity.class);
                dealerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(dealerIntent);
                return true;
            case R.id.item_contact:
                Intent contactIntent = new Intent(this, ContactActivity.class);
                contactIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(contactIntent);
                return true;
            case R.id.item_notification:
                Intent notifIntent = new Intent(this, NotificationsActivity.class);
                notifIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(notifIntent);
                return true;
            case R.id.item_tutorial:
                Intent tutIntent = new Intent(this, TutorialActivity.class);
                tutIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(tutIntent);
                return true;
            default:
                break;
        }
        return false;
    }

    // determine which button was pressed
    @Override
    public void onClick(View view) {

        // Only the two buttons registered in onCreate reach this method, and any other id falls
        // through the switch.
        switch (view.getId()) {
            case R.id.menu_button:
                // openContextMenu shows a menu here because onCreate called registerForContextMenu
                // on this button; the menu is built by onCreateContextMenu.
                openContextMenu(view);
                break;

            case R.id.back_button:
                // From page 2 or later, back jumps straight to page 1 rather than one page back;
                // for example, page 12 goes to page 1. On pages 0 and 1 it does nothing.
                if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
                    break;
                } else {
                    // Page 1 is the page whose taps onTouch hands to the contents hit-tests.
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    // pager adapter that shows the catalog pages and handles taps on them
    private class TouchImageAdapter extends PagerAdapter implements View.OnTouchListener, PopoverView.PopoverViewDelegate {

        /**
         * Drawable id per page index, read by getCount and instantiateItem. onCreate swaps in the
         * full array before setAdapter, so the pager counts 59 or 89 pages.
         */
        private int[] mImages;

        /**
         * A one-slot placeholder that gives getCount an array to measure until onCreate assigns
         * the real one.
         */
        TouchImageAdapter() {
            mImages = new int[1];
        }

        // get the count of the touch images
        @Override
        public int getCount() {
            // The page count is the array length, so resizing mImages is how pages are added or
            // removed.
            return this.mImages.length;
        }

        // determine if image is at an object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        // instantiate the images to the touch image adapater
        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            // A new view is built for each page. destroyItem removes it, and no view is reused.
            TouchImageView iv = new TouchImageView(CatalogActivity.this);
            // Every page shares this adapter as its touch listener. onTouch tells pages apart by
            // the pager's current item, not by which view was touched.
            iv.setOnTouchListener(this);
            // The page's position, by which onPageSelected finds the page left behind
            iv.setTag(i);
            // Loads the page's drawable. The index comes from the pager, which asks for positions
            // below getCount, the array length.
            iv.setImageResource(mImages[i]);
            imageDrawable = mImages[i];
            iv.setScaleType(ImageView.ScaleType.CENTER);
            // Adds the page view to the pager container. The same object is returned as the page
            // key that isViewFromObject and destroyItem receive.
            container.addView(iv, 0);
            return iv;
        }

        // destroy the item
        @Override
        public void destroyItem(ViewGroup container, int i, Object object) {
            // Removes the view that instantiateItem added; the pager passes it back as object.
            container.removeView((TouchImageView) object);
        }

        // create an overridden method for the Popover functionality
        public void popoverViewWillShow(PopoverView view) {
        }

        // create an overridden method for the Popover functionality
        public void popoverViewDidShow(PopoverView view) {
        }

        // create an overridden method for the Popover functionality
        public void popoverViewWillDismiss(PopoverView view) {
        }

        // create an overridden method for the Popover functionality
        public void popoverViewDidDismiss(PopoverView view) {
        }

        // open the popup
        public void openPopup(final int pos) {
            // make it global for later
            content = pos;

            // initialize the layout and add the popover layout to the root
            final RelativeLayout rootView = (RelativeLayout) findViewById(R.id.catalogLayout);
            // A new PopoverView is built from popover_showed_view on every call. Between popovers,
            // only the lv field and content carry over.
            final PopoverView popoverView = new PopoverView(CatalogActivity.this, R.layout.popover_showed_view);

            // get the list view
            RelativeLayout r = popoverView.getPopoverView();
            // The list is found inside the popover's own layout, not in the activity's layout.
            lv = (ListView) r.findViewById(R.id.contentList);

            // populate the popover list view based on the contents array
            String[] contents = new String[contentsArray.get(pos).size()];
            // The labels come from the row's key set, so they are unique and appear in that map's
            // iteration order. The click listener maps the shown text back through the same map.
            contentsArray.get(pos).keySet().toArray(contents);

            // set an array adapter and set a action listener
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    CatalogActivity.this, R.layout.content_list_item, contents);
            // The three-argument ArrayAdapter sets each label as the text of a content_list_item
            // view, so that layout has to be a TextView.
            lv.setAdapter(adapter);
            // Tapping an entry moves the pager to that entry's page and closes the popover.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // get the index of the item selected, and go to that specific page
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Reads the tapped label back from the list and looks it up in the map of row
                    // content, which was set to pos at the start of openPopup.
                    String txt = lv.getItemAtPosition(position).toString();
                    // The label came from this map's key set, so the lookup finds a page. The
                    // Integer unboxes when it is passed to setCurrentItem.
                    Integer page = contentsArray.get(content).get(txt);
                    viewPager.setCurrentItem(page);
                    popoverView.dissmissPopover(true);

                }
            });

            // resize the list view based on the contents of the items
            int totalHeight = 0;
            // Sums the heights of all rows by building and measuring each row view once, so the
            // popover fits the whole list.
            for (int i = 0; i < contents.length; i++) {
                // A null convertView makes the adapter create a fresh row view for measuring,
                // separate from the rows the list shows.
                View listItem = lv.getAdapter().getView(i, null, lv);
                // measure(0, 0) passes unspecified constraints for both sizes, so each row reports
                // its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            // determine the list view height and size
            int spaceVar = totalHeight / contents.length;
            // Extra padding is a third of the average row height, in integer arithmetic. For
            // example, 6 rows totalling 300 pixels give 300 / 6 = 50 and then 50 / 3 = 16, so the
            // content height is 316. A row map with no entries would make the first division
            // divide by zero.
            spaceVar = spaceVar/3;
            // On tablet the width is a third of the window. The cast applies before the division,
            // so a 2048-pixel window gives 2048 / 3 = 682 in integer arithmetic.
            if(isTabDev){
                popoverView.setContentSizeForViewInPopover(new Point((int)winW/3,
                        totalHeight+spaceVar));
            }
            else {
                // On phone the width is the window divided by 2.5: a 1080-pixel window gives (int)
                // (1080 / 2.5) = 432.
                popoverView.setContentSizeForViewInPopover(new Point((int) (winW / 2.5),
                        totalHeight + spaceVar));
            }

            // show the popover view
            popoverView.setDelegate(this);
            // The popover opens from the frame of contentView inside the root layout.
            // createContentRectView has just moved that button beside the tapped row.
            popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(findViewById(R.id.contentView)),
                    4, true);
        }

        // position the content anchor button for the popover
        public void createContentRectView(){
            // Places the anchor using start from the last hit-test and ratW and ratH from the
            // current tap, so it has to run after both.
            cv  = (Button) findViewById(R.id.contentView);
            // On tablet, x is fixed and y sits a few reference pixels above start, with the offset
            // chosen by band. For example, start 150 gives (150 - 7) * ratH, 410 gives (410 - 4) *
            // ratH, and 564 falls in the last band, giving (564 - 4) * ratH.
            if(isTabDev) {
                // Multiplying by ratW turns reference x 355 into view pixels; with ratW 2.0 this
                // is 710.
                cv.setX(355 * ratW);
                if (start < 175)
                    cv.setY((start - 7) * ratH);
                else if (start < 325) {
                    cv.setY((start - 2) * ratH);
                } else if (start < 464) {
                    cv.setY((start - 4) * ratH);
                } else if (start < 542) {
                    cv.setY((start - 8) * ratH);
                } else if (start < 550)
                    cv.setY((start - 6) * ratH);
                else
                    cv.setY((start - 4) * ratH);
            }
            else{
                // On phone, x is reference 300 and y is 7 above start. For example, start 145 with
                // ratH 2.0 gives (145 - 7) * 2.0 = 276 pixels.
                cv.setX(300 * ratW);
                cv.setY((start-7) * ratH);
            }
        }

        // determine whether the tap hit an entry of the contents page
        public boolean inContentCoordsTablet(float x, float y){
            // Tests whether a tablet tap in reference coordinates falls on a contents row. On
            // success it leaves start at that row's centre, which callers read next.
            boolean found = false;
            // A row counts as hit when y lies strictly within 12 reference pixels of its centre.
            int div = 12;
            // start is reset on every call, so a value left by an earlier tap does not affect this
            // one.
            start = 100;
            // Taps outside x 140 to 360 or y 90 to 630 fail at once and leave start at 100.
            if (x > 360 || x < 140.0 || y < 90 || y > 630)
                return found;
            // Rows run from 100 to 250 in steps of 25, then 275 to 518 in steps of 27, then 542,
            // 564, 588 and 610, 21 rows in all. The two fixed tweaks below shift 545 to 542 and
            // 586 to 588 before the test.
            while(start < 625){
                if(start == 545)
                    start = start - 3;
                if(start == 586)
                    start = start + 2;
                // A match returns with start at the row centre. For example, y = 330 matches row
                // 329 because 317 < 330 < 341.
                if(y < start + div && y > start - div)
                    return true;
                // Past 525 each step subtracts 3 before adding 25, a net step of 22 (542 to 564).
                // Between 250 and 525 it adds 2, a net step of 27.
                if(start > 525)
                    start = start - 3;
                else if(start > 250)
                    start = start + 2;
                start = start + 25;
            }
            // On a miss the loop leaves start at 632; callers read start only after a true result.
            return found;
        }

        // determine whether the tap hit an entry of the contents page
        public boolean inContentCoordsPhone(float x, float y){
            // Phone counterpart. It tests a tap against the 21 phone contents rows and leaves
            // start at the matched row's centre.
            boolean found = false;
            // A row counts as hit when y lies strictly within 7 reference pixels of its centre.
            double div = 7;
            // Reset on every call, like the tablet version.
            start = 25;
            // Only x is bounded up front, from 115 to 315. The rows themselves limit y to the span
            // from 18 to 379.5.
            if (x > 315 || x < 115.0)
                return found;
            // Rows run 25, 42, 59, 76, 93, then 110 to 372.5 in steps of 17.5 (110, 127.5, 145 and
            // so on); on a miss start ends at 390.
            while(start < 375){
                // For example, y = 150 matches row 145 because 138 < 150 < 152.
                if(y < start + div && y > start - div)
                    return true;
                // From 110 the step is 17.5, and below it the step is 17. The float cast keeps the
                // half steps, since 17.5 makes the sum a double.
                if(start >= 110) {
                    start = (float) (start + 17.5);
                    div = 7;
                }
                else
                    start = start + 17;
            }
            // Callers read start only after a true result, so its value after a miss goes unused.
            return found;
        }

        // create a dialog window
        public void openVideo(String pedalName){
            // Saved to a field because the dialog buttons below read the name when pressed.
            nameHolder = pedalName;
            // Finds the first CSV row that has pedalName as an exact cell value
            // (ArrayList.contains compares with equals) and takes its third cell as the video id.
            // The id "NONE" means the pedal has no video, as does a name with no row. Names passed
            // from onTouch must match the CSV text exactly, spacing and punctuation included.
            id = "NONE";
            for (int i = 0; i < videoData.size(); i++){
                ArrayList<String> arrayData = videoData.get(i);
                if(arrayData.contains(nameHolder)) {
                    // Cell 2 of the first matching row is taken as the video id.
                    id = arrayData.get(2);
                    break;
                }
            }

            // A new builder is made on each call, so each tap gets its own dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CatalogActivity.this);
            // The "NONE" value chooses the no-video dialog, whose single Return button still sends
            // an analytics event.
            if(id.equals("NONE")) {
                alertDialogBuilder.setTitle("No Video Available!")
                        .setMessage("There is no video for the " + pedalName + " yet. Please check again soon!")
                        .setNegativeButton("Return", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The event uses the name as both action and label, read from
                                // nameHolder at the moment the button is pressed.
                                t.send(new HitBuilders.EventBuilder().setCategory("Pedal Video")
                                        .setAction(nameHolder).setLabel(nameHolder).build());
                                return;
                            }
                        });
            }
            else {
                // Otherwise a two-button dialog offers the video. Only Watch Video sends the event
                // and starts VideoActivity.
                alertDialogBuilder.setTitle("Would you like to view the " + pedalName + " video?")
                        .setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                t.send(new HitBuilders.EventBuilder().setCategory("Pedal Video")
                                        .setAction(nameHolder).setLabel(nameHolder).build());
                                // A plain intent with no flags, so each press starts a new
                                // VideoActivity.
                                Intent intent = new Intent(CatalogActivity.this, VideoActivity.class);
                                // VideoID carries the id from the CSV row, and PedalName and
                                // PageNumber go with it.
                                intent.putExtra("VideoID", id);
                                intent.putExtra("PedalName", nameHolder);
                                // The page goes as a decimal string, the same form onCreate parses
                                // from PageNumber.
                                intent.putExtra("PageNumber", Integer.toString(viewPager.getCurrentItem()));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // Empty listener. The dialog closes by itself when a button is
                            // pressed.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }

        // determine if a certain coordinate is a link to another image
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // if the user has taken their finger off the screen
            if(event.getAction() == MotionEvent.ACTION_UP) {
                // Handling starts only on finger-up, so a drag, pinch or pan ends in a single
                // check at the lift point.
                TouchImageView tv = (TouchImageView) v;
                // Touch position in view pixels, before zoom and pan are undone.
                float ex = event.getX();
                float ey = event.getY();

                // The view's current on-screen size. Divided by the reference size, it gives the
                // scale.
                actualW = tv.getWidth();
                actualH = tv.getHeight();

                // For example, a 2048 by 1496 tablet view gives ratW = 2048 / 1024 = 2.0 and ratH
                // = 1496 / 748 = 2.0.
                ratW = actualW / picWidth;
                ratH = actualH / picHeight;

                // Maps the touch onto the reference image. It divides by the current zoom, adds
                // the left edge of the zoomed rect times the view width, and then divides by ratW.
                // Unzoomed (zoom 1, left 0), a touch at 700 on that 2048-wide view gives 700 / 2.0
                // = 350; y is computed the same way.
                float x = (ex / tv.getCurrentZoom() + tv.getZoomedRect().left * actualW) / ratW;
                float y = (ey / tv.getCurrentZoom() + tv.getZoomedRect().top * actualH) / ratH;
                // Logs the computed reference point at info level under TAG.
                Log.i(TAG, "Approx: " + x + "," + y);

                // The tablet and phone tables differ page by page; the same index holds different
                // boxes in each. For example, page 6 has two boxes on tablet and one on phone.
                if(isTabDev) {

                    // Switches on the pager's current item. An index with no case, such as page 0,
                    // does nothing on a tap.
                    switch (CatalogActivity.this.viewPager.getCurrentItem()) {
                        case 1:
                            // Contents rows respond only at zoom exactly 1, so a zoomed contents
                            // page ignores taps on them.
                            if(tv.getCurrentZoom() == 1f) {
                                // A true result has just set start to the matched row's centre,
                                // which the branches below use.
                                if(inContentCoordsTablet(x, y)){
                                    // The last tablet row, at 610, jumps straight to page 57
                                    // instead of opening a popover.
                                    if(start >= 600)
                                        CatalogActivity.this.viewPager.setCurrentItem(57);
                                    else {
                                        // Positions the anchor first, because openPopup opens the
                                        // popover from that button's frame.
                                        createContentRectView();
                                        // The row index is (start - 100) / 25, truncated, which
                                        // numbers the other 20 rows 0 to 19. For example, 250
                                        // gives 6, 275 gives 7, 302 gives 8 and 588 gives 19.
                                        openPopup(((int) ((start - 100) / 25)));
                                    }
                                }
                            }
                            break;

                        // Each case tests boxes in reference pixels with strict bounds, so a point
                        // exactly on an edge misses.
                        case 2:
                            // In an else-if chain the first matching box wins. For example, (200,
                            // 300) lies inside x 140 to 390 and y 159 to 458, so the first name
                            // opens.
                            if (x < 390 && x > 140 && y < 458 && y > 159) {
                                openVideo("B9");
                            }
                            else if (x < 850 && x > 570 && y < 550 && y > 330) {
                                openVideo("C9");
                            }
                            break;

                        case 3:
                            if (x < 546 && x > 148 && y < 655 && y > 112) {
                                openVideo("KEY9");
                            }
                            break;

                        case 4:
                            if (x < 925 && x > 203 && y < 616 && y > 105) {
                                openVideo("MEL9");
                            }
                            break;

                        case 5:
                            if (x < 923 && x > 518 && y < 640 && y > 138) {
                                openVideo("SYNTH9");
                            }
                            break;

                        case 6:
                            if (x < 503 && x > 137 && y < 415 && y > 110) {
                                openVideo("22500 Looper");
                            }
                            else if (x < 671 && x > 514 && y < 620 && y > 535) {
                                openVideo("360 Looper");
                            }
                            break;

                        case 7:
                            if (x < 825 && x > 328 && y < 471 && y > 137) {
                                openVideo("45000 Looper");
                            }
                            break;

                        case 8:
                            if (x < 910 && x > 517 && y < 604 && y > 84) {
                                openVideo("720");
                            }
                            break;

                        case 9:
                            if (x < 443 && x > 202 && y < 234 && y > 112) {
                                openVideo("Pitchfork");
                            }
                            else if (x < 936 && x > 574 && y < 647 && y > 406) {
                                openVideo("HOG2");
                            }
                            break;

                        // Four boxes, tested in code order; where boxes overlap, the earlier test
                        // takes the tap.
                        case 10:
                            if (x < 593 && x > 472 && y < 286 && y > 47) {
                                openVideo("Nano Pog");
                            }
                            else if (x < 948 && x > 658 && y < 336 && y > 95) {
                                openVideo("POG2");
                            }
                            else if (x < 671 && x > 497 && y < 628 && y > 391) {
                                openVideo("Micro POG");
                            }
                            else if (x < 918 && x > 746 && y < 671 && y > 435) {
                                openVideo("Octave Multiplexer");
                            }
                            break;

                        case 11:
                            if (x < 801 && x > 526 && y < 234 && y > 76) {
                                openVideo("Clockworks");
                            }
                            else if (x < 327 && x > 121 && y < 636 && y > 348) {
                                openVideo("Superego");
                            }
                            else if (x < 731 && x > 616 && y < 688 && y > 464) {
                                openVideo("Freeze");
                            }
                            break;

                        case 12:
                            if (x < 417 && x > 104 && y < 328 && y > 62) {
                                openVideo("Micro Synthesizer");
                            }
                            else if (x < 884 && x > 791 && y < 151 && y > 71) {
                                openVideo("RTG");
                            }
                            else if (x < 808 && x > 535 && y < 591 && y > 362) {
                                openVideo("8-Step Program");
                            }
                            break;

                        case 13:
                            if (x < 810 && x > 553 && y < 319 && y > 109) {
                                openVideo("Ravish");
                            }
                            else if (x < 691 && x > 464 && y < 666 && y > 476) {
                                openVideo("Ring Thing");
                            }
                            else if (x < 892 && x > 763 && y < 609 && y > 443) {
                                openVideo("Frequency Analyzer");
                            }
                            break;

                        case 14:
                            if (x < 926 && x > 507 && y < 641 && y > 91) {
                                openVideo("Crash Pad");
                            }
                            break;

                        case 15:
                            if (x < 926 && x > 514 && y < 661 && y > 126) {
                                openVideo("Super Space Drum");
                            }
                            break;

                        // Seven boxes tested from top to bottom in code order. Each passes its own
                        // name to openVideo, where a name with no CSV row shows the no-video
                        // dialog.
                        case 16:
                            if (x < 444 && x > 328 && y < 161 && y > 57) {
                                openVideo("Crying Tone");
                            }
                            else if (x < 861 && x >713 && y < 205 && y > 145) {
                                openVideo("Slammi");
                            }
                            else if (x < 783 && x > 635 && y < 299 && y > 238) {
                                openVideo("Crying Bass");
                            }
                            else if (x < 888 && x > 744 && y < 395 && y > 332) {
                                openVideo("Talking Pedal");
                            }
                            else if (x < 769 && x > 626 && y < 491 && y > 428) {
                                openVideo("Expression Pedal");
                            }
                            else if (x < 891 && x > 737 && y < 593 && y > 527) {
                                openVideo("Volume Pedal");
                            }
                            else if (x < 852 && x >718 && y < 695 && y > 634) {
                                openVideo("Pan Pedal");
                            }
                            break;

                        case 17:
                            if (x < 962 && x > 504 && y < 548 && y > 136) {
                                openVideo("Wailer Wah");
                            }
                            break;

                        case 18:
                            if (x < 537 && x > 203 && y < 433 && y > 48) {
                                openVideo("Big Muff Pi");
                            }
                            else if (x < 786 && x >654 && y < 556 && y > 415) {
                                openVideo("Nano Big Muff");
                            }
                            break;

                        case 19:
                            if (x < 445 && x > 167 && y < 318 && y > 128) {
                                openVideo("Deluxe Big Muff");
                            }
                            else if (x < 668 && x > 508 && y < 685 && y > 463) {
                                openVideo("Big Muff Pi w/ Tone Wicker");
                            }
                            else if (x < 912 && x > 749 && y < 683 && y > 466) {
                                openVideo("Little Big Muff Pi");
                            }
                            break;

                        case 20:
                            if (x < 505 && x > 369 && y < 311 && y > 37) {
                                openVideo("Soul Food");
                            }
                            else if (x < 913 && x > 786 && y < 316 && y > 64) {
                                openVideo("East River Drive");
                            }
                            else if (x < 850 && x > 466 && y < 681 && y > 418) {
                                openVideo("EHX Tortion");
                            }
                            break;

                        case 21:
                            if (x < 526 && x > 414 && y < 290 && y > 71) {
                                openVideo("OD Glove");
                            }
                            else if (x < 716 && x > 609 && y < 363 && y > 137) {
                                openVideo("Lumberjack");
                            }
                            else if (x < 909 && x > 800 && y < 421 && y > 195) {
                                openVideo("Hot Tubes");
                            }
                            else if (x < 544 && x > 431 && y < 615 && y > 392) {
                                openVideo("Muff Overdrive");
                            }
                            else if (x < 724 && x > 610 && y < 663 && y > 440) {
                                openVideo("Double Muff");
                            }
                            else if (x < 950 && x > 792 && y < 706 && y > 486) {
                                openVideo("Germanium OD");
                            }
                            break;

                        case 22:
                            if (x < 448 && x > 324 && y < 296 && y > 51) {
                                openVideo("Octavix");
                            }
                            else if (x < 865 && x > 758 && y < 291 && y > 69) {
                                openVideo("Satisfaction");
                            }
                            else if (x < 823 && x > 616 && y < 565 && y > 363) {
                                openVideo("Metal Muff");
                            }
                            else if (x < 863 && x > 777 && y < 639 && y > 557) {
                                openVideo("Pocket Metal Muff");
                            }
                            else if (x < 645 && x > 504 && y < 638 && y > 532) {
                                openVideo("Micro Metal Muff");
                            }
                            break;

                        case 23:
                            if (x < 412 && x > 152 && y < 274 && y > 54) {
                                openVideo("Germanium 4 Big Muff Pi");
                            }
                            else if (x < 860 && x > 713 && y < 343 && y > 126) {
                                openVideo("English Muff'n");
                            }
                            else if (x < 790 && x > 566 && y < 667 && y > 450) {
                                openVideo("Graphic Fuzz");
                            }
                            break;

                        case 24:
                            if (x < 926 && x > 524 && y < 651 && y > 126) {
                                openVideo("Cock Fight");
                            }
                            break;

                        // Two boxes joined with || open the same name, so that entry responds over
                        // the combined area of both.
                        case 25:
                            if ((x < 699 && x > 533 && y < 425 && y > 106)||
                                    (x < 953 && x > 564 && y < 577 && y > 416)) {
                                openVideo("Crayon");
                            }
                            break;

                        case 26:
                            if (x < 923 && x > 518 && y < 619 && y > 106) {
                                openVideo("Operation Overlord");
                            }
                            break;

                        case 27:
                            if (x < 669 && x > 411 && y < 202 && y > 45) {
                                openVideo("Turnip Greens");
                            }
                            else if (x < 922 && x > 693 && y < 361 && y > 195) {
                                openVideo("Epitome");
                            }
                            else if (x < 649 && x > 415 && y < 599 && y > 462) {
                                openVideo("Tone Tattoo");
                            }
                            else if (x < 946 && x > 735 && y < 697 && y > 519) {
                                openVideo("Holy Stain");
                            }
                            break;

                        case 28:
                            if (x < 957 && x > 598 && y < 479 && y > 177) {
                                openVideo("Soul POG");
                            }
                            break;

                        case 29:
                            if (x < 501 && x > 370 && y < 334 && y > 66) {
                                openVideo("Bass Soul Food");
                            }
                            else if (x < 499 && x > 368 && y < 699 && y > 429) {
                                openVideo("Nano Bass Big Muff");
                            }
                            else if (x < 922 && x > 598 && y < 467 && y > 180) {
                                openVideo("Deluxe Bass Big Muff Pi");
                            }
                            break;

                        case 30:
                            if (x < 616 && x > 455 && y < 280 && y > 55) {
                                openVideo("Bass Big Muff Pi");
                            }
                            else if (x < 870 && x > 713 && y < 332 && y > 118) {
                                openVideo("Bass Blogger");
                            }
                            else if (x < 462 && x > 167 && y < 656 && y > 407) {
                                openVideo("Enigma");
                            }
                            break;

                        case 31:
                            if (x < 426 && x > 139 && y < 307 && y > 59) {
                                openVideo("Bass Micro Synth");
                            }
                            else if (x < 594 && x > 516 && y < 315 && y > 138) {
                                openVideo("Steel Leather");
                            }
                            else if (x < 743 && x > 658 && y < 264 && y > 83) {
                                openVideo("Bassballs");
                            }
                            else if (x < 892 && x > 805 && y < 315 && y > 138) {
                                openVideo("Mole");
                            }
                            else if (x < 883 && x > 604 && y < 659 && y > 423) {
                                openVideo("Bass Metaphors");
                            }
                            break;

                        case 32:
                            if (x < 907 && x > 604 && y < 668 && y > 126) {
                                openVideo("Bass Preacher");
                            }
                            break;

                        case 33:
                            if (x < 886 && x > 585 && y < 640 && y > 113) {
                                openVideo("Bass Clone");
                            }
                            break;

                        case 34:
                            if (x < 960 && x > 504 && y < 559 && y > 194) {
                                openVideo("Battalion");
                            }
                            break;

                        case 35:
                            if (x < 871 && x > 588 && y < 289 && y > 48) {
                                openVideo("Deluxe Memory Man");
                            }
                            else if (x < 903 && x > 638 && y < 590 && y > 361) {
                                openVideo("Deluxe Memory Man TT550");
                            }
                            else if (x < 584 && x > 433 && y < 683 && y > 478) {
                                openVideo("#1 Echo");
                            }
                            break;

                        case 36:
                            if (x < 288 && x > 141 && y < 249 && y > 48) {
                                openVideo("Memory Boy");
                            }
                            else if (x < 659 && x > 372 && y < 265 && y > 26) {
                                openVideo("Deluxe Memory Boy");
                            }
                            else if (x < 839 && x > 742 && y < 253 && y > 67) {
                                openVideo("Memory Toy");
                            }
                            else if (x < 915 && x > 641 && y < 603 && y > 369) {
                                openVideo("Stereo Memory Man w/ Hazarai");
                            }
                            break;

                        case 37:
                            if (x < 866 && x > 600 && y < 605 && y > 106) {
                                openVideo("Canyon");
                            }
                            break;

                        case 38:
                            if (x < 240 && x > 126 && y < 273 && y > 43) {
                                openVideo("Holy Grail Neo");
                            }
                            else if (x < 484 && x > 181 && y < 314 && y > 69) {
                                openVideo("Holy Grail Max");
                            }
                            else if (x < 883 && x > 580 && y < 310 && y > 54) {
                                openVideo("Cathedral");
                            }
                            else if (x < 920 && x > 823 && y < 625 && y > 433) {
                                openVideo("Holy Grail");
                            }
                            else if (x < 766 && x > 594 && y < 693 && y > 462) {
                                openVideo("Holy Grail Plus");
                            }
                            break;

                        case 39:
                            if (x < 365 && x > 108 && y < 435 && y > 220) {
                                openVideo("Voice Box");
                            }
                            else if (x < 901 && x > 650 && y < 340 && y > 127) {
                                openVideo("V256");
                            }
                            else if (x < 624 && x > 526 && y < 714 && y > 523) {
                                openVideo("Iron Lung");
                            }
                            break;

                        case 40:
                            if (x < 801 && x > 512 && y < 271 && y > 85) {
                                openVideo("Good Vibes");
                            }
                            else if (x < 584 && x > 427 && y < 624 && y > 408) {
                                openVideo("Worm");
                            }
                            else if (x < 856 && x > 681 && y < 646 && y > 444) {
                                openVideo("Wiggler");
                            }
                            break;

                        case 41:
                            if (x < 942 && x > 524 && y < 542 && y > 204) {
                                openVideo("Lester G");
                            }
                            break;

                        case 42:
                            if (x < 911 && x > 547 && y < 591 && y > 134) {
                                openVideo("Lester K");
                            }
                            break;

                        case 43:
                            if (x < 616 && x > 464 && y < 239 && y > 51) {
                                openVideo("Small Clone");
                            }
                            else if (x < 839 && x > 741 && y < 232 && y > 115) {
                                openVideo("Neo Clone");
                            }
                            else if (x < 322 && x > 187 && y < 581 && y > 376) {
                                openVideo("Stereo Clone Theory");
                            }
                            else if (x < 694 && x > 411 && y < 598 && y > 366) {
                                openVideo("Stereo Polychorus");
                            }
                            else if (x < 889 && x > 796 && y < 569 && y > 379) {
                                openVideo("Nano Clone");
                            }
                            break;

                        // These boxes overlap. A point such as (250, 450) is inside both, and the
                        // first test takes it.
                        case 44:
                            if (x < 303 && x > 145 && y < 608 && y > 391) {
                                openVideo("Stereo Pulsar");
                            }
                            else if (x < 804 && x > 231 && y < 505 && y > 137) {
                                openVideo("Super Pulsar");
                            }
                            break;

                        case 45:
                            if (x < 385 && x > 190 && y < 327 && y > 60) {
                                openVideo("Deluxe Electric Mistress");
                            }
                            else if (x < 350 && x > 175 && y < 653 && y > 401) {
                                openVideo("Stereo Electric Mistress");
                            }
                            else if (x < 573 && x > 477 && y < 498 && y > 301) {
                                openVideo("Neo Mistress");
                            }
                            break;

                        case 46:
                            if (x < 469 && x > 344 && y < 322 && y > 64) {
                                openVideo("Bad Stone");
                            }
                            else if (x < 819 && x > 691 && y < 362 && y > 106) {
                                openVideo("Small Stone");
                            }
                            else if (x < 485 && x > 179 && y < 686 && y > 429) {
                                openVideo("Stereo Polyphase");
                            }
                            break;

                        case 47:
                            if (x < 685 && x > 260 && y < 511 && y > 210) {
                                openVideo("Flanger Hoax");
                            }
                            break;

                        case 48:
                            if (x < 729 && x > 407 && y < 320 && y > 52) {
                                openVideo("Stereo Talking Machine");
                            }
                            else if (x < 857 && x > 563 && y < 691 && y > 437) {
                                openVideo("Riddle");
                            }
                            break;

                        case 49:
                            if (x < 412 && x > 91 && y < 321 && y > 56) {
                                openVideo("Q-Tron Plus");
                            }
                            else if (x < 645 && x > 475 && y < 360 && y > 126) {
                                openVideo("Micro Q-Tron");
                            }
                            else if (x < 231 && x > 124 && y < 703 && y > 480) {
                                openVideo("Doctor Q");
                            }
                            else if (x < 633 && x > 323 && y < 691 && y > 420) {
                                openVideo("Q-Tron");
                            }
                            break;

                        case 50:
                            if (x < 922 && x > 525 && y < 639 && y > 123) {
                                openVideo("Blurst");
                            }
                            break;

                        case 51:
                            if (x < 731 && x > 563 && y < 296 && y > 103) {
                                openVideo("Black Finger");
                            }
                            else if (x < 405 && x > 127 && y < 633 && y > 399) {
                                openVideo("White Finger");
                            }
                            else if (x < 875 && x > 771 && y < 598 && y > 386) {
                                openVideo("Soul Preacher");
                            }
                            break;

                        case 52:
                            if (x < 922 && x > 525 && y < 639 && y > 123) {
                                openVideo("Tone Corset");
                            }
                            break;

                        // Six boxes; a tap outside all of them does nothing.
                        case 53:
                            if (x < 578 && x > 372 && y < 165 && y > 55) {
                                openVideo("Switchblade +");
                            }
                            else if (x < 258 && x > 161 && y < 378 && y > 174) {
                                openVideo("Chillswitch");
                            }
                            else if (x < 426 && x > 327 && y < 418 && y > 217) {
                                openVideo("Signal Pad");
                            }
                            else if (x < 588 && x > 497 && y < 399 && y > 207) {
                                openVideo("Switchblade");
                            }
                            else if (x < 336 && x > 179 && y < 674 && y > 451) {
                                openVideo("Knockout");
                            }
                            else if (x < 577 && x > 264 && y < 681 && y > 462) {
                                openVideo("Hum Debugger");
                            }
                            break;

                        case 54:
                            if (x < 881 && x > 577 && y < 655 && y > 93) {
                                openVideo("Silencer");
                            }
                            break;

                        case 55:
                            if (x < 563 && x > 443 && y < 443 && y > 194) {
                                openVideo("44 Magnum");
                            }
                            else if (x < 900 && x > 810 && y < 253 && y > 56) {
                                openVideo("LPB-1");
                            }
                            else if (x < 930 && x > 833 && y < 521 && y > 322) {
                                openVideo("Analogizer");
                            }
                            else if (x < 903 && x > 638 && y < 590 && y > 361) {
                                openVideo("Screaming Bird");
                            }
                            else if (x < 337 && x > 286 && y < 667 && y > 534) {
                                openVideo("Headphone Amp");
                            }
                            break;

                        case 56:
                            if (x < 332 && x > 168 && y < 214 && y > 78) {
                                openVideo("LPB-2ube");
                            }
                            else if (x < 891 && x > 730 && y < 277 && y > 114) {
                                openVideo("Tube EQ");
                            }
                            else if (x < 591 && x > 433 && y < 595 && y > 431) {
                                openVideo("12AY7 Mic Pre");
                            }
                            break;

                        // The last tablet page, 58, links a box to ContactActivity. This intent
                        // has no REORDER_TO_FRONT flag, unlike the menu's, and as the final case
                        // it needs no break.
                        case 58:
                            // open the contact screen
                            if (x < 260 && x > 91 && y < 725 && y > 627) {
                                Intent intent = new Intent(CatalogActivity.this, ContactActivity.class);
                                startActivity(intent);
                            }
                    }
                }
                else{

                    // Phone table. Same structure as the tablet one, with coordinates in the 736
                    // by 394 reference space.
                    switch (CatalogActivity.this.viewPager.getCurrentItem()) {
                        case 1:
                            // As on tablet, contents rows respond only when the page is unzoomed.
                            if(tv.getCurrentZoom() == 1f) {
                                // A true result leaves start at a phone row centre between 25 and
                                // 372.5.
                                if(inContentCoordsPhone(x, y)){
                                    // The last phone row, at 372.5, jumps to page 87 instead of
                                    // opening a popover.
                                    if(start >= 370)
                                        CatalogActivity.this.viewPager.setCurrentItem(87);
                                    else {
                                        // Positions the anchor before the popover, for the same
                                        // reason as on tablet.
                                        createContentRectView();
                                        // The row index is (start - 25) / 17, truncated. 25 gives
                                        // 0, 110 gives 5, 127.5 gives 6 and 355 gives 19, so the
                                        // other 20 rows map to 0 to 19.
                                        if(start < 380)
                                            openPopup((int)((start-25)/17));
                                        else
                                            openPopup((int)((start-110)/17.5) + 6);
                                    }
                                }
                            }
                            break;

                        case 2:
                            // For example, (250, 150) lies inside x 189 to 342 and y 58 to 261, so
                            // the first name on this page opens.
                            if (x < 342 && x > 189 && y < 261 && y > 58) {
                                openVideo("B9");
                            }
                            else if (x < 603 && x > 421 && y < 328 && y > 200) {
                                openVideo("C9");
                            }
                            break;

                        case 3:
                            if (x < 300 && x > 85 && y < 346 && y > 57) {
                                openVideo("KEY9");
                            }
                            break;

                        case 4:
                            if (x < 660 && x > 424 && y < 351 && y > 45) {
                                openVideo("MEL9");
                            }
                            break;

                        case 5:
                            if (x < 923 && x > 518 && y < 640 && y > 138) {
                                openVideo("SYNTH9");
                            }
                            break;

                        case 6:
                            if (x < 512 && x > 380 && y < 288 && y > 210) {
                                openVideo("360 Looper");
                            }
                            break;

                        case 7:
                            if (x < 446 && x > 181 && y < 269 && y > 56) {
                                openVideo("22500 Looper");
                            }
                            break;

                        case 8:
                            if (x < 629 && x > 387 && y < 311 && y > 246) {
                                openVideo("22500 Looper");
                            }
                            break;

                        case 10:
                            if (x < 578 && x > 298 && y < 228 && y > 50) {
                                openVideo("45000 Looper");
                            }
                            break;

                        case 11:
                            if (x < 642 && x > 434 && y < 334 && y > 58) {
                                openVideo("720");
                            }
                            break;

                        case 12:
                            if (x < 333 && x > 81 && y < 200 && y > 95) {
                                openVideo("Pitchfork");
                            }
                            break;

                        case 13:
                            if (x < 666 && x > 368 && y < 309 && y > 111) {
                                openVideo("HOG2");
                            }
                            break;

                        case 14:
                            if (x < 278 && x > 177 && y < 218 && y > 19) {
                                openVideo("Nano Pog");
                            }
                            else if (x < 616 && x > 386 && y < 364 && y > 170) {
                                openVideo("POG2");
                            }
                            break;

                        case 15:
                            if (x < 273 && x > 137 && y < 219 && y > 27) {
                                openVideo("Micro POG");
                            }
                            else if (x < 574 && x > 437 && y < 344 && y > 159) {
                                openVideo("Octave Multiplexer");
                            }
                            break;

                        case 16:
                            if (x < 257 && x > 91 && y < 319 && y > 85) {
                                openVideo("Superego");
                            }
                            else if (x < 645 && x > 549 && y < 376 && y > 188) {
                                openVideo("Freeze");
                            }
                            break;

                        case 17:
                            if (x < 503 && x > 137 && y < 415 && y > 110) {
                                openVideo("Micro Synthesizer");
                            }
                            else if (x < 632 && x > 514 && y < 171 && y > 81) {
                                openVideo("RTG");
                            }
                            break;

                        case 18:
                            if (x < 329 && x > 134 && y < 188 && y > 29) {
                                openVideo("Ring Thing");
                            }
                            else if (x < 586 && x > 470 && y < 353 && y > 195) {
                                openVideo("Frequency Analyzer");
                            }
                            break;

                        case 19:
                            if (x < 653 && x > 396 && y < 330 && y > 124) {
                                openVideo("Ravish");
                            }
                            break;

                        case 20:
                            if (x < 252 && x > 80 && y < 315 && y > 232) {
                                openVideo("Clockworks");
                            }
                            else if (x < 632 && x > 449 && y < 169 && y > 25) {
                                openVideo("8-Step Program");
                            }
                            break;

                        case 21:
                            if (x < 651 && x > 425 && y < 346 && y > 49) {
                                openVideo("Crash Pad");
                            }
                            break;

                        case 22:
                            if (x < 826 && x > 545 && y < 420 && y > 74) {
                                openVideo("Super Space Drum");
                            }
                            break;

                        case 23:
                            if (x < 268 && x > 128 && y < 347 && y > 219) {
                                openVideo("Crying Tone");
                            }
                            else if (x < 653 && x > 551 && y < 245 && y > 115) {
                                openVideo("Talking Pedal");
                            }
                            break;

                        case 24:
                            if (x < 252 && x > 107 && y < 211 && y > 87) {
                                openVideo("Slammi");
                            }
                            else if (x < 498 && x > 342 && y < 108 && y > 50) {
                                openVideo("Crying Bass");
                            }
                            else if (x < 575 && x > 417 && y < 225 && y > 164) {
                                openVideo("Expression Pedal");
                            }
                            break;

                        case 25:
                            if (x < 315 && x > 159 && y < 110 && y > 48) {
                                openVideo("Volume Pedal");
                            }
                            else if (x < 363 && x > 220 && y < 230 && y > 169) {
                                openVideo("Pan Pedal");
                            }
                            break;

                        case 26:
                            if (x < 683 && x > 414 && y < 313 && y > 81) {
                                openVideo("Wailer Wah");
                            }
                            break;

                        case 27:
                            if (x < 369 && x > 170 && y < 258 && y > 36) {
                                openVideo("Big Muff Pi");
                            }
                            else if (x < 522 && x >408 && y < 323 && y > 226) {
                                openVideo("Nano Big Muff");
                            }
                            break;

                        case 28:
                            if (x < 281 && x > 93 && y < 154 && y > 49) {
                                openVideo("Deluxe Big Muff");
                            }
                            else if (x < 388 && x > 282 && y < 375 && y > 234) {
                                openVideo("Big Muff Pi w/ Tone Wicker");
                            }
                            else if (x < 673 && x > 563 && y < 375 && y > 234) {
                                openVideo("Little Big Muff Pi");
                            }
                            break;

                        case 29:
                            if (x < 311 && x > 100 && y < 275 && y > 107) {
                                openVideo("Soul Food");
                            }
                            break;

                        case 30:
                            if (x < 658 && x > 325 && y < 263 && y > 90) {
                                openVideo("EHX Tortion");
                            }
                            break;

                        case 31:
                            // These three boxes share the y band 16 to 248 and split the page into
                            // columns by x. Page 32 below uses the same three boxes for its own
                            // names.
                            if (x < 212 && x > 87 && y < 248 && y > 16) {
                                openVideo("East River Drive");
                            }
                            else if (x < 417 && x > 295 && y < 248 && y > 16) {
                                openVideo("OD Glove");
                            }
                            else if (x < 624 && x > 503 && y < 248 && y > 16) {
                                openVideo("Lumberjack");
                            }
                            break;

                        case 32:
                            if (x < 212 && x > 87 && y < 248 && y > 16) {
                                openVideo("Hot Tubes");
                            }
                            else if (x < 417 && x > 295 && y < 248 && y > 16) {
                                openVideo("Muff Overdrive");
                            }
                            else if (x < 624 && x > 503 && y < 248 && y > 16) {
                                openVideo("Double Muff");
                            }
                            break;

                        case 33:
                            if (x < 436 && x > 321 && y < 250 && y > 25) {
                                openVideo("Octavix");
                            }
                            else if (x < 615 && x > 502 && y < 275 && y > 45) {
                                openVideo("Satisfaction");
                            }
                            break;

                        case 34:
                            if (x < 611 && x > 428 && y < 260 && y > 117) {
                                openVideo("Metal Muff");
                            }
                            else if (x < 475 && x > 349 && y < 317 && y > 234) {
                                openVideo("Micro Metal Muff");
                            }
                            else if (x < 649 && x > 553 && y < 316 && y > 251) {
                                openVideo("Pocket Metal Muff");
                            }
                            break;

                        case 35:
                            if (x < 299 && x > 94 && y < 200 && y > 31) {
                                openVideo("Germanium 4 Big Muff Pi");
                            }
                            else if (x < 628 && x > 428 && y < 368 && y > 204) {
                                openVideo("Graphic Fuzz");
                            }
                            break;

                        case 36:
                            if (x < 250 && x > 129 && y < 191 && y > 23) {
                                openVideo("Germanium OD");
                            }
                            else if (x < 637 && x > 482 && y < 296 && y > 154) {
                                openVideo("English Muff'n");
                            }
                            break;

                        case 37:
                            if (x < 658 && x > 414 && y < 367 && y > 46) {
                                openVideo("Cock Fight");
                            }
                            break;

                        // As on tablet, two boxes joined with || open one name.
                        case 38:
                            if ((x < 533 && x > 417 && y < 240 && y > 32)||
                                    (x < 678 && x > 457 && y < 333 && y > 244)) {
                                openVideo("Crayon");
                            }
                            break;

                        case 39:
                            if (x < 672 && x > 425 && y < 369 && y > 64) {
                                openVideo("Operation Overlord");
                            }
                            break;

                        case 41:
                            if (x < 283 && x > 104 && y < 179 && y > 25) {
                                openVideo("Deluxe Memory Man");
                            }
                            else if (x < 644 && x > 454 && y < 202 && y > 41) {
                                openVideo("Deluxe Memory Man TT550");
                            }
                            else if (x < 338 && x >155 && y < 373 && y > 224) {
                                openVideo("Stereo Memory Man w/ Hazarai");
                            }
                            break;

                        case 42:
                            if (x < 288 && x > 87 && y < 183 && y > 21) {
                                openVideo("Deluxe Memory Boy");
                            }
                            else if (x < 255 && x > 138 && y < 374 && y > 214) {
                                openVideo("Memory Boy");
                            }
                            else if (x < 434 && x > 352 && y < 378 && y > 217) {
                                openVideo("Memory Toy");
                            }
                            else if (x < 635 && x > 515 && y < 374 && y > 212) {
                                openVideo("#1 Echo");
                            }
                            break;

                        case 44:
                            if (x < 631 && x > 472 && y < 354 && y > 53) {
                                openVideo("Canyon");
                            }
                            break;

                        case 45:
                            if (x < 304 && x > 93 && y < 336 && y > 159) {
                                openVideo("Cathedral");
                            }
                            else if (x < 621 && x > 537 && y < 195 && y > 28) {
                                openVideo("Holy Grail Neo");
                            }
                            break;

                        case 46:
                            if (x < 223 && x > 105 && y < 185 && y > 28) {
                                openVideo("Holy Grail Max");
                            }
                            else if (x < 598 && x > 518 && y < 189 && y > 30) {
                                openVideo("Holy Grail");
                            }
                            else if (x < 433 && x > 318 && y < 214 && y > 60) {
                                openVideo("Holy Grail Plus");
                            }
                            break;

                        case 47:
                            if (x < 629 && x > 316 && y < 246 && y > 108) {
                                openVideo("Good Vibes");
                            }
                            break;

                        case 48:
                            if (x < 263 && x > 141 && y < 192 && y > 29) {
                                openVideo("Worm");
                            }
                            else if (x < 651 && x > 512 && y < 295 && y > 183) {
                                openVideo("Wiggler");
                            }
                            break;

                        case 49:
                            if (x < 838 && x > 532 && y < 393 && y > 143) {
                                openVideo("Lester G");
                            }
                            break;

                        case 50:
                            if (x < 806 && x > 555 && y < 400 && y > 80) {
                                openVideo("Lester K");
                            }
                            break;

                        case 51:
                            if (x < 462 && x > 299 && y < 246 && y > 101) {
                                openVideo("Small Clone");
                            }
                            else if (x < 658 && x > 544 && y < 252 && y > 161) {
                                openVideo("Neo Clone");
                            }
                            break;

                        case 52:
                            if (x < 220 && x > 110 && y < 199 && y > 44) {
                                openVideo("Stereo Clone Theory");
                            }
                            else if (x < 495 && x > 277 && y < 208 && y > 33) {
                                openVideo("Stereo Polychorus");
                            }
                            else if (x < 635 && x > 564 && y < 193 && y > 47) {
                                openVideo("Nano Clone");
                            }
                            break;

                        case 53:
                            if (x < 516 && x > 173 && y < 349 && y > 55) {
                                openVideo("Super Pulsar");
                            }
                            break;

                        case 54:
                            if (x < 585 && x > 459 && y < 199 && y > 29) {
                                openVideo("Stereo Pulsar");
                            }
                            break;

                        case 55:
                            if (x < 600 && x>371 && y < 344 && y > 44) {
                                openVideo("Deluxe Electric Mistress");
                            }
                            break;

                        case 56:
                            if (x < 256 && x > 129 && y < 370 && y > 192) {
                                openVideo("Stereo Electric Mistress");
                            }
                            else if (x < 460 && x>377 && y < 177 && y > 14) {
                                openVideo("Neo Mistress");
                            }
                            break;

                        case 57:
                            if (x < 441 && x > 344 && y < 248 && y > 52) {
                                openVideo("Bad Stone");
                            }
                            else if (x < 614 && x > 518 && y < 322 && y > 127) {
                                openVideo("Small Stone");
                            }
                            break;

                        case 58:
                            if (x < 344 && x > 124 && y < 363 && y > 182) {
                                openVideo("Stereo Polyphase");
                            }
                            else if (x < 638 && x > 418 && y < 187 && y > 45) {
                                openVideo("Flanger Hoax");
                            }
                            break;

                        case 60:
                            if (x < 354 && x > 107 && y < 347 && y > 149) {
                                openVideo("Stereo Talking Machine");
                            }
                            else if (x < 670 && x > 431 && y < 262 && y > 58) {
                                openVideo("Riddle");
                            }
                            break;

                        case 61:
                            if (x < 320 && x > 107 && y < 197 && y > 22) {
                                openVideo("Q-Tron Plus");
                            }
                            else if (x < 560 && x>443 && y < 175 && y > 16) {
                                openVideo("Micro Q-Tron");
                            }
                            else if (x < 276 && x > 204 && y < 373 && y > 227) {
                                openVideo("Doctor Q");
                            }
                            else if (x < 601 && x>390 && y < 374 && y > 202) {
                                openVideo("Q-Tron");
                            }
                            break;

                        case 63:
                            if (x < 664 && x>420 && y < 359 && y > 50) {
                                openVideo("Blurst");
                            }
                            break;

                        case 65:
                            if (x < 316 && x > 100 && y < 160 && y > 41) {
                                openVideo("Turnip Greens");
                            }
                            else if (x < 615 && x>412 && y < 143 && y > 36) {
                                openVideo("Epitome");
                            }
                            else if (x < 356 && x>170 && y < 352 && y > 236) {
                                openVideo("Tone Tattoo");
                            }
                            else if (x < 643 && x>468 && y < 371 && y > 229) {
                                openVideo("Holy Stain");
                            }
                            break;

                        case 66:
                            if (x < 859 && x>550 && y < 355 && y > 107) {
                                openVideo("Soul POG");
                            }
                            break;

                        case 67:
                            if (x < 598 && x>442 && y < 357 && y > 37) {
                                openVideo("Bass Soul Food");
                            }
                            break;

                        case 68:
                            if (x < 474 && x>394 && y < 379 && y > 215) {
                                openVideo("Nano Bass Big Muff");
                            }
                            else if (x < 311 && x>94 && y < 208 && y > 28) {
                                openVideo("Deluxe Bass Big Muff Pi");
                            }
                            else if (x < 668 && x>541 && y < 196 && y > 24) {
                                openVideo("Bass Big Muff Pi");
                            }
                            break;

                        case 69:
                            if (x < 636 && x>390 && y < 266 && y > 61) {
                                openVideo("Enigma");
                            }
                            break;

                        case 70:
                            if (x < 620 && x>381 && y < 299 && y > 93) {
                                openVideo("Bass Micro Synth");
                            }
                            break;

                        case 71:
                            if (x < 630 && x>566 && y < 252 && y > 119) {
                                openVideo("Steel Leather");
                            }
                            else if (x < 499 && x>434 && y < 171 && y > 35) {
                                openVideo("Bassballs");
                            }
                            else if (x < 526 && x>461 && y < 351 && y > 219) {
                                openVideo("The Mole");
                            }
                            break;

                        case 72:
                            if (x < 632 && x>422 && y < 208 && y > 33) {
                                openVideo("Bass Metaphors");
                            }
                            else if (x < 317 && x>188 && y < 368 && y > 194) {
                                openVideo("Bass Blogger");
                            }
                            break;

                        case 73:
                            if (x < 797 && x>588 && y < 442 && y > 76) {
                                openVideo("Bass Preacher");
                            }
                            break;

                        case 74:
                            if (x < 650 && x>473 && y < 355 && y > 41) {
                                openVideo("Bass Clone");
                            }
                            break;

                        case 75:
                            if (x < 686 && x>415 && y < 308 && y > 89) {
                                openVideo("Battalion");
                            }
                            break;

                        case 76:
                            if (x < 593 && x>412 && y < 178 && y > 33) {
                                openVideo("Voice Box");
                            }
                            break;

                        case 77:
                            if (x < 374 && x>193 && y < 176 && y > 30) {
                                openVideo("V256");
                            }
                            else if (x < 605 && x>529 && y < 177 && y > 31) {
                                openVideo("Iron Lung");
                            }
                            break;

                        case 79:
                            if (x < 605 && x>529 && y < 177 && y > 31) {
                                openVideo("White Finger");
                            }
                            else if (x < 500 && x>338 && y < 256 && y > 136) {
                                openVideo("Black Finger");
                            }
                            else if (x < 642 && x>568 && y < 344 && y > 188) {
                                openVideo("Soul Preacher");
                            }
                            break;

                        case 80:
                            if (x < 645 && x>472 && y < 346 && y > 49) {
                                openVideo("Tone Corset");
                            }
                            break;

                        // Three boxes, tested in code order.
                        case 81:
                            if (x < 608 && x>429 && y < 366 && y > 273) {
                                openVideo("Switchblade +");
                            }
                            else if (x < 654 && x>569 && y < 228 && y > 59) {
                                openVideo("Chillswitch");
                            }
                            else if (x < 499 && x>415 && y < 196 && y > 23) {
                                openVideo("Silencer");
                            }
                            break;

                        case 82:
                            if (x < 348 && x>265 && y < 183 && y > 13) {
                                openVideo("Signal Pad");
                            }
                            else if (x < 178 && x>101 && y < 371 && y > 212) {
                                openVideo("Switchblade");
                            }
                            else if (x < 363 && x>250 && y < 377 && y > 210) {
                                openVideo("Knockout");
                            }
                            else if (x < 208 && x>86 && y < 180 && y > 14) {
                                openVideo("Hum Debugger");
                            }
                            break;

                        case 83:
                            if (x < 246 && x>143 && y < 348 && y > 135) {
                                openVideo("44 Magnum");
                            }
                            break;

                        // All three boxes share the y band 35 to 211 and differ only in x.
                        case 84:
                            if (x < 235 && x>147 && y < 211 && y > 35) {
                                openVideo("LPB-1");
                            }
                            else if (x < 611 && x>524 && y < 211 && y > 35) {
                                openVideo("Analogizer");
                            }
                            else if (x < 424 && x>336 && y < 211 && y > 35) {
                                openVideo("Screaming Bird");
                            }
                            break;

                        case 85:
                            if (x < 317 && x>144 && y < 301 && y > 133) {
                                openVideo("Tube EQ");
                            }
                            else if (x < 599 && x>423 && y < 252 && y > 74) {
                                openVideo("12AY7 Mic Pre");
                            }
                            break;

                        case 86:
                            if (x < 620 && x>562 && y < 325 && y > 186) {
                                openVideo("Headphone Amp");
                            }
                            break;

                        // The last phone page, 88, holds the contact box, again started without
                        // REORDER_TO_FRONT.
                        case 88:
                            // open the contact screen
                            if (x < 256 && x > 83 && y < 379 && y > 332) {
                                // A plain intent, so each matching tap starts a new
                                // ContactActivity.
                                Intent intent = new Intent(CatalogActivity.this, ContactActivity.class);
                                startActivity(intent);
                            }
                    }
                }
            }
            // Returns true for every event, including those that are not finger-up, so this
            // listener reports each event as consumed.
            return true;
        }
    }

    // helper method to translate an image name to a resource ID
    protected final int getResourceID(final String resName, final String resType, final Context ctx){
        // Looks the name up among the application's own resources. getIdentifier returns 0 when
        // nothing matches.
        final int ResourceID =
                ctx.getResources().getIdentifier(resName, resType,
                        ctx.getApplicationInfo().packageName);
        // A result of 0 becomes an IllegalArgumentException with the name in its message, so a
        // missing page image stops onCreate and names the missing resource.
        if (ResourceID == 0) {
            throw new IllegalArgumentException
                    (
                            "No resource string found with name " + resName
                    );
        }
        else {
            // A nonzero id, ready for setImageResource in instantiateItem.
            return ResourceID;
        }
    }
}
