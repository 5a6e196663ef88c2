// Stand-in for the YouTube Android Player API: why a player could not be initialized.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public enum YouTubeInitializationResult {
    /** The YouTube app is disabled; the user can re-enable it from its app-details screen. */
    SERVICE_DISABLED,
    /** The developer key is empty; nothing the user can do. */
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return this == SERVICE_DISABLED;
    }

    /**
     * A dialog naming this error. Its "Fix" button starts the YouTube app's app-details settings
     * screen for result with the given request code.
     */
    public AlertDialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("YouTube player error")
                .setMessage("The YouTube player could not start: " + name())
                .setPositiveButton("Fix", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + YouTubePlayerView.YOUTUBE_PACKAGE));
                    activity.startActivityForResult(intent, requestCode);
                })
                .create();
    }
}
