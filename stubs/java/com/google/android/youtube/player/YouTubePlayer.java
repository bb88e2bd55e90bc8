package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API, which no registry serves: only the members that
// the bundled com.pspdfkit files call. It plays nothing; the player reports that it cannot start.

public class YouTubePlayer {

    public static interface OnInitializedListener {
    }

    public static class Provider {
    }

    public void loadVideo(String string, int i) { }

    public void cueVideo(String string, int i) { }
}
