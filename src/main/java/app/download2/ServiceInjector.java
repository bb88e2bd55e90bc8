/*
 * Assigns a NotificationController to a DownloadService's notificationApi field from outside the
 * instance.
 */
package app.download2;

import cz.pridador.base.api.notification.api.NotificationController;

public final class ServiceInjector {
  public static void setNotificationApi(DownloadService instance, NotificationController notificationApi) {
    instance.notificationApi = notificationApi;
  }
}
