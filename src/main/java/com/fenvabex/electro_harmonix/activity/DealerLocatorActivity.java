package com.fenvabex.electro_harmonix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.helper.CSVFile;
import com.fenvabex.electro_harmonix.helper.ConnectionDetector;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * This is the page that displays a map showing the locations of 5 closest dealers based on the user's current location.
 * 
 */
public class DealerLocatorActivity extends FragmentActivity implements LocationListener,
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

	private GoogleMap map;
	
	public final String Tag = "DealerLocatorActivity";
	
	private EditText search;
	
    private CameraPosition cp;
    
    public Tracker t;

    // Stores parameters for requests to the FusedLocationProviderApi.
    private LocationRequest locationRequest;

    public boolean locationUpdatesRequested;

    // Stores the current instantiation of the location client in this object
    private GoogleApiClient locationClient;

    public List<ArrayList<String>> dealerData;
    
    private static final ScheduledExecutorService worker = 
            Executors.newSingleThreadScheduledExecutor();

    public boolean justLoaded;
    
    protected Location currentLocation;
    
    private final String REQUESTING_LOCATION_UPDATES_KEY = "LocationRequest";

    private final String LOCATION_KEY = "CurrentLocation";
    
    public String addressInput;
    public String gaddr; 
	
    public List<ArrayList<String>> sortedDistances;
    
    public ArrayList<MarkerOptions> markers;
   
    /**
     * This sets up the main menu button and the location button, creates
     * the map and uses a csv file to get a list of the dealers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locator);
        
        // Get tracker.
        t = ((MainApplication) getApplication()).getTracker(MainApplication.TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName("Dealer Locator");
	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());
        
	    // The size class is large or above, so large and xlarge screens are locked to landscape,
	    // following the sensor.
	    if(isTablet(getApplicationContext())){
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	    }
        	
	    // Internet is checked before Play services. If either check fails, the map, dealer list,
	    // buttons and search box are never set up, and dealerData stays null.
	    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
	    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
	    
	    boolean isConnected = cd.isConnectingToInternet();   
	    if (!isConnected) {		           
	    	// show alert dialog
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    	AlertDialog alertDialog;
	    	alertDialogBuilder.setTitle("No Internet Connection")
	    	.setMessage("Please turn on WIFI or LTE connection").setPositiveButton(
	    			"Return",new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog,int which) {
	    					Intent intent = new Intent(DealerLocatorActivity.this, CatalogActivity.class);
	    					intent.putExtra("PageNumber", getIntent().getStringExtra("PageNumber"));
	    					startActivity(intent);
	    				}					
	    			});
	    	alertDialog = alertDialogBuilder.create();
	    	alertDialog.show();
	    }
	    else if (status != ConnectionResult.SUCCESS) {
	    	// This request code is passed to the Play services error dialog; its result returns
	    	// under this code.
	    	int requestCode = 10;
	    	Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
	    	dialog.show();
	    } 
	    else {
	    	setUpMapIfNeeded();
	    	locationClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
	    			.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
	    	locationRequest = LocationRequest.create().setInterval(10000).setFastestInterval(5000)
	    			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	    
	    	// Read .csv file of dealership information and save every entry to a
	    	// list in a list
	    	InputStream inputStream = getResources().openRawResource(R.raw.list_dealers);
	    	CSVFile csvFile = new CSVFile(inputStream);
	    	dealerData = new ArrayList<ArrayList<String>>(csvFile.read());
	    	justLoaded = false;
	    	
	    	
	    	// Set up the input buttons
	    	locationUpdatesRequested = true;
	    	Button menu_button = (Button) findViewById(R.id.menu_button);
	    	menu_button.setOnClickListener(this); 	
	    	Button location_button = (Button) findViewById(R.id.location_button);
	    	location_button.setOnClickListener(new View.OnClickListener() {
	    		
	    		@Override
	    		/* When the user presses the button, the following actions occur:
	    		 * 1) Hide the softkeyboard, if it is open
	    		 * 2) Clear the map of any existing markers
	    		 * 3) Clear any text from the search box
	    		 * 4) If the user has a current location, add a marker for it 
	    		 *    and calculate the closest 5 dealers to the user.
	    		 * 5) If the user does not have a current location, then
	    		 *    interact with the user appropriately
	    		 */
	    		public void onClick(View v) {
	    			// Hide softkeyboard
					InputMethodManager imm = (InputMethodManager) getSystemService(
						      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(search.getWindowToken(), 0); 
					
					// Clearing removes the previous search pin and dealer pins before new ones are
					// placed.
					map.clear();
					
					search.setText("");
					justLoaded = false;
					
					if (currentLocation == null) {
						// show alert dialog
				    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DealerLocatorActivity.this);
				    	AlertDialog alertDialog;
				    	
				    	alertDialogBuilder.setTitle("Current Location Could Not Be Found")
				    	.setMessage("Please try again or reconnect to the internet").setPositiveButton(
				    			"Return",new DialogInterface.OnClickListener() {
				    				public void onClick(DialogInterface dialog,int which) {
				    					Intent intent = new Intent(DealerLocatorActivity.this, CatalogActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    				}					
				    			});
				    	
				    	alertDialog = alertDialogBuilder.create();
				    	alertDialog.show();
					}
					else {
						LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

						map.addMarker(new MarkerOptions().position(latLng).title("User Location"));
						
						findClosestDealers(latLng.latitude, latLng.longitude);
						// justLoaded turns true on the worker thread 3 seconds after the five
						// nearest markers are placed. Only then do camera moves start adding
						// dealers in the visible region.
						Runnable task = new Runnable()
						{
							@Override
							public void run()
							{
								justLoaded = true;
							}
						};		
						worker.schedule(task,3,TimeUnit.SECONDS);
					}
				}
			});		      
	  
	      /*
	       * When the user presses done on the softkeyboard after their
	       * search, this is what happens:
	       * 1) Close the softkeyboard
	       * 2) Get a list of possible locations from the address they entered
	       * 3) Add a marker for their location
	       * 4) Calculate the 5 closest dealers
	       */
	      search = (EditText) findViewById(R.id.search_text);  	
	     
	      search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		      	
	        @Override
	      	public boolean onEditorAction(TextView v, int actionId,
	      				KeyEvent event) {
	      			
		      if (actionId == EditorInfo.IME_ACTION_DONE) {
			      // Get the address the user typed in
	    		  addressInput = search.getText().toString();
			      // An empty entry does nothing and leaves the current pins in place.
			      if (!addressInput.equals("")) {
			    	  justLoaded = false;
			    	  getLatLongFromAddress(addressInput);
		       
			    	  Runnable task1 = new Runnable() {
			    		  @Override
		       			  public void run() 
		       			  {
			    			  justLoaded = true;
		       			  }	  
		    		  };
		       
		    		  worker.schedule(task1,3,TimeUnit.SECONDS);
			      }
			    			
	      		}						  	  
		    	// Returning false leaves the editor action unconsumed, so the default IME handling
		    	// still runs.
		    	return false;			
	      	}
		  });
	    
	      registerForContextMenu(menu_button);	    
	      // This runs after setup, so a restored location is already in place for the first press
	      // of the location button.
	      updateValuesFromBundle(savedInstanceState);
	    }
    }
  
    // Store whether location updates are requested and the current location
    // so they can be restored when the activity is recreated.
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(REQUESTING_LOCATION_UPDATES_KEY,
                locationUpdatesRequested);
        savedInstanceState.putParcelable(LOCATION_KEY, currentLocation);
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    	if (locationClient != null)
    		locationClient.connect();
    }

    @Override
    protected void onStop()
    {
    	super.onStop();
    	if (locationClient != null)
    		locationClient.disconnect();
    }

    // Set up the map again if it was not available before
    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }


    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
                locationUpdatesRequested = savedInstanceState.getBoolean(REQUESTING_LOCATION_UPDATES_KEY);
            }
            // currentLocation may be stored as null when no fix had arrived; it then comes back as
            // null.
            if (savedInstanceState.keySet().contains(LOCATION_KEY)) {
                currentLocation = savedInstanceState.getParcelable(LOCATION_KEY);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// These item ids are the cases handled in onOptionsItemSelected.
    	menu.add(0, 0, 0, "Catalog");
        menu.add(0, 1, 1, "Dealer Locator");
        menu.add(0, 2, 2, "Contact");
        menu.add(0, 3, 3, "Notifications");
        menu.add(0, 4, 4, "Tutorial");
        return super.onCreateOptionsMenu(menu);
    }
   
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent intent;
    	switch (item.getItemId())
        {
           case 0:
        	   intent = new Intent(this, CatalogActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	   startActivity(intent);
        	   
    	        return true;

            // This screen is already showing, so the item is consumed without navigating.
            case 1:
                return true;
            
            case 2:	         
    	        intent = new Intent(this, ContactActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	        startActivity(intent);
                return true;
            case 3:
    	        intent = new Intent(this, NotificationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	        startActivity(intent);
        	    return true;
            case 4:
            	intent = new Intent(this, TutorialActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(intent);
            	return true;
            default:
                return false;
        }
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
        Intent intent;	
    	switch (item.getItemId()) {
        	case R.id.item_catalog:
        		intent = new Intent(this, CatalogActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		return true;

        	// This screen is already showing, so the item is consumed without navigating.
        	case R.id.item_dealers:
        		return true;

        	case R.id.item_contact:
        		intent = new Intent(this, ContactActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		return true;

        	case R.id.item_tutorial:
        		intent = new Intent(this, TutorialActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		return true;
        	case R.id.item_notification:
            	intent = new Intent(this, NotificationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        		return true;
        	default:
        		return false;
    	}
}
    
    @Override
    public void onClick(View v){
    	switch(v.getId()){
        case (R.id.menu_button):
        	// The menu button opens the context menu registered on it in onCreate.
        	openContextMenu(v);
        	break;
        default:
        	break;
    	}
    }
    
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (map == null) {
            // Try to obtain the map from the SupportMapFragment.
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (map != null) {
                setUpMap();
            }
        }
    }

   private void setUpMap() {
       	map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
    	map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    	map.setBuildingsEnabled(false);
    	
    	/*
    	 * Allows the application to add new pins as the user pans and zooms
    	 * (helps with scalability)
    	 */
    	map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
		  
    		@Override
    		public void onCameraChange(CameraPosition cameraPosition) {
    			// Camera changes add region markers only after the 3-second delay that follows a
    			// search.
    			if (justLoaded == true) {
    				regionAddMarkers();
    			}
			
    		}
    	});

    	map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

    		@Override
    		public View getInfoWindow(Marker marker) {
    			return null;
    		}

    		@Override
    		public View getInfoContents(Marker marker) {
    			View v = getLayoutInflater().inflate(R.layout.custom_infowindow, null);
    			LatLng latLng = marker.getPosition();
    			TextView dealer = (TextView) v.findViewById(R.id.title);
    			TextView addr = (TextView) v.findViewById(R.id.snippet);
    			dealer.setText(marker.getTitle());
    			addr.setText(marker.getSnippet());

    			// gaddr holds the last searched text, which is also the title of the search pin.
    			// That pin is not a dealer, so its info icon is removed.
    			if (marker.getTitle().equals(gaddr)) {
    				ImageView img = (ImageView) v.findViewById(R.id.info);
    				img.setImageDrawable(null);
    			}

    			return v;
    		}
    	});
    	
    	map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			
    		@Override
    		public void onInfoWindowClick(Marker marker) {
    			String dealer = marker.getTitle();
    			String addr = marker.getSnippet();
			
    			for (int i = 0; i < dealerData.size(); i++) {
    				ArrayList<String> d = dealerData.get(i);
    				// A dealer is opened only when both the name (column 2) and the rebuilt
    				// address match the marker. Rows sharing a name are told apart by the address.
    				// Columns 3, 5, 6, 7 and 8 must be joined exactly as in findClosestDealers for
    				// the snippet to match.
    				if (d.get(2).equals(dealer)) {
					
    					String dealerAddr = d.get(3) + ", " + d.get(5) + ", " +
							d.get(6) + ", " + d.get(7)  + ", " +
							d.get(8);
					
    					if (dealerAddr.equals(addr)) {
    						Intent intent = new Intent(DealerLocatorActivity.this, DealerInfoActivity.class);
    						intent.putExtra("Dealer", dealer);
    						intent.putExtra("Address", addr);
    						// Column 10 is sent as the phone and column 9 as the web address.
    						intent.putExtra("Phone", d.get(10));
    						intent.putExtra("Web", d.get(9));
    						startActivity(intent);
    					}
    				}
    			}
    		}
    	});
 }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    	Log.i(Tag, "connection failed wtf dude");
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    	AlertDialog alertDialog;
    	
    	alertDialogBuilder.setTitle("No Internet Connection")
    	.setMessage("Please turn on WIFI or LTE connection").setPositiveButton(
    			"Return",new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog,int which) {
    					Intent intent = new Intent(DealerLocatorActivity.this, CatalogActivity.class);
    				}					
    			});
    	alertDialog = alertDialogBuilder.create();
    	alertDialog.show();
    	

    }
  
    /*
     * When we get connected to google play services, we start location
     * updates if they were requested.
     * 
     */
    @Override 
    public void onConnected(Bundle connectionHint) {
        // The flag can be restored from the saved state, so updates restart only if they were
        // requested before recreation.
        if (locationUpdatesRequested) {
            startLocationUpdates();
        } 
    }    
    
    @Override
    public void onConnectionSuspended(int cause) {
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    	AlertDialog alertDialog;
    	alertDialogBuilder.setTitle("No Internet Connection")
    	.setMessage("Please turn on WIFI or LTE connection").setPositiveButton(
    			"Return",new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog,int which) {
    					Intent intent = new Intent(DealerLocatorActivity.this, CatalogActivity.class);
    					startActivity(intent);
    				}					
    			});
    	alertDialog = alertDialogBuilder.create();
    	alertDialog.show();
    }
    
    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(
                locationClient, locationRequest, this);
    }


    protected void stopLocationUpdates() {
        if (locationClient != null && locationClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
    }



    /**
     * Use a Geocoder object to get a list of possible addresses that the address string entered by the user could be. Then, drop
     * a pin for the address corresponding to the first entry in the list of possible addresses. 
     * @param address A string representing the address or zip code entered by the user.
     */
    public void getLatLongFromAddress(String address) {
 	   
    	// This is set before geocoding, so the info-window check uses the new text even if no
    	// address is found.
    	gaddr = address;
 	   
    	Geocoder gc = new Geocoder(this, Locale.getDefault());
 	   
 	   
    	try {
    		map.clear();
    		// This asks for at most one candidate. An empty result adds no pins and shows no
    		// dialog. Only an exception, such as a failed geocoder lookup, shows the
    		// invalid-address alert.
    		List<Address> locs = gc.getFromLocationName(address, 1);
    		if (locs.size() > 0) {
    			// An analytics event is sent only when the address resolved.
    			t.send(new HitBuilders.EventBuilder()
    			.setCategory("Map Search")
    			.setAction(address)
    			.setLabel(address)
    			.build());
    			
    			double lat = locs.get(0).getLatitude();
    			double lng = locs.get(0).getLongitude();
    			
    			map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(address));
 
    			// Zoom level 1 is only a starting point. findClosestDealers ends by animating the
    			// camera to fit the dealer markers.
    			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 1));
 
    			findClosestDealers(lat, lng);
 
    		}
 	   
    	} catch (Exception e) {
    		e.printStackTrace();
    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    		AlertDialog alertDialog;
  	    			
    		alertDialogBuilder.setTitle("Could Not Find Location")
    		.setMessage("Address/Zip Code is invalid. Try again!").setPositiveButton(
    				"OK",new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog,int which) {
    					}					
    				});
    		alertDialog = alertDialogBuilder.create();
    		alertDialog.show();
    	}
    }
    
    /**
     * Calculate the 5 dealers closest to the given location. This method adds 5 markers
     * that correspond to each of the 5 closest dealers.
     * @param lat Latitude of the user's location.
     * @param lng Longitude of the user's location.
     */
    public void findClosestDealers(double lat, double lng) {
    	
    	Location loc = new Location("");
    	loc.setLatitude(lat);
    	loc.setLongitude(lng);
    	
    	// This copies the list of rows, but the rows themselves are shared with dealerData.
    	sortedDistances = new ArrayList<ArrayList<String>>(dealerData);
  	
    	markers = new ArrayList<MarkerOptions>();
    	
    	// Calculate all distances from dealerData and save to a list of distances
		for (int i = 0; i < sortedDistances.size(); i++) {
			ArrayList<String> dealer = sortedDistances.get(i);
				
			if (dealer.get(dealer.size() - 1).equals("Distance Added")) {
				dealer.remove(dealer.size() - 1);
				dealer.remove(dealer.size() - 1);
			}
				
			Location temp = new Location("");
			double aLat = Double.parseDouble(dealer.get(dealer.size() - 2));
			double aLng = Double.parseDouble(dealer.get(dealer.size() - 1));
				
			temp.setLatitude(aLat);
			temp.setLongitude(aLng);
				
			String distance = String.valueOf(loc.distanceTo(temp));

			// This appends the distance in meters and then a marker string. A CSV row of n fields
			// becomes [..., lat, lng, distance, "Distance Added"], so from here on latitude is at
			// size-4, longitude at size-3 and distance at size-2.
			dealer.add(distance);
			dealer.add("Distance Added");
		}
	     
		/* 
    	 * In ascending order, sort all the distances with their associated dealer entry
    	 * according to how far away they are from the user's location
    	 */
    	Collections.sort(sortedDistances, new Comparator<ArrayList<String>>() {
    		@Override
    		public int compare(ArrayList<String> d1, ArrayList<String> d2) {
    			int size1 = d1.size();
    			int size2 = d2.size();
    			double l1 = Double.parseDouble(d1.get(size1 - 2));
    			double l2 = Double.parseDouble(d2.get(size2 - 2));
    			return (int) (l1 - l2);
    		}
    	});
    	
    	
    	// Display the 5 closest dealers to the user's current location with markers on the map.
		for (int i = 0; i < 5; i++) {
			ArrayList<String> closeDealer = sortedDistances.get(0);
					
			String addr = closeDealer.get(3) + ", " + closeDealer.get(5) + ", " +
						closeDealer.get(6) + ", " + closeDealer.get(7) + ", " +
					  	closeDealer.get(8);
		
			double aLat = Double.parseDouble(closeDealer.get(closeDealer.size() - 4));
			double aLng = Double.parseDouble(closeDealer.get(closeDealer.size() - 3));
					
		    MarkerOptions temp = new MarkerOptions().position(new LatLng(aLat, aLng))
		    		.title(closeDealer.get(2)).snippet(addr)
		    		.icon(BitmapDescriptorFactory.fromResource(R.drawable.ehx_pin));
		    map.addMarker(temp);
		    markers.add(temp);
		    sortedDistances.remove(0);
		}
			
    	// Zoom to include all 5 closest dealers on the map
    	zoomToFitMarkers();
    }
    
    /**
     * Add a new marker that corresponds to a dealer that is within the region displayed on the
     * map. 
     */
    public void regionAddMarkers() {
    	// Pins are added only after the 3-second delay set by a search or the location button.
    	// Before that, camera changes add nothing beyond the five nearest dealers.
    	if (justLoaded == true) {
    		LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
		
    		// The margins are the full visible span, and they are added on each side of the
    		// center. The test box is therefore three times the visible area. For example, a view
    		// from latitude 38 to 40 has center 39 and span 2, giving north 41 and south 37.
    		double marginLat = Math.abs(bounds.southwest.latitude - bounds.northeast.latitude);
    		double marginLng = Math.abs(bounds.southwest.longitude - bounds.northeast.longitude);
 
    		double north = bounds.getCenter().latitude + marginLat;
    		double south = bounds.getCenter().latitude - marginLat;
		
    		double east = bounds.getCenter().longitude + marginLng;
    		double west = bounds.getCenter().longitude - marginLng;
		
    		for (int i = 0; i < sortedDistances.size(); i++) {
			
    			ArrayList<String> closeDealer = sortedDistances.get(i);
					
    			String addr = closeDealer.get(3) + ", " + closeDealer.get(5) + ", " +
    					closeDealer.get(6) + ", " + closeDealer.get(7) + ", " +
    					closeDealer.get(8);
		
    			double aLat = Double.parseDouble(closeDealer.get(closeDealer.size() - 4));
    			double aLng = Double.parseDouble(closeDealer.get(closeDealer.size() - 3));
		
    			if (aLat < north && aLat > south && aLng < east && aLng > west) {
    				MarkerOptions temp = new MarkerOptions().position(new LatLng(aLat, aLng)).
    						title(closeDealer.get(2)).snippet(addr).icon(BitmapDescriptorFactory.fromResource(R.drawable.ehx_pin));
    				map.addMarker(temp);
    				markers.add(temp);
    				// Removing the added dealer keeps it from being added again on later camera
    				// moves. The i-- makes the loop revisit this index, which now holds the next
    				// dealer.
    				sortedDistances.remove(i);
    				i--;
    			}
    		}
    	}
    }
        
    /**
     * Use this whenever you need to set a GoogleMap to a given area.
     * This method can zoom to any amount of markers on the map.
     * it should give you a bound to fit all markers on the screen
     */
    public void zoomToFitMarkers(){
        // Get a handle to the fragment and its view
        Fragment fragment = (getSupportFragmentManager().findFragmentById(R.id.map));
        View view = fragment.getView();
        LatLngBounds.Builder bld = new LatLngBounds.Builder();
        //loops through arraylist of markers
        for (int i = 0; i < markers.size(); i++) {
            LatLng ll = new LatLng(markers.get(i).getPosition().latitude, markers.get(i).getPosition().longitude);
            bld.include(ll);
        }
 
        // LatLngBounds.Builder.build throws if nothing was included. Callers must have added at
        // least one marker; findClosestDealers always adds five.
        LatLngBounds bounds = bld.build();
 
        //setting padding (in pixels) around the bounds for zoom
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 45));
    }
    
    public static boolean isTablet(Context context) {
        // The masked screen size is compared with the size constants, so both large and xlarge
        // count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
   protected static final int getResourceID(final String resName, final String resType, final Context ctx)
   {
       final int ResourceID = ctx.getResources().getIdentifier(resName, resType, ctx.getApplicationInfo().packageName);

       // getIdentifier returns 0 when no resource of that name and type exists. This turns that
       // into an exception instead of returning an unusable id.
       if (ResourceID == 0)
       {
           throw new IllegalArgumentException("No resource string found with name " + resName);

       }
       else
       {
           return ResourceID;

       }
   }
   
   private void dropPinEffect(final Marker marker) {
       // Handler allows us to repeat a code block after a specified delay
       final Handler handler = new Handler();
       final long start = SystemClock.uptimeMillis();
       final long duration = 1000;

       // Use the bounce interpolator
       final android.view.animation.Interpolator interpolator =
               new BounceInterpolator();

       // Animate marker with a bounce updating its position every 10ms
       handler.post(new Runnable() {
           @Override
           public void run() {
               long elapsed = SystemClock.uptimeMillis() - start;
               // Calculate t for bounce based on elapsed time
               float t = Math.max(
                   1 - interpolator.getInterpolation((float) elapsed / duration),
                       0);
               
               // Set the anchor
               marker.setAnchor(0.5f, 1.0f + 14 * t);

               // The update re-posts every 10 ms, roughly 100 updates over the second. The info
               // window opens only once t reaches 0.
               if (t > 0.0) {
                   // Post this event again 10ms from now.
                   handler.postDelayed(this, 10);
               } else { // done elapsing, show window
                   marker.showInfoWindow();
               }
           }
       });
   }

   
}
