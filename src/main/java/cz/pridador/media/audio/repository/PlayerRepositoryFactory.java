package cz.pridador.media.audio.repository;

import app.download.DownloadFileStorage;
import app.download.DownloadRepository;
import app.logging.api.EventLogger;
import app.storage.di.AudioDatabase;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.media.api.audio.api.model.data.PlayerSettings;
import cz.pridador.media.audio.api.AudiobookKtorService;
import cz.pridador.media.audio.notification.DownloadNotifier;

import hu.f_2;

import wu.a_2;

import player.AudioPlayer;

/**
 * Builds a new AudiobookMergeRepository on every get() call. Several field names do not match
 * their types: downloadsProvider is an AudioPlayer, analyticsProvider a DownloadRepository,
 * preferencesProvider an EventLogger and cacheProvider a DownloadFileStorage.
 */
public final class PlayerRepositoryFactory implements f_2<AudiobookMergeRepository> {
  private final a_2<AudiobookKtorService> apiProvider;

  private final a_2<AudioDatabase> databaseProvider;

  private final a_2<AudioPlayer> downloadsProvider;

  private final a_2<DownloadRepository> analyticsProvider;

  private final a_2<DownloadNotifier> notificationProvider;

  private final a_2<EventLogger> preferencesProvider;

  private final a_2<SettingsProvider<PlayerSettings>> settingsProvider;

  private final a_2<DownloadFileStorage> cacheProvider;

  public PlayerRepositoryFactory(a_2<AudiobookKtorService> apiProvider,
      a_2<AudioDatabase> databaseProvider, a_2<AudioPlayer> downloadsProvider,
      a_2<DownloadRepository> analyticsProvider,
      a_2<DownloadNotifier> notificationProvider,
      a_2<EventLogger> preferencesProvider,
      a_2<SettingsProvider<PlayerSettings>> settingsProvider,
      a_2<DownloadFileStorage> cacheProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.downloadsProvider = downloadsProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationProvider = notificationProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Only apiProvider is passed unresolved. The other seven dependencies are resolved here on each
   * call.
   */
  @Override
  public AudiobookMergeRepository get() {
    return provide(apiProvider, databaseProvider.get(), downloadsProvider.get(), analyticsProvider.get(), notificationProvider.get(), preferencesProvider.get(), settingsProvider.get(), cacheProvider.get());
  }

  public static PlayerRepositoryFactory create(a_2<AudiobookKtorService> apiProvider,
      a_2<AudioDatabase> databaseProvider, a_2<AudioPlayer> downloadsProvider,
      a_2<DownloadRepository> analyticsProvider,
      a_2<DownloadNotifier> notificationProvider,
      a_2<EventLogger> preferencesProvider,
      a_2<SettingsProvider<PlayerSettings>> settingsProvider,
      a_2<DownloadFileStorage> cacheProvider) {
    return new PlayerRepositoryFactory(apiProvider, databaseProvider, downloadsProvider, analyticsProvider, notificationProvider, preferencesProvider, settingsProvider, cacheProvider);
  }

  /**
   * The parameter order must match the AudiobookMergeRepository constructor exactly. Several
   * neighbouring types are unrelated, so reorder by type, never by name.
   */
  public static AudiobookMergeRepository provide(a_2<AudiobookKtorService> apiProvider,
      AudioDatabase databaseProvider, AudioPlayer downloadsProvider,
      DownloadRepository analyticsProvider, DownloadNotifier notificationProvider,
      EventLogger preferencesProvider, SettingsProvider<PlayerSettings> settingsProvider,
      DownloadFileStorage cacheProvider) {
    return new AudiobookMergeRepository(apiProvider, databaseProvider, downloadsProvider, analyticsProvider, notificationProvider, preferencesProvider, settingsProvider, cacheProvider);
  }
}
