/*
 * Shows the notifications held in ParseDataStorage.newData as a list and opens a detail page for
 * the tapped one. onCreate copies and sorts the shared list into listData. It then picks an
 * empty-state layout or the list layout and reports a screen view to the analytics tracker.
 * DataAdapter draws each listData entry with a category icon, a title cut to 30 or 40 characters
 * depending on isTablet, and its date. onItemClick rebuilds those same shortened titles over the
 * unsorted shared list to find the index it hands to CustomPageActivity. Both the options menu and
 * the context menu switch to the other screens.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.model.ParseDataStorage;
import com.fenvabex.electro_harmonix.model.ParseNewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView listView;
	private DataAdapter adapter;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public int newDataCnt;
  /**
   * Private sorted copy backing the adapter; its positions do not match indexes in
   * ParseDataStorage.newData, which is why taps are matched by text instead.
   */
  private List<ParseNewData> listData = new ArrayList<ParseNewData>();  // Setup the data repository
    public String TAG = "NotificationsActivity";
    public Tracker t;

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Newest first
		listData.addAll(ParseDataStorage.newData);
		// Only the copy is sorted, so the shared list keeps its order; the resulting order comes
		// from ParseNewData's own comparison.
		Collections.sort(listData);

		// With no entries, listView and adapter stay null; nothing later in this class reads them.
		if(listData.isEmpty()){
			setContentView(R.layout.activity_no_notifications);
		}
		else {
			// Setup the screen
			setContentView(R.layout.activity_notifications);
			listView = (ListView) findViewById(R.id.notificationlist);
			// Notice that setListAdapter is not used
			adapter = new DataAdapter(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			// Set the ListView to have a vertical scroll bar
			listView.setVerticalScrollBarEnabled(true);
		}

    // Obtain the shared Tracker instance.
    MainApplication application = (MainApplication) getApplication();
    // Tracker comes from the application object, so all screens share it.
    t = application.getTracker(MainApplication.TrackerName.APP_TRACKER);
    t.setScreenName("Notification Center");
    t.send(new HitBuilders.AppViewBuilder().build());


    // Setup menu button
      Button menu_button = (Button) findViewById(R.id.menu_button);
      // Both layouts must contain R.id.menu_button, or findViewById returns null here and the call
      // fails.
      menu_button.setOnClickListener(this);
      registerForContextMenu(menu_button);
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is identified by its displayed text rather than by position, because list
		// positions follow the sorted copy.
		String selected = ((TextView)view.findViewById(R.id.message)).getText().toString();

		// Iterate through news list
    boolean intentFired = false;
		// The first entry whose shortened title equals the tapped text starts its page, so of
		// entries sharing their first 30 (or 40) characters only the first opens.
		for(int i = 0; i < ParseDataStorage.newData.size(); i++) {
			ParseNewData myNewData = ParseDataStorage.newData.get(i);

			// Build the title as it is shown in the list
			String title;
      // Must match the limit used in getView exactly. For example, a 35-character alert on a phone
      // is shown as its first 30 characters plus "...", a 33-character string, and this loop must
      // build that same string. On a tablet the full 35 characters appear.
      int maxLength = 30;
      if(isTablet(getApplicationContext())){
        maxLength = 40;
      }
			if(myNewData.getAlert().length() > maxLength) {
				title = myNewData.getAlert().substring(0, maxLength) + "...";
			}
			else {
				title = myNewData.getAlert();
			}
			if (selected.equals(title)){
				Intent intent = new Intent(this, CustomPageActivity.class);
				// i indexes the unsorted shared list; CustomPageActivity reads the entry through
				// the "DataEntry" extra.
				intent.putExtra("DataEntry", i);
        intentFired = true;
				startActivity(intent);
				break;
			}
		}
    // Reached when no shared entry produces the tapped text, for example if
    // ParseDataStorage.newData changed after listData was copied.
    if(!intentFired){
      // Setup the alert dialog
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

      // Setup the alert dialog & display it
      alertDialogBuilder.setTitle("Can't Access Page. Try Reconnecting to the Internet.")
              .setNegativeButton("Return", new DialogInterface.OnClickListener() {
                // Empty handler: the button only dismisses the dialog.
                public void onClick(DialogInterface dialog, int id) {
                }
              });
      AlertDialog alertDialog = alertDialogBuilder.create();
      alertDialog.show();
    }
	}


  @Override
  protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);

      Log.i(TAG, "new Intent");
  }

	@Override
	protected void onResume() {
		super.onResume();
	}

  @Override
  protected void onStart() {
      super.onStart();
      // Paired with reportActivityStop in onStop so analytics sees when this screen is visible.
      GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override
  protected void onStop() {
      super.onStop();
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }

	// Handle the menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Add menu items
		menu.add(0, 0, 0, "Catalog");
		// Item ids 0 to 4 are the values switched on in onOptionsItemSelected, so reordering or
		// adding items here needs matching cases there.
		menu.add(0, 1, 1, "Dealer Locator");
		menu.add(0, 2, 2, "Contact");
		menu.add(0, 3, 3, "Notifications");
		menu.add(0, 4, 4, "Tutorial");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch(item.getItemId()){
		 	case 0:
		 		Intent catalog = new Intent(this, CatalogActivity.class);
		 		// REORDER_TO_FRONT brings an existing instance of the screen forward instead of
		 		// stacking a new one.
		 		catalog.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 		startActivity(catalog);
		 		return true;
		 	case 1:
		 		Intent maps = new Intent(this, DealerLocatorActivity.class);
		 		maps.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 		startActivity(maps);
		 		return true;
		 	case 2:
		 		Intent contact = new Intent(this, ContactActivity.class);
		 		contact.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 		startActivity(contact);
		 		return true;
		 	case 3:
		 	 // Notifications is this screen, so the item is consumed without starting anything.
		 	 return true;
		 	case 4:
		 		Intent tutorial = new Intent(this, TutorialActivity.class);
		 		tutorial.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 		startActivity(tutorial);
		 		return true;
		 }
		 return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle("Menu");

		// Inflate the menu from xml.
		getMenuInflater().inflate(R.menu.menu_main, menu);
	}

	// This method is called once the menu is selected
	@Override
	public boolean onContextItemSelected(MenuItem item) {

	    // Handle the menu selection
		switch (item.getItemId()) {
		case R.id.item_catalog:
			Intent catalog = new Intent(this, CatalogActivity.class);
	 		catalog.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 		startActivity(catalog);
			return true;
		case R.id.item_dealers:
			Intent maps = new Intent(this, DealerLocatorActivity.class);
	 		maps.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 		startActivity(maps);
			return true;
		case R.id.item_contact:
			Intent contact = new Intent(this, ContactActivity.class);
	 		contact.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 		startActivity(contact);
			return true;
		case R.id.item_notification:
			return true;
		case R.id.item_tutorial:
			Intent tutorial = new Intent(this, TutorialActivity.class);
	 		tutorial.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 		startActivity(tutorial);
			return true;
		default:
			return false;
		}

	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.menu_button:
			// Opens the context menu registered in onCreate on a plain tap rather than a long
			// press.
			openContextMenu(view);
			break;
		}
	}

	 // Setup the Adapter
    private class DataAdapter extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * txtAlert and txtDate are reassigned on every getView call, so they only ever hold the
         * most recently drawn row's views.
         */
        TextView txtAlert;
        TextView txtDate;

        public DataAdapter(Activity activity) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return listData.size();
        }

        public Object getItem(int position) {
            return listData.get(position);
        }

        public long getItemId(int position) {
            // The id is simply the position in listData, not anything stored in the entry.
            return position;
        }

        public View getView(int position, View convertView,
                ViewGroup parent) {

            if (convertView == null) {
                // Inflated only when there is no recycled view; a recycled row keeps whatever its
                // previous use set unless overwritten below.
                convertView = inflater.inflate(R.layout.notification_list_item, null);
            }

        	// Set the Alerts details into the respective TextViews
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            txtAlert = (TextView) convertView.findViewById(R.id.message);
            txtDate = (TextView) convertView.findViewById(R.id.date);
            ImageView imgCategory = (ImageView) convertView.findViewById(R.id.category);
            ParseNewData listItem = listData.get(position);

            // Setup the category image
            switch(listItem.getCategory()) {
	            case "pedal":
				    imgCategory.setImageResource(R.drawable.notif_pedal);
				    break;

	            case "promotion":
				    imgCategory.setImageResource(R.drawable.notif_promotions);
				    break;

	            case "news":
				    imgCategory.setImageResource(R.drawable.notif_news);
				    break;
            }

            // Format the title
          int maxLength = 30;
          // Same 30/40-character truncation that onItemClick rebuilds to match taps; change both
          // together.
          if(isTablet(NotificationsActivity.this.getApplicationContext())){
            maxLength = 40;
          }
			if(listItem.getAlert().length() > maxLength) {
				txtAlert.setText(listItem.getAlert().substring(0, maxLength) + "...");
			}
			else {
				txtAlert.setText(listItem.getAlert());
			}
			// Set the date
            txtDate.setText(listItem.getDate());

            return convertView;
        }

    }

  // Large and extra-large screens count as tablets
  public boolean isTablet(Context context) {
    // Masking screenLayout isolates the size class, and comparing against LARGE counts both large
    // and extra-large screens as tablets.
    return (context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

}
