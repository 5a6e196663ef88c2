/*
 * Robolectric tests of the video screen, started with VideoID and PedalName extras and with a
 * Tutorial flag when the tutorial opened it. They check the title and playback, and that back
 * releases the player and returns to the tutorial or the catalog. They also check the
 * no-connection dialog, a YouTube failure that opens the app's settings and retries when that
 * screen returns, and other failures reported by a toast. The flag chooses where every exit leads:
 * with it the tutorial, without it the catalog.
 */
package com.fenvabex.electro_harmonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.activity.CatalogActivity;
import com.fenvabex.electro_harmonix.activity.TutorialActivity;
import com.fenvabex.electro_harmonix.activity.VideoActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    /**
     * The video is always B9's; the Tutorial extra is added only for fromTutorial, and without it
     * the catalog is the return target.
     */
    private VideoActivity play(boolean fromTutorial) {
        Intent intent = new Intent(app, VideoActivity.class).putExtra("VideoID", "98u-MDTKAWU")
                .putExtra("PedalName", "B9");
        if (fromTutorial)
            intent.putExtra("Tutorial", true);
        return start(VideoActivity.class, intent);
    }

    @Test
    public void playsTheGivenVideoTitledWithThePedalName() {
        VideoActivity activity = play(false);
        assertEquals("B9", ((TextView) activity.findViewById(R.id.pedalTitle)).getText().toString());
        assertEquals("Playing 98u-MDTKAWU", playerState(activity));
    }

    @Test
    public void backReleasesThePlayerAndReturnsToTutorialOrCatalog() {
        VideoActivity fromTutorial = play(true);
        fromTutorial.findViewById(R.id.backButton).performClick();
        assertEquals("Released", playerState(fromTutorial));
        Intent next = nextStarted(fromTutorial);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // The tutorial must be reordered to the front, not stacked again, so the pager keeps its
        // page.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Back again after returning to the same screen finds no player to release
        fromTutorial.findViewById(R.id.backButton).performClick();
        assertEquals(TutorialActivity.class.getName(), startedClass(fromTutorial));

        VideoActivity fromCatalog = play(false);
        fromCatalog.findViewById(R.id.backButton).performClick();
        assertEquals(CatalogActivity.class.getName(), startedClass(fromCatalog));
    }

    @Test
    public void noConnectionOffersReturnToTutorialOrCatalog() {
        // No active network is reported for both passes of the loop below.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (boolean fromTutorial : new boolean[] {true, false}) {
            VideoActivity activity = play(fromTutorial);
            AlertDialog dialog = latestDialog();
            assertEquals("No Internet Connection", dialogTitle(dialog));
            // Offline, the player is never started, so its state stays empty.
            assertEquals("", playerState(activity));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals((fromTutorial ? TutorialActivity.class : CatalogActivity.class).getName(),
                    startedClass(activity));
        }
    }

    @Test
    public void recoverableFailureOffersFixAndRetriesOnItsResult() {
        // With the YouTube package disabled, player setup fails with an error the user can fix, so
        // a dialog appears instead of playback.
        disable("com.google.android.youtube");
        VideoActivity activity = play(false);
        AlertDialog dialog = latestDialog();
        assertEquals("YouTube player error", dialogTitle(dialog));
        assertEquals("", playerState(activity));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult fix = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fix.intent.getAction());
        assertEquals("package:com.google.android.youtube", fix.intent.getDataString());
        // The settings screen is opened for a result under request code 1, which is the code the
        // retry below answers to.
        assertEquals(1, fix.requestCode);

        app.getPackageManager().setApplicationEnabledSetting("com.google.android.youtube",
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        // Even a RESULT_CANCELED result, once the package is enabled again, makes the activity try
        // again and play.
        shadowOf(activity).receiveResult(fix.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Playing 98u-MDTKAWU", playerState(activity));
    }

    @Test
    public void otherFailureShowsTheErrorToast() {
        VideoActivity activity = play(false);
        YouTubePlayerView view = activity.findViewById(R.id.youtube_view);
        // DEVELOPER_KEY_INVALID is not offered a fix: the result's name appears in the toast and
        // no dialog is shown.
        activity.onInitializationFailure(view, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        idle();
        assertEquals("There was an error initializing the video player (DEVELOPER_KEY_INVALID)",
                ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
    }
}
