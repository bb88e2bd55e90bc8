/*
 * Supplies a DownloadNotifier through an instance method of NotificationModule, feeding it the
 * AppInfoProvider and NotificationController resolved from providers on each get() call. The
 * module instance is held directly and passed into the static provide(), so the same module object
 * serves every call while its two inputs are fetched again each time. A null result is rejected
 * with a NullPointerException.
 */
package cz.pridador.media.audio.di;

import app.storage.AppInfoProvider;

import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.media.audio.notification.DownloadNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadNotificationProviderFactory implements Factory<DownloadNotifier> {
  /**
   * Held by reference rather than through a provider, because provideDownloadNotificationProvider
   * is called on it as an instance method.
   */
  private final NotificationModule moduleInstance;

  private final Provider<AppInfoProvider> appInfoProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  public DownloadNotificationProviderFactory(NotificationModule moduleInstance,
      Provider<AppInfoProvider> appInfoProvider,
      Provider<NotificationController> notificationControllerProvider) {
    this.moduleInstance = moduleInstance;
    this.appInfoProvider = appInfoProvider;
    this.notificationControllerProvider = notificationControllerProvider;
  }

  @Override
  public DownloadNotifier get() {
    return provide(moduleInstance, appInfoProvider.get(), notificationControllerProvider.get());
  }

  public static DownloadNotificationProviderFactory create(NotificationModule moduleInstance,
      Provider<AppInfoProvider> appInfoProvider,
      Provider<NotificationController> notificationControllerProvider) {
    return new DownloadNotificationProviderFactory(moduleInstance, appInfoProvider, notificationControllerProvider);
  }

  public static DownloadNotifier provide(NotificationModule moduleInstance,
      AppInfoProvider appInfo, NotificationController notificationController) {
    return Preconditions.checkNotNullFromProvides(moduleInstance.provideDownloadNotificationProvider(appInfo, notificationController));
  }
}
