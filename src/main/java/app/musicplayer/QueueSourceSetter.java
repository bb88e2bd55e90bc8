/*
 * Replaces a TrackQueue's injected settings provider from outside that class.
 */
package app.musicplayer;

import cz.pridador.media.common.util.SettingsProvider;

public final class QueueSourceSetter {

  public static void setSource(TrackQueue queue, SettingsProvider settings) {
    queue.settings = settings;
  }
}
