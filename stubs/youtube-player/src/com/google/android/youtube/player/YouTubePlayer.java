// Stand-in for the YouTube Android Player API: the player and its callback interfaces.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    boolean isPlaying();

    void pause();

    void release();

    /** Something that can be initialized to hand out a player, e.g. YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Receives the outcome of Provider.initialize, always on the main thread after it returned. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
