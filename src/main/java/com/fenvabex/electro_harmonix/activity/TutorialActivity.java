/*
 * Shows a three-page swipeable tutorial of full-screen images and turns taps on those images into
 * navigation. onCreate picks the tablet or phone image set and its reference picture size, fills
 * ImagePagerAdapter's resource array and attaches the adapter to the ViewPager. A page-change
 * listener shows a welcome dialog once while a stored preference flag reads "true". On each
 * tap-release, onTouch maps the point from view pixels into picture coordinates and matches it
 * against fixed rectangles for the current page, which open the context menu, change page, start
 * CatalogActivity or offer a pedal video through VideoActivity.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.app.MainApplication;
import com.fenvabex.electro_harmonix.extensions.TouchImageView;

public class TutorialActivity extends Activity {

	/**
	 * Its mImages array must be filled before the adapter is set on the pager, since
	 * instantiateItem reads the resource IDs by page position.
	 */
	protected ImagePagerAdapter adapterT;
	public ViewPager viewPagerT;
	private float actualW;
	private float actualH;
	/**
	 * Reference size of the tutorial picture, in the same units as every hit rectangle in onTouch;
	 * set in onCreate and used to scale touch points.
	 */
	private int picWidth;
	private int picHeight;
	/**
	 * View-to-picture scale factors, recomputed on each tap-release from the view's current size.
	 */
	private float ratW;
	private float ratH;
	private boolean b;
	/**
	 * Analytics tracker shared by the screen-view hit sent here and the video events sent from the
	 * tap dialogs.
	 */
	public Tracker t;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		// The tracker is fetched before any hit is sent, and the screen name set on it is attached
		// to the app-view hit that follows.
		t = ((MainApplication) getApplication()).getTracker(MainApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Tutorial");
		t.send(new HitBuilders.AppViewBuilder().build());
		viewPagerT = (ViewPager) findViewById(R.id.pager);
		adapterT = new ImagePagerAdapter();
		// Screens of the large size class or bigger get the tablet images; the reference size
		// chosen in each branch must match its images, or the hit rectangles in onTouch land in
		// the wrong places.
		if (isTablet(getApplicationContext())) {
			for (int i = 0; i < 3; i++) {
				// Resolves tutorial_tablet_0 to tutorial_tablet_2; a missing drawable makes
				// getResourceID throw, so onCreate fails instead of showing an empty page.
				adapterT.mImages[i] = getResourceID("tutorial_tablet_" + i, "drawable", getApplicationContext());
			}
			picWidth = 1024;
			picHeight = 748;
		} else {
			for (int i = 0; i < 3; i++)
				adapterT.mImages[i] = getResourceID("tutorial_phone_" + i, "drawable", getApplicationContext());
			picWidth = 736;
			picHeight = 394;
		}
		// Set only after mImages is filled, because the pager may instantiate pages as soon as it
		// has an adapter.
		viewPagerT.setAdapter(adapterT);
		viewPagerT.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled fires many times while the first page is shown or scrolled, so
				// the flag is switched to "false" before the dialog is built; later calls fail the
				// check, and the dialog does not appear again until the flag reads "true" again.
				if (position == 0) {
					final SharedPreferences.Editor editor = MainApplication.prefs.edit();
					// A missing key reads as "false", so the dialog appears only when the stored
					// value is exactly the string "true".
					if (MainApplication.prefs.getString("Tutorial", "false").equals("true")) {
						editor.remove("Tutorial");
						editor.putString("Tutorial", "false");
						editor.apply();

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TutorialActivity.this);

						alertDialogBuilder.setTitle("Welcome to the Tutorial.")
								.setMessage("Try tapping and swiping!")
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

									}
								});

						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Registering the pager lets onTouch open the same context menu with openContextMenu when
		// a page's menu icon area is tapped.
		registerForContextMenu(viewPagerT);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Item IDs 0 to 4 here are matched by number in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "Catalog");
		menu.add(0, 1, 1, "Dealer Locator");
		menu.add(0, 2, 2, "Contact");
		menu.add(0, 3, 3, "Notifications");
		menu.add(0, 4, 4, "Tutorial");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0:
				Intent intent1 = new Intent(TutorialActivity.this, CatalogActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent1);
				return true;
			case 1:
				Intent intent2 = new Intent(TutorialActivity.this, DealerLocatorActivity.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent2);
				return true;
			case 2:
				Intent intent3 = new Intent(TutorialActivity.this, ContactActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent3);
				return true;
			case 3:
				Intent intent4 = new Intent(TutorialActivity.this, NotificationsActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent4);
				return true;
			// The tutorial is already showing, so the item is consumed without starting anything.
			case 4:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The context menu comes from menu_main and opens on a long press on the pager or from
	 * onTouch; its items lead to the same activities as the options menu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Menu");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.item_catalog:
				Intent intent1 = new Intent(TutorialActivity.this, CatalogActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent1);
				return true;
			case R.id.item_dealers:
				Intent intent2 = new Intent(TutorialActivity.this, DealerLocatorActivity.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent2);
				return true;
			case R.id.item_contact:
				Intent intent3 = new Intent(TutorialActivity.this, ContactActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent3);
				return true;
			case R.id.item_notification:
				Intent intent4 = new Intent(TutorialActivity.this, NotificationsActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent4);
				return true;
			case R.id.item_tutorial:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Masks out the size bits of screenLayout; the size constants rise with screen size, so both
	 * large and extra-large screens count as tablets.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Looks a resource up by name and type in the app's own package; getIdentifier returns 0 when
	 * nothing matches, and that case becomes an IllegalArgumentException naming the missing
	 * resource.
	 */
	protected static final int getResourceID(final String resName, final String resType, final Context ctx) {
		final int ResourceID = ctx.getResources().getIdentifier(resName, resType, ctx.getApplicationInfo().packageName);
		if (ResourceID == 0) {
			throw new IllegalArgumentException("No resource string found with name " + resName);
		} else {
			return ResourceID;
		}
	}

	/**
	 * Pager adapter over three drawable IDs; each page is a TouchImageView whose touches go to
	 * this adapter's onTouch.
	 */
	private class ImagePagerAdapter extends PagerAdapter implements View.OnTouchListener {
		/**
		 * Fixed at three entries, so getCount is always 3 and onCreate's loops fill every slot.
		 */
		private int[] mImages = new int[3];

		@Override
		public int getCount() {
			return mImages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final Context context = TutorialActivity.this;
			// A new view is built for each instantiation and returned as the page key, which is
			// why isViewFromObject compares by identity and destroyItem removes that same object.
			TouchImageView imageView = new TouchImageView(context);
			imageView.setOnTouchListener(this);
			imageView.setImageResource(mImages[position]);
			// CENTER shows the image at its own size, without scaling it to the view.
			imageView.setScaleType(ImageView.ScaleType.CENTER);  // set ImageView scaletype
			container.addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the finger-up event triggers an action, so a tap acts once, on release.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				TouchImageView tv = (TouchImageView) v;
				float ex = event.getX();
				float ey = event.getY();
				actualW = tv.getWidth();
				actualH = tv.getHeight();
				ratW = actualW / picWidth;
				ratH = actualH / picHeight;
				// Converts the touch point to picture coordinates: divide by the zoom to undo
				// magnification, add the visible rectangle's left edge taken as a fraction of the
				// view width, then divide by the view-to-picture ratio. Example on a tablet with a
				// 2048x1496 view, zoom 1 and left edge 0: ratW and ratH are both 2, so a release
				// at (60, 50) gives (30, 25), inside the menu rectangle 7..38 by 16..39.
				float x = (ex / tv.getCurrentZoom() + (tv.getZoomedRect().left * actualW)) / ratW;
				float y = (ey / tv.getCurrentZoom() + (tv.getZoomedRect().top * actualH)) / ratH;

				// Logs the picture-space point of each release.
				Log.i("TutorialActivity", x + "," + y);

				// Tablet and phone pictures each have their own rectangle set. Every bound is
				// strict, so a point exactly on an edge matches nothing, and within a page the
				// first matching rectangle wins.
				if (isTablet(getApplicationContext())) {
					// The rectangles are chosen by the pager's current item, and each of the three
					// page indices has its own case.
					switch (viewPagerT.getCurrentItem()) {
						case 0:
							if (x < 38 && x > 7 && y < 39 && y > 16) {
								openContextMenu(viewPagerT);
							} else if (x < 277 && x > 17 && y < 725 && y > 659) {
								Intent intent1 = new Intent(TutorialActivity.this, CatalogActivity.class);
								intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent1);
							} else if (x < 1009 && x > 946 && y < 424 && y > 323)
								viewPagerT.setCurrentItem(1);
							break;

						case 1:
							if (x < 38 && x > 7 && y < 39 && y > 16) {
								openContextMenu(viewPagerT);
							} else if (x < 277 && x > 17 && y < 725 && y > 659) {
								Intent intent2 = new Intent(TutorialActivity.this, CatalogActivity.class);
								intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent2);
							} else if (x < 1019 && x > 988 && y < 44 && y > 12) {
								viewPagerT.setCurrentItem(0);
							} else if (x < 1009 && x > 946 && y < 424 && y > 323) {
								viewPagerT.setCurrentItem(2);
							} else if (x < 83 && x > 17 && y < 424 && y > 323) {
								viewPagerT.setCurrentItem(0);
							} else if (x < 390 && x > 140 && y < 458 && y > 159) {
								// This area offers the B9 video; confirming sends an analytics
								// event and starts VideoActivity with the video ID, the pedal name
								// and Tutorial=true, which VideoActivity reads to decide where its
								// back and offline buttons return.
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TutorialActivity.this);

								alertDialogBuilder.setTitle("Would you like to view the B9 video?")
										.setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												t.send(new HitBuilders.EventBuilder()
														.setCategory("Pedal Video")
														.setAction("B9")
														.setLabel("B9")
														.build());
												Intent intent = new Intent(TutorialActivity.this, VideoActivity.class);
												intent.putExtra("VideoID", "98u-MDTKAWU");
												intent.putExtra("PedalName", "B9");
												intent.putExtra("Tutorial", true);
												startActivity(intent);
											}
										})
										.setNegativeButton("No", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {
												//do nothing
											}
										});

								AlertDialog alertDialog = alertDialogBuilder.create();

								alertDialog.show();
							} else if (x < 850 && x > 570 && y < 550 && y > 330) {
								// Same confirm-then-play flow for C9, with its own rectangle and
								// video ID.
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TutorialActivity.this);

								alertDialogBuilder.setTitle("Would you like to view the C9 video?")
										.setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												t.send(new HitBuilders.EventBuilder()
														.setCategory("Pedal Video")
														.setAction("C9")
														.setLabel("C9")
														.build());
												Intent intent = new Intent(TutorialActivity.this, VideoActivity.class);
												intent.putExtra("VideoID", "oZKVPzRyn50");
												intent.putExtra("PedalName", "C9");
												intent.putExtra("Tutorial", true);
												startActivity(intent);
											}
										})
										.setNegativeButton("No", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {
												//do nothing
											}
										});

								AlertDialog alertDialog = alertDialogBuilder.create();

								alertDialog.show();
							}
							break;

						// The last page has no rectangle that moves forward; its back arrow
						// returns to page index 1.
						case 2:
							if (x < 38 && x > 7 && y < 39 && y > 16) {
								openContextMenu(viewPagerT);
							} else if (x < 1011 && x > 752 && y < 724 && y > 655) {
								Intent intent3 = new Intent(TutorialActivity.this, CatalogActivity.class);
								intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent3);
							} else if (x < 83 && x > 17 && y < 424 && y > 323) {
								viewPagerT.setCurrentItem(1);
							}
							break;
					}
				} else {
					// Phone rectangles are measured in the 736 by 394 reference space set in
					// onCreate.
					switch (viewPagerT.getCurrentItem()) {
						case 0:
							if (x < 29 && x > 3 && y < 35 && y > 12)
								openContextMenu(viewPagerT);
							else if (x < 167 && x > 14 && y < 379 && y > 332) {
								Intent intent1 = new Intent(TutorialActivity.this, CatalogActivity.class);
								intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent1);
							} else if (x < 712 && x > 667 && y < 225 && y > 149) {
								viewPagerT.setCurrentItem(1);
							}
							break;

						case 1:
							if (x < 29 && x > 3 && y < 35 && y > 12)
								openContextMenu(viewPagerT);
							else if (x < 167 && x > 14 && y < 379 && y > 332) {
								Intent intent2 = new Intent(TutorialActivity.this, CatalogActivity.class);
								intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent2);
							} else if (x < 712 && x > 667 && y < 223 && y > 149)
								viewPagerT.setCurrentItem(2);
							else if (x < 65 && x > 20 && y < 225 && y > 149)
								viewPagerT.setCurrentItem(0);
							else if (x < 726 && x > 700 && y < 42 && y > 14)
								viewPagerT.setCurrentItem(0);
							else if (x < 342 && x > 189 && y < 261 && y > 58) {
								// Same B9 offer as on the tablet, with phone-space bounds and the
								// same extras sent to VideoActivity.
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TutorialActivity.this);

								alertDialogBuilder.setTitle("Would you like to view the B9 video?")
										.setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												t.send(new HitBuilders.EventBuilder()
														.setCategory("Pedal Video")
														.setAction("B9")
														.setLabel("B9")
														.build());
												Intent intent = new Intent(TutorialActivity.this, VideoActivity.class);
												intent.putExtra("VideoID", "98u-MDTKAWU");
												intent.putExtra("PedalName", "B9");
												intent.putExtra("Tutorial", true);
												startActivity(intent);

											}
										})
										.setNegativeButton("No", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {
												//do nothing
											}
										});

								AlertDialog alertDialog = alertDialogBuilder.create();

								alertDialog.show();
							} else if (x < 603 && x > 421 && y < 328 && y > 200) {
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TutorialActivity.this);

								alertDialogBuilder.setTitle("Would you like to view the C9 video?")
										.setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												t.send(new HitBuilders.EventBuilder()
														.setCategory("Pedal Video")
														.setAction("C9")
														.setLabel("C9")
														.build());
												Intent intent = new Intent(TutorialActivity.this, VideoActivity.class);
												intent.putExtra("VideoID", "oZKVPzRyn50");
												intent.putExtra("PedalName", "C9");
												intent.putExtra("Tutorial", true);
												startActivity(intent);

											}
										})
										.setNegativeButton("No", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {
												//do nothing
											}
										});

								AlertDialog alertDialog = alertDialogBuilder.create();

								alertDialog.show();
							}
							break;

						// As on the tablet, the last page acts only on the menu, catalog and
						// back-arrow rectangles.
						case 2:
							if (x < 29 && x > 3 && y < 35 && y > 12)
								openContextMenu(viewPagerT);
							else if (x < 714 && x > 557 && y < 370 && y > 322) {
								Intent intent3 = new Intent(TutorialActivity.this, CatalogActivity.class);
								intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent3);
							} else if (x < 65 && x > 20 && y < 225 && y > 149) {
								viewPagerT.setCurrentItem(1);
							}
							break;
					}
				}
			}
			// Returns true for every event delivered here, including releases that matched no
			// rectangle.
			return true;
		}
	}
}
