package cz.pridador.media.audio.repository;

import app.download.DownloadFileStorage;
import app.download.DownloadRepository;
import app.logging.api.EventLogger;
import app.storage.di.AudioDatabase;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.media.api.audio.api.model.data.PlayerSettings;
import cz.pridador.media.audio.api.AudiobookKtorService;
import cz.pridador.media.audio.notification.DownloadNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

import audioplayer.AudioPlayer;

/**
 * Builds a new AudiobookMergeRepository on every get() call. Several field names do not match
 * their types: downloadsProvider is an AudioPlayer, analyticsProvider a DownloadRepository,
 * preferencesProvider an EventLogger and cacheProvider a DownloadFileStorage.
 */
public final class PlayerRepositoryFactory implements Factory<AudiobookMergeRepository> {
  private final Provider<AudiobookKtorService> apiProvider;

  private final Provider<AudioDatabase> databaseProvider;

  private final Provider<AudioPlayer> downloadsProvider;

  private final Provider<DownloadRepository> analyticsProvider;

  private final Provider<DownloadNotifier> notificationProvider;

  private final Provider<EventLogger> preferencesProvider;

  private final Provider<SettingsProvider<PlayerSettings>> settingsProvider;

  private final Provider<DownloadFileStorage> cacheProvider;

  public PlayerRepositoryFactory(Provider<AudiobookKtorService> apiProvider,
      Provider<AudioDatabase> databaseProvider, Provider<AudioPlayer> downloadsProvider,
      Provider<DownloadRepository> analyticsProvider,
      Provider<DownloadNotifier> notificationProvider,
      Provider<EventLogger> preferencesProvider,
      Provider<SettingsProvider<PlayerSettings>> settingsProvider,
      Provider<DownloadFileStorage> cacheProvider) {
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

  public static PlayerRepositoryFactory create(Provider<AudiobookKtorService> apiProvider,
      Provider<AudioDatabase> databaseProvider, Provider<AudioPlayer> downloadsProvider,
      Provider<DownloadRepository> analyticsProvider,
      Provider<DownloadNotifier> notificationProvider,
      Provider<EventLogger> preferencesProvider,
      Provider<SettingsProvider<PlayerSettings>> settingsProvider,
      Provider<DownloadFileStorage> cacheProvider) {
    return new PlayerRepositoryFactory(apiProvider, databaseProvider, downloadsProvider, analyticsProvider, notificationProvider, preferencesProvider, settingsProvider, cacheProvider);
  }

  /**
   * The parameter order must match the AudiobookMergeRepository constructor exactly. Several
   * neighbouring types are unrelated, so reorder by type, never by name.
   */
  public static AudiobookMergeRepository provide(Provider<AudiobookKtorService> apiProvider,
      AudioDatabase databaseProvider, AudioPlayer downloadsProvider,
      DownloadRepository analyticsProvider, DownloadNotifier notificationProvider,
      EventLogger preferencesProvider, SettingsProvider<PlayerSettings> settingsProvider,
      DownloadFileStorage cacheProvider) {
    return new AudiobookMergeRepository(apiProvider, databaseProvider, downloadsProvider, analyticsProvider, notificationProvider, preferencesProvider, settingsProvider, cacheProvider);
  }
}
