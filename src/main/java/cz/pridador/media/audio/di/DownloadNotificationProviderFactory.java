package cz.pridador.media.audio.di;

import app.storage.AppInfoProvider;

import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.media.audio.notification.DownloadNotifier;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * The NotificationModule is a fixed instance, while the two dependencies are providers resolved on
 * each get() call.
 */
public final class DownloadNotificationProviderFactory implements f_2<DownloadNotifier> {
  private final NotificationModule moduleInstance;

  /**
   * Despite its name, this provides an AppInfoProvider.
   */
  private final a_2<AppInfoProvider> downloadProvider;

  private final a_2<NotificationController> notificationApiProvider;

  public DownloadNotificationProviderFactory(NotificationModule moduleInstance,
      a_2<AppInfoProvider> downloadProvider,
      a_2<NotificationController> notificationApiProvider) {
    this.moduleInstance = moduleInstance;
    this.downloadProvider = downloadProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public DownloadNotifier get() {
    return provide(moduleInstance, downloadProvider.get(), notificationApiProvider.get());
  }

  public static DownloadNotificationProviderFactory create(NotificationModule moduleInstance,
      a_2<AppInfoProvider> downloadProvider,
      a_2<NotificationController> notificationApiProvider) {
    return new DownloadNotificationProviderFactory(moduleInstance, downloadProvider, notificationApiProvider);
  }

  /**
   * The AppInfoProvider is passed first and the NotificationController second, matching
   * provideDownloadNotificationProvider.
   */
  public static DownloadNotifier provide(NotificationModule moduleInstance,
      AppInfoProvider downloadProvider, NotificationController notificationApiProvider) {
    return i_2.d(moduleInstance.provideDownloadNotificationProvider(downloadProvider, notificationApiProvider));
  }
}
