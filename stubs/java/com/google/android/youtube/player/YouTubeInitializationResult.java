package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API, which no registry serves: only the members that
// the bundled com.pspdfkit files call. It plays nothing; the player reports that it cannot start.

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
