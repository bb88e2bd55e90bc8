package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API, which no registry serves: only the members that
// the bundled com.pspdfkit files call. It plays nothing; the player reports that it cannot start.

public interface YouTubePlayer {
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId, int timeMillis);

    void cueVideo(String videoId, int timeMillis);
}
