/*
 * Static setters that write each dependency into DownloadMenuHelper's protected fields. Those
 * fields can be reached from here only because this class sits in the same package as the helper.
 */
package app.music.legacy;

import app.search.SearchNavigator;

import callbacks.IntentProvider;

import cz.pridador.media.common.util.SettingsProvider;

public final class DownloadMenuInjector {
  public static void injectSettings(DownloadMenuHelper instance, SettingsProvider settings) {
    instance.settings = settings;
  }

  public static void injectPlaylistRepository(
      DownloadMenuHelper instance, IntentProvider playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void injectDownloadProvider(
      DownloadMenuHelper instance, SearchNavigator downloadProvider) {
    instance.downloadProvider = downloadProvider;
  }
}
