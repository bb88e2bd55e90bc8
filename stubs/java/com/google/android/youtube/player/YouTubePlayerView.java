package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API, which no registry serves: only the members that
// the bundled com.pspdfkit files call. It plays nothing; the player reports that it cannot start.

public class YouTubePlayerView extends android.view.View implements YouTubePlayer.Provider {
    public YouTubePlayerView(android.content.Context context) {
        super(context);
    }

    public YouTubePlayerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no YouTube service behind this stand-in: initialisation always fails. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
