/*
 * Plays a YouTube video described by a MediaUri in a full activity. onCreate takes the uri from
 * the intent, reads the API key from the app's manifest meta-data and starts player initialization
 * with this activity as the listener. The success callback then hides the progress bar and loads
 * or cues the video using settings taken from the uri. The mediaUri field is set in onCreate and
 * read in that callback.
 */
package com.pspdfkit.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pspdfkit.R;
import com.pspdfkit.framework.PDFLog;
import com.pspdfkit.media.MediaLinkUtils;
import com.pspdfkit.media.MediaUri;

/** A {@link YouTubeBaseActivity} wrapper for YouTube videos. */
public class PSPDFYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /** Provide a valid {@link MediaUri} in this extra to play the configured url. */
    public static final String ARG_MEDIA_URI = "PSPDFKit.MediaURI";

    /** Use {@link #ARG_MEDIA_URI} to pass the uri to the Activity. */
    @Deprecated public static final String ARG_YOUTUBE_URL = "youtube_url";
    public static final String LOG_TAG = "PSPDFKit";

    /** Config loading */
    private static final String API_KEY = "youtube_api_key";

    /** UI stuff */
    ProgressBar playerProgressBar;
    YouTubePlayerView playerView;

    /** Current media uri. */
    private MediaUri mediaUri;

    /**
     * Filled from the uri's options only on a fresh, non-restored initialization.
     */
    MediaLinkUtils.VideoSettings videoSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pspdf__you_tube_activity);
        // Load the media uri from the intent.
        mediaUri = getIntent().getParcelableExtra(ARG_MEDIA_URI);
        // Falls back to the deprecated plain string extra when no parcelable MediaUri was passed.
        if (mediaUri == null) {
            // Backward compatibility.
            mediaUri = MediaUri.parse(getIntent().getStringExtra(ARG_YOUTUBE_URL));
        }

        playerProgressBar = (ProgressBar) findViewById(R.id.pspdf__youtube_progressbar);
        playerView = (YouTubePlayerView) findViewById(R.id.pspdf__youtube_player);
        try {
            ApplicationInfo ai =
                    getPackageManager()
                            .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                // Missing meta-data is turned into the same exception as a missing package, so
                // both cases reach the one catch block below.
                throw new PackageManager.NameNotFoundException();
            }
            String YouTube_api_key = ai.metaData.getString(API_KEY);
            // Initialization reports back asynchronously through onInitializationSuccess or
            // onInitializationFailure on this activity.
            playerView.initialize(YouTube_api_key, this);
        } catch (PackageManager.NameNotFoundException e) {
            PDFLog.error(Log.ASSERT, LOG_TAG, "YouTube API key not found in AndroidManifest.");
            // Without package info or meta-data the player cannot be initialized, so the activity closes.
            finish();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The activity stays open after a failure; only a short toast is shown.
        Toast.makeText(getApplicationContext(), "YouTubeAPI Initialization Failed.", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onInitializationSuccess(
            YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Null check guards against a layout that lacks the progress bar view.
        if (playerProgressBar != null) {
            playerProgressBar.setVisibility(View.GONE);
        }

        // A restored player keeps its own video and position, so loading again would restart it.
        if (!wasRestored) {
            videoSettings = mediaUri.getVideoSettingsFromOptions();
            // The video id is the "v" query parameter, so a uri ending in "?v=abc" yields "abc".
            final String videoId = mediaUri.getParsedUri().getQueryParameter("v");
            if (videoSettings.autoplay) {
                // The offset is multiplied by 1000 to give the milliseconds the player expects, so
                // an offset of 5 starts at 5000 ms. loadVideo starts playback, while cueVideo only
                // prepares the video.
                youTubePlayer.loadVideo(videoId, videoSettings.offset * 1000);
            } else {
                youTubePlayer.cueVideo(videoId, videoSettings.offset * 1000);
            }
        }
    }
}
