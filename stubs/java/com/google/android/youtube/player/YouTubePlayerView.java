package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API, which no registry serves: only the members that
// the bundled com.pspdfkit files call. It plays nothing; the player reports that it cannot start.

public class YouTubePlayerView extends android.view.View {

    public YouTubePlayerView(android.content.Context context) {
        super(context);
    }

    public YouTubePlayerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String string, com.pspdfkit.ui.PSPDFYouTubeActivity pSPDFYouTubeActivity) { }
}
