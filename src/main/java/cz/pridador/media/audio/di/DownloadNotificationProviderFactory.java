package cz.pridador.media.audio.di;

import app.storage.AppInfoProvider;

import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.media.audio.notification.DownloadNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The NotificationModule is a fixed instance, while the two dependencies are providers resolved on
 * each get() call.
 */
public final class DownloadNotificationProviderFactory implements Factory<DownloadNotifier> {
  private final NotificationModule moduleInstance;

  /**
   * Despite its name, this provides an AppInfoProvider.
   */
  private final Provider<AppInfoProvider> downloadProvider;

  private final Provider<NotificationController> notificationApiProvider;

  public DownloadNotificationProviderFactory(NotificationModule moduleInstance,
      Provider<AppInfoProvider> downloadProvider,
      Provider<NotificationController> notificationApiProvider) {
    this.moduleInstance = moduleInstance;
    this.downloadProvider = downloadProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public DownloadNotifier get() {
    return provide(moduleInstance, downloadProvider.get(), notificationApiProvider.get());
  }

  public static DownloadNotificationProviderFactory create(NotificationModule moduleInstance,
      Provider<AppInfoProvider> downloadProvider,
      Provider<NotificationController> notificationApiProvider) {
    return new DownloadNotificationProviderFactory(moduleInstance, downloadProvider, notificationApiProvider);
  }

  /**
   * The AppInfoProvider is passed first and the NotificationController second, matching
   * provideDownloadNotificationProvider.
   */
  public static DownloadNotifier provide(NotificationModule moduleInstance,
      AppInfoProvider downloadProvider, NotificationController notificationApiProvider) {
    return Preconditions.checkNotNullFromProvides(moduleInstance.provideDownloadNotificationProvider(downloadProvider, notificationApiProvider));
  }
}
