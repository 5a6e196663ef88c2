// Stand-in for the YouTube Android Player API: a view whose single TextView shows the player state.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private final TextView stateView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        addView(stateView);
    }

    /** Reports the outcome through a post to the main looper, so never before this returns. */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isYouTubeDisabled()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_DISABLED);
            } else if (developerKey == null || developerKey.isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            } else {
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    private boolean isYouTubeDisabled() {
        try {
            // When YouTube is not installed this call throws, and the stub treats the app as
            // enabled; the library reports SERVICE_MISSING instead.
            int state = getContext().getPackageManager().getApplicationEnabledSetting(YOUTUBE_PACKAGE);
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (IllegalArgumentException unknownPackage) {
            return false; // not installed counts as present
        }
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;
        private boolean released;

        // A released player refuses every further call
        private void checkNotReleased() {
            if (released)
                throw new IllegalStateException("This YouTubePlayer has been released");
        }

        @Override
        public void loadVideo(String videoId) {
            checkNotReleased();
            this.videoId = videoId;
            // The player counts as playing at once, while the library's player reports playing
            // only once the video has loaded and started.
            playing = true;
            stateView.setText("Playing " + videoId);
        }

        @Override
        public boolean isPlaying() {
            checkNotReleased();
            return playing;
        }

        @Override
        public void pause() {
            checkNotReleased();
            playing = false;
            stateView.setText("Paused " + videoId);
        }

        @Override
        public void release() {
            released = true;
            playing = false;
            stateView.setText("Released");
        }
    }
}
