/*
 * Plays a media-link video inside a VideoView. start turns the URL into a playable path, parses
 * the options into videoSettings and sets the path. When the player is prepared, onPrepared tells
 * the listener, shows the controller, seeks to the configured offset and, if autoplay is set,
 * starts playback once the seek completes. Errors go to the listener, and the measured width is
 * capped by a dimension resource.
 */
package com.pspdfkit.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * A wrapper for the built-in VideoView to use for playing videos.
 */
public class MediaVideoView extends VideoView implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    MediaViewController {
  /**
   * Created in init, shown in onPrepared, and detached from the view by close.
   */
  private MediaController mediaController;
  MediaViewListener listener;
  /**
   * Assigned by start before setVideoPath, and read in onPrepared for offset and autoplay.
   */
  MediaLinkUtils.VideoSettings videoSettings;

  @SuppressWarnings("unused")
  public MediaVideoView(Context context) {
    super(context);
    init(context);
  }

  @SuppressWarnings("unused")
  public MediaVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  @SuppressWarnings("unused")
  public MediaVideoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  @Override
  public void close() {
    stopPlayback();
    setMediaController(null);
  }

  /**
   * Every constructor calls this, so the controller exists before any start.
   */
  public void init(Context context) {
    setZOrderOnTop(true);
    mediaController = new MediaController(context);
    setMediaController(mediaController);
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    if (listener != null) {
      listener.onContentError();
      return true;
    }
    return false;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int maxWidth =
        getContext().getResources().getDimensionPixelSize(R.dimen.pspdf__media_view_max_width);

    // For example, a measured width of 1200 with a 800 maximum becomes 800, and the height is
    // kept.
    if (getMeasuredWidth() > maxWidth) {
      setMeasuredDimension(maxWidth, getMeasuredHeight());
    }
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    if (listener != null) {
      listener.onContentReady();
    }

    // Offset is in seconds and is capped at the duration: offset 90 on a 60000 ms clip seeks to
    // 60000.
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_black));

    // Make sure the controller is shown after the video has been prepared.
    mediaController.show();

    // Jump to the offset.
    mediaPlayer.seekTo(Math.min(mediaPlayer.getDuration(), videoSettings.offset * 1000));

    // Autoplay only once seeking has completed.
    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
      @Override
      public void onSeekComplete(MediaPlayer mediaPlayer) {
        // This is VideoView's no-argument start, not the two-argument one.
        if (videoSettings.autoplay) {
          MediaVideoView.this.start();
        }
      }
    });
  }

  @SuppressWarnings("unused")
  public void setMediaViewListener(MediaViewListener listener) {
    this.listener = listener;

    // onPrepared and onError only run after this registration.
    setOnPreparedListener(this);
    setOnErrorListener(this);
  }

  /**
   * Parse options and start playing media (url can be http or asset-file path).
   *
   * @param options Options string.
   * @param url     URL of video file.
   */
  @Override
  public void start(String options, String url) {
    // Only use the content-provider for local assets.
    String urlString = url;
    // For example, "localhost/videos/a.mp4" becomes the provider authority with "videos/a.mp4"
    // appended.
    if (url.startsWith("localhost/")) {
      urlString = AssetsContentProvider.getAuthority(getContext()).buildUpon()
          .appendEncodedPath(url.replace("localhost/", "")).toString();
    }

    // An exception from parsing or setting the path is reported as a content error.
    try {
      videoSettings = MediaLinkUtils.getVideoSettingsFromOptions(options);
      setVideoPath(urlString);
    } catch (Exception e) {
      if (listener != null) {
        listener.onContentError();
      }
    }
  }
}
