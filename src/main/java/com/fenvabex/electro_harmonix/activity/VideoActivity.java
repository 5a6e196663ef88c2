/*
 * Plays one YouTube video named by the launching intent and routes the user back to the tutorial
 * or the catalog. onCreate first checks connectivity. Offline, it only shows a dialog whose button
 * returns to the caller, and the player is never initialized. Online, it starts player
 * initialization with a string resource as key, shows the pedal name and wires the back button.
 * Initialization reports to onInitializationSuccess, which loads videoID on a fresh player, or to
 * onInitializationFailure, whose recovery dialog leads back through onActivityResult to a new
 * initialization; the boolean extra "Tutorial" picks the return target.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.helper.ConnectionDetector;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Read from the VideoID and PedalName extras in onCreate only when online; both stay null
     * otherwise.
     */
    public String videoID;
    public String pedalName;
    /**
     * Request code given to the recovery dialog and matched in onActivityResult to decide that
     * initialization should be retried.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Null until onInitializationSuccess runs with no restored state, and again once back has
     * released the player.
     */
    private YouTubePlayer youTubePlayer;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // A recoverable error shows the library's own dialog, which returns with
        // RECOVERY_DIALOG_REQUEST; any other error only shows a long toast built from the
        // error_player format string.
        if (errorReason.isUserRecoverableError())
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        else {
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Initialization is retried for this request code whatever the result code, with the same
        // key as onCreate; other request codes are ignored.
        if (requestCode == RECOVERY_DIALOG_REQUEST)
            getYouTubePlayerProvider().initialize(getResources().getString(R.string.google_maps_key), this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        boolean isConnected = cd.isConnectingToInternet();
        // Offline, the player view is never initialized and the title and back button are left
        // unset.
        if (!isConnected) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle("No Internet Connection")
                    .setMessage("Please turn on WIFI or LTE connection")
                    .setPositiveButton("Return", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent;
                            // Launches from the tutorial set this extra to true; any other launch,
                            // or a missing extra, returns to the catalog.
                            if (getIntent().getBooleanExtra("Tutorial", false)) {
                                intent = new Intent(VideoActivity.this, TutorialActivity.class);
                            } else {
                                intent = new Intent(VideoActivity.this, CatalogActivity.class);
                            }
                            // REORDER_TO_FRONT brings an existing instance of the target activity
                            // forward instead of stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        } else {
            YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
            // The outcome of this call is reported to onInitializationSuccess or
            // onInitializationFailure on this activity.
            youTubeView.initialize(getResources().getString(R.string.google_maps_key), this);

            pedalName = getIntent().getStringExtra("PedalName");
            videoID = getIntent().getStringExtra("VideoID");

            TextView titleView = (TextView) findViewById(R.id.pedalTitle);
            titleView.setText(pedalName);

            ImageButton back_button = (ImageButton) findViewById(R.id.backButton);
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the player is only set once initialization has succeeded
                    if (youTubePlayer != null && youTubePlayer.isPlaying()) {
                        // Pause and release run only for a player that is currently playing; a
                        // paused player is left as it is when the activity is left.
                        youTubePlayer.pause();
                        youTubePlayer.release();
                        // Clearing the field keeps a later tap from calling into the released
                        // player.
                        youTubePlayer = null;
                    }
                    Intent intent;
                    if (getIntent().getBooleanExtra("Tutorial", false)) {
                        intent = new Intent(VideoActivity.this, TutorialActivity.class);
                    } else {
                        intent = new Intent(VideoActivity.this, CatalogActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so no new load is issued and youTubePlayer is not set
        // here.
        if (!wasRestored) {
            youTubePlayer = player;
            // loadVideo starts playback of the ID read from the intent without further calls.
            player.loadVideo(videoID);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item IDs 0 to 4 here are matched by number in onOptionsItemSelected.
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
                Intent intent1 = new Intent(VideoActivity.this, CatalogActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent1);
                return true;
            case 1:
                Intent intent2 = new Intent(VideoActivity.this, DealerLocatorActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent2);
                return true;
            case 2:
                Intent intent3 = new Intent(VideoActivity.this, ContactActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent3);
                return true;
            case 3:
                Intent intent4 = new Intent(VideoActivity.this, NotificationsActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent4);
                return true;
            // Here the Tutorial item starts TutorialActivity, since this screen is not the
            // tutorial.
            case 4:
                Intent intent5 = new Intent(VideoActivity.this, TutorialActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent5);
                return true;
            default:
                return false;
        }
    }

    /**
     * Looks the player view up on each call, because onCreate keeps no field for it and the retry
     * in onActivityResult needs it.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
}
