/*
 * Assembles an AudiobookMergeRepository from eight dependencies: the audiobook API service, the
 * audio database, the audio player, the download repository, the download notifier, the event
 * logger, the player settings provider and the download file storage. get() resolves seven of them
 * from their providers at call time but passes the AudiobookKtorService provider through
 * unresolved, so getting a repository does not by itself create an API service. create() builds
 * the factory from providers, and provide() builds a repository directly from resolved instances
 * plus the service provider.
 */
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
 * Builds a new AudiobookMergeRepository on every get() call.
 */
public final class PlayerRepositoryFactory implements Factory<AudiobookMergeRepository> {
  /**
   * Passed on as a provider rather than resolved in get(), unlike every other field here.
   */
  private final Provider<AudiobookKtorService> apiProvider;

  private final Provider<AudioDatabase> databaseProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<DownloadNotifier> notificationProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Generic over PlayerSettings, so a provider for any other settings type will not compile here.
   */
  private final Provider<SettingsProvider<PlayerSettings>> settingsProvider;

  private final Provider<DownloadFileStorage> fileStorageProvider;

  public PlayerRepositoryFactory(Provider<AudiobookKtorService> apiProvider,
      Provider<AudioDatabase> databaseProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadNotifier> notificationProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<SettingsProvider<PlayerSettings>> settingsProvider,
      Provider<DownloadFileStorage> fileStorageProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.notificationProvider = notificationProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.settingsProvider = settingsProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  @Override
  public AudiobookMergeRepository get() {
    // Java evaluates arguments left to right, so the dependencies are resolved in the order
    // listed, database first and file storage last.
    return provide(apiProvider, databaseProvider.get(), audioPlayerProvider.get(), downloadRepositoryProvider.get(), notificationProvider.get(), eventLoggerProvider.get(), settingsProvider.get(), fileStorageProvider.get());
  }

  public static PlayerRepositoryFactory create(Provider<AudiobookKtorService> apiProvider,
      Provider<AudioDatabase> databaseProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadNotifier> notificationProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<SettingsProvider<PlayerSettings>> settingsProvider,
      Provider<DownloadFileStorage> fileStorageProvider) {
    return new PlayerRepositoryFactory(apiProvider, databaseProvider, audioPlayerProvider, downloadRepositoryProvider, notificationProvider, eventLoggerProvider, settingsProvider, fileStorageProvider);
  }

  /**
   * The eight arguments follow the same order as the AudiobookMergeRepository constructor call
   * below. Callers outside the injector must pass the API service as a Provider, not as an
   * instance.
   */
  public static AudiobookMergeRepository provide(Provider<AudiobookKtorService> apiProvider,
      AudioDatabase databaseProvider, AudioPlayer audioPlayerProvider,
      DownloadRepository downloadRepositoryProvider, DownloadNotifier notificationProvider,
      EventLogger eventLoggerProvider, SettingsProvider<PlayerSettings> settingsProvider,
      DownloadFileStorage fileStorageProvider) {
    return new AudiobookMergeRepository(apiProvider, databaseProvider, audioPlayerProvider, downloadRepositoryProvider, notificationProvider, eventLoggerProvider, settingsProvider, fileStorageProvider);
  }
}
